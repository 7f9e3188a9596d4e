/*
 * Handles the arrived-notification broadcast. It cancels that notification and completes the
 * delivery in the ETA repository. Then, if a context is present, it shows a completion toast and
 * opens the driver activity.
 */
package com.bralenor.driver.background

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import com.bralenor.driver.presentation.DriverActivity

class NotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Any other action, or a null intent, is ignored.
        when (intent?.action) {
            "dominos.intent.action.ARRIVED_INTENT" -> {
                with(AppContainer) {
                    notificationHelper.cancelArrivedNotification()
                    etaRepository.completeDelivery()
                    // Without a context, the delivery is still completed, but no toast is shown
                    // and no activity is launched.
                    context?.let {
                        resourceHelper.showToast(
                            it.getString(R.string.delivery_complete_toast),
                            it.resources
                        )
                        val homeIntent = Intent(context, DriverActivity::class.java).apply {
                            action = Intent.ACTION_MAIN
                            addCategory(Intent.CATEGORY_LAUNCHER)
                            // NEW_TASK is needed to start an activity from a receiver. SINGLE_TOP
                            // reuses the activity if it is already on top.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        }
                        it.startActivity(homeIntent)
                    }
                }
            }
        }
    }
}
