/*
 * Holds the driver's current delivery run in LiveData, loads it from the service manager and
 * passes it on to the other repositories in AppContainer. fetchDeliveryRun sets the fetching
 * status to true, then to false around the network call. It then posts an empty result, ignores a
 * repeat of the same run, or prunes and enriches the orders before notifying runManager,
 * messagingRepository, etaRepository and tipRepository. Order completion and rearranging edit the
 * cached run object and post it again so observers refresh. Because updates go through postValue,
 * currentDeliveryRun and orderList only reflect a post once the main thread has applied it.
 */
package com.bralenor.driver.domain.order

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bralenor.deliveryrun.dto.DeliveryOrderDto
import com.bralenor.deliveryrun.dto.HeatwaveBagDto
import com.bralenor.deliveryrun.dto.MobileAppStatusTypeDto
import com.bralenor.driver.AppContainer
import com.bralenor.driver.protocol.DeliveryRunResult
import com.bralenor.driver.util.extensions.getFirstNameWithInitial
import com.bralenor.driver.util.extensions.hasOrders
import com.bralenor.driver.util.extensions.getOrderByGUID
import com.bralenor.driver.util.extensions.getOrderByNumber
import com.bralenor.driver.util.extensions.isSameRun
import com.bralenor.driver.util.extensions.removeCompletedOrderAndFence
import com.bralenor.mobile.commons.util.extensions.TAG
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Repository for orders
 * Exposes current delivery run object
 *
 *  Exposed function:
 *   - [currentDeliveryRun]
 *   - [currentDeliveryRunResultLiveData]
 *   - [fetchDeliveryRun]
 *   - [fetchDeliveryRunAsync]
 *   - [onOrderCompleted]
 *   - [orderList]
 *   - [onRearrangedOrders]
 *   - [getCustomerName]
 *   - [getOrderByGUID]
 *   - [getOrderByNumber]
 *   - [fetchingRunStatusLiveData]
 *   - [getAssignedHeatwaveBag]
 *   - [dispose]
 *
 */
class OrderRepository {

    private var currentDeliveryRunId = ""

    private var fetchInProgress = false

    private val _fetchingRunStatusLiveData = MutableLiveData<Boolean>()
    private val _currentDeliveryRunResultLiveData = MutableLiveData<DeliveryRunResult>()

    val currentDeliveryRun
        get() = _currentDeliveryRunResultLiveData.value
    val currentDeliveryRunResultLiveData: LiveData<DeliveryRunResult> = _currentDeliveryRunResultLiveData

    val orderList
        get() = currentDeliveryRun?.deliveryRun?.deliveryOrders

    /**
     * True only when the run holds two or more orders; with no run loaded it is false.
     */
    val isRearrangeOrders
        get() = orderList?.run { size >= 2 } ?: false

    val fetchingRunStatusLiveData: LiveData<Boolean> = _fetchingRunStatusLiveData

    /** Returns true if surprise free dialog is displaying */
    var isSurpriseFreesDialogDisplayed: Boolean = false

    /**
     * Keeps the private flag and the observable status in step, so both always change together.
     */
    private fun setFetchProgress(status: Boolean) {
        fetchInProgress = status
        _fetchingRunStatusLiveData.postValue(status)
    }

    /** Disposes the messaging repository and clears the current delivery run state */
    fun dispose() {
        with(AppContainer) {
            messagingRepository.dispose()
        }
        currentDeliveryRunId = ""
        // postValue clears the run on the main thread later, so currentDeliveryRun may still
        // return the old run just after this call.
        _currentDeliveryRunResultLiveData.postValue(null)
        setFetchProgress(false)
        isSurpriseFreesDialogDisplayed = false
    }

