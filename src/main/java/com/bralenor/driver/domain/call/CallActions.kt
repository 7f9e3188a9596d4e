package com.bralenor.driver.domain.call

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.bralenor.driver.AppContainer

/**
 * Calls through the phone's own dialer: the customer's number from the order, the store's
 * (custom) number from the run's store info, and the market's emergency number.
 */
open class CallActions {

    open fun callCustomer(orderNumber: Int, activity: Activity) {
        dial(activity, AppContainer.orderRepository.getOrderByNumber(orderNumber)?.phoneNumber)
    }

    open fun callStore(activity: Activity) {
        val storeInfo = AppContainer.sessionManager.storeInfo
        dial(activity, storeInfo?.storeManagementConfig?.customStorePhoneNumber ?: storeInfo?.storePhoneNumber)
    }

    open fun callEmergency(context: Context) {
        dial(context, AppContainer.configRepository.config?.emergencyNumber)
    }

    private fun dial(context: Context, number: String?) {
        if (number.isNullOrBlank()) return
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number"))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
