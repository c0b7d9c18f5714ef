/*
 * Activity base that hides the window title, owns an AdController created in onCreate and released
 * in onDestroy, and routes permission results to static callbacks on BaseActivity. bindScope ties
 * ad scopes to this activity's lifecycle. A listener set through setLocationDeniedListener hears
 * the denial of request 11.
 */
package app.main.module.app.result;

import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.Fragment;

import com.plm.android.wifimaster.outlive.scope.AdScope;

import app.main.core.ui.base.BaseActivity;
import androidx.annotation.NonNull;

public class FileAdapter extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Invoked from onRequestPermissionsResult when request 11 ends without fine location.
     */
    public OnLocationDeniedListener locationDeniedListener;
    public app.main.module.app.ad.AdController adController;

    public interface OnLocationDeniedListener {
        void onLocationDenied();
    }

    /**
     * Adds the scope as an observer of this activity's Lifecycle and returns the same object; null
     * is returned without registering anything.
     */
    public AdScope bindScope(AdScope adScope) {
        if (adScope != null) {
            getLifecycle().addObserver(adScope);
        }
        return adScope;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Requested here so it precedes any subclass's setContentView, as window features must be
        // set before content is added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        this.adController = new app.main.module.app.ad.AdController();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adController != null) {
            adController.release();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 11: location, 10: storage, 9: phone state, storage and location together
        if (requestCode == 11) {
            if (BaseActivity.hasPermission(this, "android.permission.ACCESS_FINE_LOCATION")) {
                BaseActivity.onLocationGranted();
            } else {
                this.locationDeniedListener.onLocationDenied();
            }
        }
        // A denial of request 10 is ignored; only a grant reaches onStorageGranted.
        if (requestCode == 10 && BaseActivity.hasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            BaseActivity.onStorageGranted();
        }
        if (requestCode == 9) {
            // Phone state is reported only below API 29 (Q). The three checks are independent, so
            // any mix of grants fires the matching callbacks.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && BaseActivity.hasPermission(this, "android.permission.READ_PHONE_STATE")) {
                BaseActivity.onPhoneStateGranted();
            }
            if (BaseActivity.hasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                BaseActivity.onStorageGranted();
            }
            if (BaseActivity.hasPermission(this, "android.permission.ACCESS_FINE_LOCATION")) {
                BaseActivity.onLocationGranted();
            }
        }
    }

    public void releaseAd() {
        if (adController != null) {
            adController.release();
        }
    }

    public void setLocationDeniedListener(OnLocationDeniedListener listener) {
        this.locationDeniedListener = listener;
    }

    public void finishPage() {
        // Keeps finish from running twice, as when the back key arrives on a finishing page.
        if (!isFinishing()) {
            finish();
        }
    }

    public void startAd() {
        if (adController != null) {
            adController.start(this);
        }
    }

    // Looks one level into a ResultFragment's children before returning the top-level match
    public Fragment getVisibleFragment() {
        // Returns null when no fragment passes isVisible(). For a ResultFragment with no passing
        // child, the ResultFragment itself is returned.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            // Only the first visible top-level fragment counts, since this branch always returns.
            // Example: [A hidden, R a visible ResultFragment with children c1 hidden and c2
            // visible] gives c2.
            if (fragment != null && fragment.isVisible()) {
                if (fragment instanceof core.nav.fragment.ResultFragment) {
                    for (Fragment child : ((core.nav.fragment.ResultFragment) fragment).getInnerFragmentManager().getFragments()) {
                        if (child.isVisible()) {
                            return child;
                        }
                    }
                }
                return fragment;
            }
        }
        return null;
    }
}
