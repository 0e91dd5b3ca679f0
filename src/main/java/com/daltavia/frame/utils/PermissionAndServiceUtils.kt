/*
 * Answers two device checks: whether a runtime permission is granted, through ContextCompat and
 * the permission's name, and whether location services are switched on.
 */
package com.daltavia.frame.utils

import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat
import com.hjq.permissions.permission.base.IPermission

object PermissionsUtils {
    /** True when the app holds [permission]. */
    fun isGrantedPermission(context: Context, permission: IPermission): Boolean =
        ContextCompat.checkSelfPermission(context, permission.permissionName) == PackageManager.PERMISSION_GRANTED
}

object SystemServiceUtils {
    /** True when the device's location service is on. */
    fun isEnabledLocationService(): Boolean {
        // A missing service, or one that isn't a LocationManager, reads as location off.
        val manager = ArmsUtils.getContext().getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return manager.isLocationEnabled
    }
}
