/*
 * Resources helpers for colours, drawables, density scaling and bitmap resizing; lookups pass a
 * null theme.
 */
package com.bralenor.mobile.commons.util.extensions

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation

fun Resources.color(@ColorRes id: Int) = ResourcesCompat.getColor(this, id, null)

fun Resources.colorStateList(@ColorRes id: Int): ColorStateList =
    ColorStateList.valueOf(color(id))

/**
 * The result is truncated toward zero: 10 at density 1.5 gives 15, and 3 at density 1.5 gives 4.
 */
fun Resources.densityAwareDimen(dimension: Int): Int =
    (dimension * displayMetrics.density).toInt()

fun Resources.drawable(@DrawableRes id: Int): Drawable? = ResourcesCompat.getDrawable(this, id, null)

/**
 * Decodes the resource, then scales it to exactly width by height without filtering, so the aspect
 * ratio is not kept.
 */
fun Resources.resizeBitmap(
    id: Int,
    width: Int,
    height: Int
): Bitmap = Bitmap.createScaledBitmap(
    /* src = */  BitmapFactoryInstrumentation.decodeResource(this, id),
    /* dstWidth = */ width,
    /* dstHeight = */ height,
    /* filter = */ false
)
