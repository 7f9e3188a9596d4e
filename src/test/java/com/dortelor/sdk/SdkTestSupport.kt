package com.dortelor.sdk

import android.app.Application
import android.os.Looper
import com.dortelor.sdk.init.DortelorOptions
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Initializes the SDK as BaseDriverApplication.initDortelor does. */
fun initSdk(): Application {
    val app = RuntimeEnvironment.getApplication()
    val options = DortelorOptions.Builder(app).disableIncorrectInitializationNotification().build()
    assertTrue(Dortelor.getInstance(app).initialize(options).isSuccessful)
    return app
}

/** Runs the main looper until [done] holds (the SDK answers there from its task thread). */
fun awaitMain(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}
