/*
 * Builds the permission lists the app requests and sends each request to the system prompt, an
 * accuracy dialog or the app's settings screen, depending on the SDK level and on what is already
 * granted. The description helpers choose location text by SDK level.
 */
package app.util

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.bralenor.driver.R
import com.bralenor.driver.util.extensions.DialogType
import com.bralenor.driver.util.extensions.showDialog

/**
 * Background location exists only from Android 10 (Q), so older devices get just fine and coarse
 * location.
 */
fun getLocationPermissions(): Array<String> = buildList {
    add(Manifest.permission.ACCESS_FINE_LOCATION)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
    }

    add(Manifest.permission.ACCESS_COARSE_LOCATION)

}.toTypedArray()

@RequiresApi(Build.VERSION_CODES.S)
fun getBluetoothPermissions(): Array<String> = buildList {
    add(Manifest.permission.BLUETOOTH_CONNECT)
}.toTypedArray()

fun getPhonePermissions(): Array<String> = buildList {
    add(Manifest.permission.READ_PHONE_STATE)
    add(Manifest.permission.CALL_PHONE)
    add(Manifest.permission.READ_PHONE_NUMBERS)
}.toTypedArray()

/**
 * SDK levels above R (31 and up), exactly R (30), and everything below each get their own
 * description string.
 */
fun Application.getLocationPermissionDescription() = getString(
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) R.string.permission_location_dialog_description_android_31
    else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) R.string.permission_location_dialog_description_android_30
    else R.string.permission_location_dialog_description
)

/**
 * Returns extra text only on Android 10; every other level gets null.
 */
fun Application.getLocationExtras(): String? {
    return if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
        return getString(R.string.permission_location_deeplink_android_10)
    } else null
}

fun requestRequiredPermissions(fragment: Fragment, permissions: Array<String>, requestCode: Int) {
    // From Android 11 (R), when background location is in the set, no system prompt is shown here:
    // the user goes either to the accuracy dialog or to settings.
    if (permissions.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val permissionsToGrant = permissions.getNotGrantedPermissions(fragment.requireContext())

        // If fine location is the only permission missing, the dialog is shown; any other result,
        // including nothing missing, opens the settings screen.
        if (permissionsToGrant.size == 1 && permissionsToGrant.contains(Manifest.permission.ACCESS_FINE_LOCATION))
            fragment.showDialog(DialogType.INCORRECT_LOCATION_ACCURACY)

        else fragment.requireContext().navigateToSettings()
    } else fragment.requestPermissions(permissions, requestCode)
}


private fun Array<String>.getNotGrantedPermissions(context: Context):List<String> = buildList {
    for (permission in this@getNotGrantedPermissions) {
        val permissionGranted = ContextCompat.checkSelfPermission(context, permission)
        if (permissionGranted != PackageManager.PERMISSION_GRANTED) add(permission)
    }
}

fun Context.navigateToSettings(){
    startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:com.bralenor.driver.app")))
}
