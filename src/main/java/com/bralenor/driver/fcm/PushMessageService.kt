/*
 * Receives Firebase messages and token refreshes for the driver app and routes them into the
 * AppContainer services. onMessageReceived ignores messages without data. Data messages carrying
 * the order event key go to handleDriverServicePush, and all others go to the incoming call
 * receiver. handleDriverServicePush parses the payload and branches on the event. Dispatch hands
 * the run to the FCM interactor, logout ends the session, end-run and failed auto check-in both
 * end the run through the interactor, and cancel stops reporting. onNewToken forwards refreshed
 * tokens to the interactor.
 */
package com.bralenor.driver.fcm

import com.bralenor.driver.AppContainer
import com.bralenor.driver.analytics.AnalyticsEventName
import com.bralenor.driver.protocol.FCMOrderEvent
import com.bralenor.driver.util.LogoutReason
import com.bralenor.mobile.commons.util.extensions.TAG
import com.bralenor.mobile.commons.util.extensions.isFalse
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import timber.log.Timber

/**
 * Process push messages sent by firebase.
 * */
class PushMessageService : FirebaseMessagingService() {

    private fun handleDriverServicePush(remoteMessage: RemoteMessage) {
        // Parse errors thrown by readDriverServiceData propagate out of this method.
        val message = remoteMessage.readDriverServiceData() ?: return
        when (message.orderEvent) {
            FCMOrderEvent.DISPATCHED -> {
                AppContainer.analyticsExecutor.trackEvent(AnalyticsEventName.DISPATCH_PUSH, "${message.runId}")
                // The interactor may log in with a refresh token and block while doing so. It
                // drops dispatches with no fences or a blank run id, but the notification below is
                // shown either way.
                AppContainer.fcmInteractor.onOrderDispatched(message)
                if (isFalse(AppContainer.runManager.isForegrounded)) {

                    AppContainer.notificationHelper.showDispatchNotification(message)
                } else {
                    Timber.d(TAG, "Dispatch push received when app in foreground")
                }
            }
            FCMOrderEvent.LOG_OUT -> {
                AppContainer.analyticsExecutor.trackEvent(AnalyticsEventName.LOGOUT_PUSH)
                AppContainer.sessionManager.logOut(LogoutReason.NEW_DEVICE_LOGIN)
            }
            FCMOrderEvent.END_RUN -> {
                AppContainer.analyticsExecutor.trackEvent(AnalyticsEventName.END_RUN_PUSH)
                AppContainer.fcmInteractor.onEndRun(message.runId, message.endRunReason)
            }
            FCMOrderEvent.CANCEL_RUN -> {
                // Unlike END_RUN, this branch tracks no event and does not end the run.
                AppContainer.googleSdkManager.stopReport()
            }
            FCMOrderEvent.AUTO_CHECK_IN_FAILED -> {
                // This is tracked as an end-run push as well. The run is ended with a fixed
                // reason, and any endRunReason in the payload is ignored.
                AppContainer.analyticsExecutor.trackEvent(AnalyticsEventName.END_RUN_PUSH)
                AppContainer.analyticsExecutor.trackEvent(AnalyticsEventName.AUTO_CHECKIN_FAILED)
                AppContainer.fcmInteractor.onEndRun(message.runId, "AUTO_CHECK_IN_FAILED")
            }
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Timber.d(TAG, "Received new FCM Message")
        // Messages with an empty data map are only logged.
        if (remoteMessage.data.isNotEmpty()) {
            Timber.d(TAG, "Bundle data: ${remoteMessage.data} , From: ${remoteMessage.from}")
            if (remoteMessage.isDriverServicePush()) {
                Timber.d(TAG, "Received Delivery Experience app service push")
                handleDriverServicePush(remoteMessage)
            } else {
                // Every data message without the order event key is treated as a possible incoming
                // call push.
                AppContainer.incomingCallReceiver.handleIncomingCallPush(this, remoteMessage.data)
            }
        }
    }

    override fun onNewToken(refreshedToken: String) {
        Timber.d(TAG, "Refreshed token: $refreshedToken")
        // The interactor caches the token even when logged out and sends it to the server only for
        // a logged-in user.
        AppContainer.fcmInteractor.onFCMTokenChanged(refreshedToken)
    }
}