    suspend fun fetchDeliveryRun() {
        setFetchProgress(true)
        Timber.d(TAG, "Fetching delivery run..")

        val response = with(AppContainer) {
            serviceManager.getDeliveryRun(sessionManager.storeId, sessionManager.driverId)
        }
        // Cleared before the response is checked, so observers see the status return to false on
        // success and on failure.
        setFetchProgress(false)

        if (response.successful && response.body != null) {
            with(response.body!!) {

                // A run with no orders is posted as a successful result built only from true, and
                // none of the other repositories are notified.
                if (!hasOrders) {
                    Timber.d(this@OrderRepository.TAG, "Received delivery run has no order")
                    _currentDeliveryRunResultLiveData.postValue(DeliveryRunResult(true))
                    return
                }

                // When the same run comes back, the method returns without posting anything or
                // notifying anyone, so observers keep the object they already hold.
                if (isSameRun(currentDeliveryRun?.deliveryRun)) {
                    Timber.d(this@OrderRepository.TAG, "Received same delivery run")
                    return
                } else {
                    Timber.d(this@OrderRepository.TAG, "Received " + this.deliveryOrders.size + " order")
                }

                // Completed orders are removed first, so both flags and the per-order fields below
                // reflect only the remaining orders.
                removeCompletedOrderAndFence()
                hasContactlessDelivery = deliveryOrders.any { it.contactlessDelivery }
                hasSurpriseFreeAwarded = deliveryOrders.any { it.surpriseFreeAwarded }

                // Copies the run-level pay-later flag and currency onto each order so screens can
                // read them from a single order.
                deliveryOrders.forEach { order ->
                    order.isPayLaterEnabled = dispatchPayLaterProcessing
                    order.currencyCode = currencyCode
                }

                with(AppContainer) {
                    runManager.onReceivedTwilioToken(twilioToken)
                    runManager.onRunAssigned(response.body!!)
                    _currentDeliveryRunResultLiveData.postValue(DeliveryRunResult(true, response.body))

                    messagingRepository.onOrderAssigned(response.body!!.deliveryOrders)

                    // Removing completed orders can leave the run empty; it has still been posted
                    // and assigned, but ETA and tip updates are skipped.
                    if (!hasOrders) {
                        Timber.d(this@OrderRepository.TAG, "All orders completed and driver back to store")
                        return
                    }

                    etaRepository.updateStopNumber(response.body!!.deliveryOrders)
                    tipRepository.queueFetchCurrentTipWorker()
                }
            }
        } else {
            // On failure, a result built only from false is posted when no run is loaded yet; an
            // already loaded run is kept.
            if (currentDeliveryRun == null) {
                _currentDeliveryRunResultLiveData.postValue(DeliveryRunResult(false))
            }
        }
    }

    fun fetchDeliveryRunAsync() {
        // The coroutine is not tied to any lifecycle, and the today-tip worker is queued once the
        // fetch finishes, whatever its outcome.
        @OptIn(DelicateCoroutinesApi::class)
        GlobalScope.launch {
            fetchDeliveryRun()
            AppContainer.tipRepository.queueFetchTodayTipWorker()
        }
    }

    /**
     * Makes its own request and leaves the cached run untouched; a missing body or order list
     * gives an empty list, and orders without bags add nothing.
     */
    suspend fun getAssignedHeatwaveBag(): ArrayList<HeatwaveBagDto> {
        with(AppContainer) {
            val response =  serviceManager.getDeliveryRun(sessionManager.storeId, sessionManager.driverId)
            val heatwaveBagList = arrayListOf<HeatwaveBagDto>()

            response.body?.deliveryOrders?.let { orders ->
                orders.forEach { order ->
                    order.bags?.let { bags -> heatwaveBagList.addAll(bags) }
                }
            }

            return heatwaveBagList
        }
    }

    /**
     * Returns formatted customer name like John S from Customer Phone Number
     */
    fun getCustomerName(customerPhoneNumber: String): String? {
        // Strips a leading "+1" on both sides, so "+15551234567" matches "5551234567"; returns
        // null when no order matches or no run is loaded.
        return orderList?.find {
            it.phoneNumber?.removePrefix("+1") == customerPhoneNumber.removePrefix("+1")
        }?.run {
            getFirstNameWithInitial()
        }
    }

    fun getOrderByGUID(guid: String?) = orderList?.getOrderByGUID(guid)

    fun getOrderByNumber(orderNumber: Int?) = orderList?.getOrderByNumber(orderNumber)

    /**
     * Edits a copied list whose elements are the same order objects, marks the matching order
     * COMPLETE, swaps the copy into the run and posts it again; an unknown number posts nothing.
     */
    fun onOrderCompleted(orderNumber: Int) {
        // Change the order status
        orderList?.toMutableList()?.let { list ->
            list.getOrderByNumber(orderNumber)?.apply {
                mobileAppStatus = MobileAppStatusTypeDto.COMPLETE

                currentDeliveryRun?.apply {
                    deliveryRun?.deliveryOrders = list
                    _currentDeliveryRunResultLiveData.postValue(this)
                }
            }
        }
    }

    /**
     * Stop numbers follow list position starting at 1, so the third entry gets stop 3.
     */
    fun onRearrangedOrders(rearrangedOrderList: List<DeliveryOrderDto>) {
        // Update new stop number for rearranged order list
        rearrangedOrderList.forEachIndexed { index, order ->
            order.stopNumber = index + 1
        }

        // Update order list
        currentDeliveryRun?.apply {
            deliveryRun!!.deliveryOrders = rearrangedOrderList

            _currentDeliveryRunResultLiveData.postValue(this)
        }

        with(AppContainer) {
            networkQueueManager.sendOrderRearranged(rearrangedOrderList)
            // orderList reads the run object that was just edited in place, so it already returns
            // the rearranged list even before the post is applied.
            etaRepository.updateStopNumber(this@OrderRepository.orderList)
            snapshotRepository.dispose()
        }
    }
}
