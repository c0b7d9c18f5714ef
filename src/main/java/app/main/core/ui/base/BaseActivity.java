package app.main.core.ui.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

/**
 * Base of the outside and full-screen pages, with the permission hooks of the result pages.
 */
public class BaseActivity extends AppCompatActivity {
    public static final String TAG = "BaseActivity";

    /**
     * Finishes unless the activity is already finishing.
     */
    public void finishSafely() {
        if (!isFinishing()) {
            finish();
        }
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void onLocationGranted() {
        Log.i(TAG, "location granted");
    }

    public static void onStorageGranted() {
        Log.i(TAG, "storage granted");
    }

    public static void onPhoneStateGranted() {
        Log.i(TAG, "phone state granted");
    }
}
