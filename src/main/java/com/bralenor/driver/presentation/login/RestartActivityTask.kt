package com.bralenor.driver.presentation.login

import androidx.fragment.app.FragmentActivity
import com.bralenor.driver.util.extensions.triggerRestart

/**
 * Restarts the app from the fragment's activity, if the fragment is still attached to one.
 */
class RestartActivityTask(private val fragment: StoreInputFragment) : Runnable {
    override fun run() {
        // Does nothing once the fragment is detached, since its activity is then null.
        fragment.activity?.triggerRestart()
    }
}
