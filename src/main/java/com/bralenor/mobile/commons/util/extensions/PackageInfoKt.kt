/*
 * Resolves the icon and name to show for an AppData entry, preferring the values it already holds
 * and falling back to the installed package through PackageManager. The name lookup checks that
 * the package is installed first and throws when it is missing.
 */
package com.bralenor.mobile.commons.util.extensions

import android.content.pm.PackageManager
import android.content.pm.PackageManager.GET_META_DATA
import android.content.pm.PackageManager.NameNotFoundException
import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import app.resources.Dimens
import com.bralenor.mobile.commons.exceptions.PackageNotInstalledException
import com.bralenor.mobile.commons.presentation.dialog.picker.AppData

fun AppData.getIcon(resources: Resources, packageManager: PackageManager): BitmapDrawable {
    // Scales the pixel offset by display density, so 48 at density 2.0 gives a 96 by 96 bitmap.
    val iconSizePixels = resources.densityAwareDimen(resources.getDimensionPixelOffset(Dimens.app_picker_icon_size))

    val drawable: Drawable? = appIconId?.let { resources.drawable(it) }

    // Without an icon resource, the installed app's icon is used, which throws
    // NameNotFoundException if the package is absent.
    val iconDrawable = drawable
        ?: packageManager.getApplicationIcon(packageName)

    val bitmap = iconDrawable.toBitmap(iconSizePixels, iconSizePixels)
    return BitmapDrawable(resources, bitmap)
}

fun AppData.getName(packageManager: PackageManager): CharSequence =
    appName ?: if (!isPackageExist(packageManager)) {
        throw PackageNotInstalledException("Specified package name does not exist on this device")
    } else {
        packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, GET_META_DATA))
    }

fun AppData.isPackageExist(packageManager: PackageManager): Boolean =
    try {
        packageManager.getPackageInfo(packageName, GET_META_DATA)
        true
    } catch (exception: NameNotFoundException) {
        false
    }
