/*
 * Checks runtime permission state: whether the rationale would not be shown, and whether every
 * requested permission string is granted.
 */
package app.support

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.permission.Permission

fun isNeverShownAgainSelected(context: Context?, permission: String): Boolean {
    return !ActivityCompat.shouldShowRequestPermissionRationale(context as Activity, permission)
}

fun isPermissionGranted(permission: Array<String>, context: Context): Boolean {
    return permission.all {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }
}

/**
 * Only entries with isRequired set count, and their permissionRequest arrays are flattened; with
 * no required entries, the result is true, since all is true on an empty array.
 */
fun isRequiredPermissionsGranted(permissionList: ArrayList<Permission>, context: Context): Boolean =
    isPermissionGranted(
        permissionList.filter { it.isRequired }.flatMap { it.permissionRequest.toList() }
            .toTypedArray(), context
    )
