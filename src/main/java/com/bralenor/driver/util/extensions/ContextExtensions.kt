/*
 * Launches other apps and the driver foreground service from a context. URLs go to a view intent
 * and text goes to a chooser, while a failed service start is only logged rather than thrown.
 */
package com.bralenor.driver.util.extensions

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import com.bralenor.driver.background.DriverService
import timber.log.Timber

fun Context.openURL(url: String) {
    val intent = Intent(Intent.ACTION_VIEW, url.toUri())
    startActivity(intent)
}
fun Application.startDriverService() {
    try {
        ContextCompat.startForegroundService(this, DriverService.newStartIntent(this))
    } catch (e: Exception) {
        Timber.e("Failed to start service", e)
    }
}
fun Context?.startDriverService() {
    try {
        // A null context starts nothing and logs nothing.
        this?.let { ContextCompat.startForegroundService(it, DriverService.newStartIntent(it)) }
    } catch (e: Exception) {
        Timber.e("Failed to start service", e)
    }
}

/** Offers the text to the apps that can send it (share sheet). */
fun Context.shareText(text: String) {
    val send = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, text)
    }
    // The new-task flag lets this be called from a context that is not an activity, such as the
    // application.
    startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
