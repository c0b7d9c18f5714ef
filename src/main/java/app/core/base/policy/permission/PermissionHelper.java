package app.core.base.policy.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for the location permission on behalf of an activity.
 */
public final class PermissionHelper {
    public static final int REQUEST_CODE = 100;

    private PermissionHelper() {
    }

    /**
     * Returns true when location is already granted; otherwise starts the request and returns
     * false, and the answer arrives in the activity's onRequestPermissionsResult.
     */
    public static boolean requestPermission(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_CODE);
        return false;
    }
}
