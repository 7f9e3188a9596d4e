package com.bralenor.driver.util.extensions

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat

/**
 * Both resolve with no theme, so theme attribute references are not applied.
 */
fun Resources.getColorResource(resId:Int) = ResourcesCompat.getColor(this, resId, null)

fun Resources.getDrawableResource(resId:Int) =
    ResourcesCompat.getDrawable(this, resId, null)

/** The height of the display the context's window is on, in pixels. */
fun getWindowHeight(context: Context) = context.resources.displayMetrics.heightPixels
