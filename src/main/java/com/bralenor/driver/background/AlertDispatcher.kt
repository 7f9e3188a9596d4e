/*
 * Collects outgoing alerts of several kinds in a shared map and asks the work manager helper to
 * schedule AlertWorker each time one is added. Every public send method builds or takes one
 * AlertDto and funnels it through queueAlert, which stores it with a false flag under a lock on
 * the map before scheduling. dispose empties the map and cancels AlertWorker.
 */
package com.bralenor.driver.background

import com.bralenor.deliveryrun.dto.DeliveryOrderDto
import com.bralenor.deliveryrun.dto.alert.AlertDto
import com.bralenor.deliveryrun.dto.alert.DeliveryOrderRearrangedAlertDto
import com.bralenor.deliveryrun.dto.alert.DispatchReceivedAlertDto
import com.bralenor.deliveryrun.dto.alert.DriverEmergencyAlertDto
import com.bralenor.deliveryrun.dto.alert.DriverEmergencyTypeDto
import com.bralenor.deliveryrun.dto.alert.DriverRequestedChangeAlertDto
import com.bralenor.deliveryrun.dto.alert.GeofenceModeTypeDto
import com.bralenor.deliveryrun.dto.alert.GeofenceTrippedAlertDto
import com.bralenor.driver.AppContainer
import com.bralenor.driver.domain.Disposable
import com.bralenor.mobile.commons.util.extensions.getTAG
import timber.log.Timber

class AlertDispatcher : Disposable {

    /**
     * Keyed by the alert itself, so an alert equal to one already queued resets its flag to false
     * instead of adding a second entry; access in this class is synchronized on the map.
     */
    val alertMap = mutableMapOf<AlertDto, Boolean>()

    fun sendCallEmergencyAlert() {
        queueAlert(DriverEmergencyAlertDto(DriverEmergencyTypeDto.CALL_911))
    }

    fun sendDispatchReceivedAlert() {
        queueAlert(DispatchReceivedAlertDto(AppContainer.sessionManager.deviceDto))
    }

    fun sendFenceEvent(fenceId: String, mode: GeofenceModeTypeDto) {
        queueAlert(GeofenceTrippedAlertDto(mode, fenceId))
    }

    fun sendOrderRearranged(orderList: List<DeliveryOrderDto>) {
        queueAlert(
            DeliveryOrderRearrangedAlertDto(
                orderList.associate {
                    // associate keeps the last pair per key, so two orders sharing a guid with
                    // stops 1 and 3 leave only guid to 3.
                    it.pulseOrderGuid to it.stopNumber
                }
            )
        )
    }

    fun sendRequestedChangeAlert(action: DriverRequestedChangeAlertDto) {
        queueAlert(action)
    }

    private fun queueAlert(alert: AlertDto, actionName: String = "") {
        Timber.d(getTAG(), "Added alert to queue : ${alert.alertType} $actionName")
        synchronized(alertMap) {
            alertMap[alert] = false
        }
        AppContainer.workManagerHelper.cancelAndQueueWork(AlertWorker::class)
    }

    override fun dispose() {
        synchronized(alertMap) {
            alertMap.clear()
        }
        AppContainer.workManagerHelper.cancelWork(AlertWorker::class)
    }
}
