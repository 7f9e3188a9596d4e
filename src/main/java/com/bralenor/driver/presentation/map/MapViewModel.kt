/*
 * Decides whether finishing an order goes straight to completion or through the pay-later flow,
 * and emits the outcome as MapAction events. checkPayLater finds the order through its ETA result.
 * Only when payment is due and pay-later applies does it lock the order and then emit the flow or
 * an error.
 */
package com.bralenor.driver.presentation.map

import androidx.lifecycle.viewModelScope
import com.bralenor.deliveryrun.dto.DeliveryOrderDto
import com.bralenor.driver.AppContainer
import com.bralenor.driver.util.extensions.ActionViewModel
import com.bralenor.driver.util.extensions.getMatchingOrderByGUID
import com.bralenor.driver.util.extensions.getOrZero
import kotlinx.coroutines.launch

class MapViewModel : ActionViewModel<MapViewModel.MapAction>() {

    sealed interface MapAction {
        data class CompleteOrder(val orderId: String) : MapAction
        data class ShowPayLaterFlow(val order: DeliveryOrderDto) : MapAction
        data object ShowProgress : MapAction
        data object ShowError : MapAction
    }

    /**
     * The debug flag alone enables pay-later. Otherwise both the remote switch and the order's own
     * flag must be on, and a null order counts as off.
     */
    private fun isPayLaterEnabled(currentOrder: DeliveryOrderDto?): Boolean =
        with(AppContainer){
            sessionManager.payLaterDebugEnabled ||
            remoteConfigDataSource.isPayLaterEnabled && currentOrder?.isPayLaterEnabled == true
        }

    fun checkPayLater(orderId: String) {
        val etaResult = AppContainer.etaRepository
            .getEtaResultByGUID(orderId)
        val order: DeliveryOrderDto? = etaResult?.getMatchingOrderByGUID()
        // A missing order gives zero payment due, so it completes directly without locking.
        if (order?.paymentDue.getOrZero() == 0.0 || !isPayLaterEnabled(order))
            emitAction(MapAction.CompleteOrder(orderId))
        else {
            viewModelScope.launch {
                emitAction(MapAction.ShowProgress)
                order?.let { order1 ->
                    val result = AppContainer.serviceManager.lockOrder(
                        orderNumber = order1.orderNumber
                    )
                    if (result.successful)
                        emitAction(MapAction.ShowPayLaterFlow(order1))
                    else
                        emitAction(MapAction.ShowError)
                }
            }
        }
    }

}
