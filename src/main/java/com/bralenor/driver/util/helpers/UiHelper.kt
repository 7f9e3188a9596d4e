package com.bralenor.driver.util.helpers

import android.app.Application
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import com.bralenor.driver.presentation.map.MapObject
import com.bralenor.driver.util.extensions.getDrawableResource
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

/**
 * Helper class used to provide several UI changes to another component of the application.
 * The UI methods include converting the string, received, to a Pound String, converting from DP to Pixels, getting the
 * color in Hex or Int form, displaying Toast messages, getting icon image for an object
 *
 * @param application the context of the application
 * */
class UiHelper(private val application: Application) {

    // used to get the display and drawable metrics of the application's context
    private val resources = application.resources

    /**
     * Determine the display pixels needed to present the [dp] value in pixels.
     *
     * @param dp the value to convert to pixels
     * @param resources the resources for the application's context
     * @return the display pixels needed to present the [dp] value
     */
    fun dpToPixel(dp: Float, resources: Resources): Int = (dp * (resources.displayMetrics.densityDpi / 160f)).toInt()

    /**
     * Determine the icon that represents the object.
     *
     * @param mapObject the item to get the icon for on the map
     * @return the icon that represents the object
     */
    fun getBitmapDescriptor(mapObject: MapObject): BitmapDescriptor? = getResizedBitmap(
        drawableID = when {
            // Order decides the icon. A store pin wins over hotspot and active, and hotspot wins
            // over active.
            mapObject.isStore -> R.drawable.pin_store
            mapObject.isHotspot -> R.drawable.ic_hotspot
            mapObject.isActive -> R.drawable.ic_map_vehicle_start_return_box
            else -> R.drawable.ic_map_vehicle_end_return_box
        },
        width = 30,
        height = 30
    )?.let { BitmapDescriptorFactory.fromBitmap(it) }

    /**
     * Fetch the color specified by the [colorID] and resources.
     *
     * @param colorID the ID for the color
     * @param resources the resources to get the drawable metrics
     * @return the color specified by the [colorID] and resources
     */
    @ColorInt
    fun getColor(
        @ColorRes colorID: Int,
        resources: Resources
    ) = ResourcesCompat.getColor(resources, colorID, null)

    /**
     * Determine the aware density for the given dimension.
     *
     * @param dimension the dimension to scale
     * @return the aware density for the given dimension
     */
    fun getDensityAwareDimension(dimension: Int): Float = resources.displayMetrics.density * dimension

    /**
     * Determine the pixels of the [dimension].
     *
     * @param dimension the dimension to convert
     * @return the pixels of the [dimension]
     */
    fun getDensityAwareDimensionInt(dimension: Int): Int = getDensityAwareDimension(
        dimension = dimension
    ).toInt()

    /**
     * Determine the height of the device's display in pixels.
     *
     * @return the height of the device's display in pixels.
     */
    fun getDeviceHeightPixels(): Int = resources.displayMetrics.heightPixels

    /**
     * Determine the width of the device's display in pixels.
     *
     * @return the width of the device's display in pixels.
     */
    fun getDeviceWidthPixels(): Int = resources.displayMetrics.widthPixels

    /**
     * Get the drawable used to provide a view for the user to be able to collapse or expand the scene content.
     *
     * @param collapse whether the scene content is collapsed or expanded
     * @return the drawable used to collapse the scene content
     */
    fun getExpandDrawable(collapse: Boolean): Drawable? = resources.getDrawableResource(
        when (collapse) {
            // true, the collapsed state, shows the down caret, and false shows the up caret.
            true -> R.drawable.ic_down_caret_grey
            false -> R.drawable.ic_up_caret_grey
        }
    )

    /**
     * Fetch the hex color value specified by the [colorID] and resources.
     *
     * @param colorID the ID for the color
     * @param resources the resources to get the drawable metrics
     * @return the hex color value specified by the [colorID] and resources
     */
    fun getHexColor(
        @ColorRes colorID: Int,
        resources: Resources
    ) = "#%06X".format(0xFFFFFF and getColor(colorID = colorID, resources = resources))

    /**
     * Determine the localization for the pound string [text].
     *
     * @param text the number to convert
     * @return the localization for the pound string [text]
     */
    fun getPoundString(text: String): String = application.getString(
        R.string.pound_string_format,
        text
    )

    /**
     * Get the resized [Bitmap] of a drawable provided by the [drawableID].
     *
     * @param drawableID the drawable to convert to a [Bitmap]
     * @param width the new width of the [Bitmap]
     * @param height the new height of the [Bitmap]
     * @return the new [Bitmap] of the provided [drawableID]
     */
    fun getResizedBitmap(
        drawableID: Int,
        width: Int,
        height: Int
    ): Bitmap? = resources.getDrawableResource(drawableID)?.let { drawable ->
        Bitmap.createBitmap(
            getDensityAwareDimensionInt(width),
            getDensityAwareDimensionInt(height),
            Bitmap.Config.ARGB_8888
        )
            .also { bitmap ->
                val canvas = Canvas(bitmap)
                // The drawable is stretched to the whole canvas, so its aspect ratio is not kept.
                // For example, 30x30 at density 2.75 gives an 82x82 px bitmap.
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)
            }
    }

    /**
     * Get a formatted string retrieved from the stringID.
     *
     * @param stringId the ID of the resource, that requires an argument
     * @param arg the argument for the string
     * @return the formatted string
     */
    fun getString(@StringRes stringId: Int, arg: String? = null): String = arg
        ?.let { application.getString(stringId, it) } ?: application.getString(stringId)

    /**
     * Build a [Toast] message with a dark styling.
     *
     * @param message the message to display to the user
     * @param duration either [Toast.LENGTH_LONG] or [Toast.LENGTH_SHORT] denoting the length of time to display the [Toast]
     */
    fun showDarkToast(
        message: String,
        duration: Int
    ) = Toast.makeText(application, message, duration)
        .apply {
            // The view may be null. In that case the toast shows with default styling.
            view?.background?.setColorFilter(
                getColor(
                    colorID = R.color.windowBackgroundDark,
                    resources = resources
                ),
                PorterDuff.Mode.SRC_IN
            )
            view?.findViewById<TextView>(android.R.id.message)
                ?.setTextColor(getColor(colorID = R.color.colorOnColorPrimary, resources = resources))
        }
        .show()

    /**
     * Build a [Toast] message with the configuration for light or dark themes, depending on the saved preference.
     *
     * @param message the message to display to the user
     * @param resources the resources to get the drawable metrics
     * @param isLengthLong whether to show the [Toast] long or short
     */
    fun showToast(
        message: String,
        resources: Resources,
        isLengthLong: Boolean = false
    ) {

        // Any value other than true gives the short duration.
        val length = when (isLengthLong) {
            true -> Toast.LENGTH_LONG
            else -> Toast.LENGTH_SHORT
        }

        // The dark styling follows the saved preference as reported by settingsHelper, not the
        // system theme alone.
        when (AppContainer.settingsHelper.isDarkModeRunning(resources)) {
            true -> showDarkToast(message, length)
            else -> Toast.makeText(application, message, length).show()
        }
    }
}
