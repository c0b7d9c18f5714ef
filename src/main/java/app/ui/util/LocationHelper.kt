/*
 * Asks PermissionX for fine and coarse location from a fragment and reports the outcome through a
 * two-method callback.
 */
package app.ui.util

import android.Manifest
import androidx.fragment.app.Fragment
import com.permissionx.guolindev.PermissionX

class LocationHelper {
    companion object {
        interface LocationCallback {
            fun onFailed()
            fun onClick()
        }

        /** Asks for the location permission: granted gives [LocationCallback.onClick], denied [LocationCallback.onFailed]. */
        fun requestLocation(fragment: Fragment, callback: LocationCallback) {
            // Only allGranted decides the branch, so granting coarse but refusing fine location
            // ends in onFailed.
            PermissionX.init(fragment)
                .permissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .request { allGranted, _, _ -> if (allGranted) callback.onClick() else callback.onFailed() }
        }
    }
}
