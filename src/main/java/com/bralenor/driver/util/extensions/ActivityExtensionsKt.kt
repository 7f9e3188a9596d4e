package com.bralenor.driver.util.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.DisplayMetrics
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun Activity.adjustBrightness(screenBrightness: Float) {
    // Reassigning window.attributes is what applies the change. Values run from 0 to 1, and a
    // negative value restores the user's setting.
    window.attributes = window.attributes.apply {
        this.screenBrightness = screenBrightness
    }
}

val Context.windowHeight: Int
    get() = DisplayMetrics().apply {
        (this@windowHeight as Activity)
            .windowManager
            ?.defaultDisplay
            ?.getMetrics(this)
    }.heightPixels

fun Activity.triggerRestart() {
    val packageManager = packageManager
    // Throws if the package has no launch intent.
    val intent = Intent.makeRestartActivityTask(packageManager.getLaunchIntentForPackage(packageName)!!.component).apply {
        setPackage(packageName)
    }

    startActivity(intent)
    // Must follow startActivity. Exiting kills the current process so the restarted task starts
    // fresh.
    Runtime.getRuntime().exit(0)
}

/**
 * Colours the status bar with the colour resource [colorId].
 */
fun Activity.setStatusBarColor(@ColorRes colorId: Int) {
    window.statusBarColor = ContextCompat.getColor(this, colorId)
}
