/*
 * Keeps one EtaResult per accepted geofence of a delivery run and publishes both the list and its
 * first entry through LiveData. onRunAssigned builds and sorts the list. onReceivedNewEta,
 * onOrderArrived, onStoreExit and updateStopNumber change entries in place and repost them.
 * completeDelivery drops the finished order and informs the run manager. Every one of these except
 * onRunAssigned does nothing while the list is empty, so a run must be assigned first. dispose and
 * onRunEnded clear everything.
 */
package eta

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bralenor.deliveryrun.dto.DeliveryEtaDto
import com.bralenor.deliveryrun.dto.DeliveryOrderDto
import com.bralenor.deliveryrun.dto.GeofenceConfigurationDto
import com.bralenor.driver.AppContainer
import com.bralenor.driver.navigation.FenceState
import com.bralenor.driver.protocol.LatLng
import com.bralenor.driver.util.etaToDate
import com.bralenor.driver.util.extensions.getIdValue
import com.bralenor.driver.util.extensions.isDebugFence
import com.bralenor.driver.util.extensions.isOrderEta
import com.bralenor.driver.util.extensions.isOrderFence
import com.bralenor.driver.util.extensions.isStoreEta
import com.bralenor.driver.util.extensions.isStoreFence
import com.bralenor.driver.util.extensions.getPulseGUID
import com.bralenor.mobile.commons.util.extensions.isNull
import eta2.EtaResult

class EtaTracker {

    /**
     * The first entry is the active result; this is a var because updateStopNumber swaps in a
     * re-sorted copy.
     */
    private var etaList: MutableList<EtaResult> = mutableListOf()

    private val _activeEtaResultLiveData = MutableLiveData<EtaResult?>()
    val activeEtaResultLiveData: LiveData<EtaResult?> get() = _activeEtaResultLiveData

    private val _etaListLiveData = MutableLiveData<List<EtaResult>>()
    val etaListLiveData: LiveData<List<EtaResult>> get() = _etaListLiveData

    /**
     * Matches fenceId exactly; if ids repeat, the first entry in list order wins.
     */
    private fun getEtaResultById(id: String): EtaResult? =
        etaList.firstOrNull { it.fenceId == id }

    fun getEtaResultByGUID(guid: String?): EtaResult? =
        etaList.firstOrNull { it.isOrderEta() && it.getIdValue() == guid }

    /**
     * Marking order as completed
     */
    fun completeDelivery() = etaList
        .takeIf { it.isNotEmpty() }
        ?.run {
            // Only an order at the head is removed and reported as completed; a store at the head
            // stays.
            activeEtaResult
                ?.takeIf { it.isOrderEta() }
                ?.let {
                    etaList.remove(it)
                    it.getIdValue()?.let(AppContainer.runManager::completeDelivery)
                }

            // This second read sees the new head after the removal. When the list has just become
            // empty, nothing is posted, so observers keep the previous value.
            activeEtaResult
                ?.let {
                    if (it.isStoreEta()) {
                        AppContainer.runManager.onWayBackToStore()
                    }
                    _activeEtaResultLiveData.postValue(it)
                }

            _etaListLiveData.postValue(etaList)
            AppContainer.snapshotRepository.dispose()
            // Makes the call yield Unit when the list was non-empty and null otherwise.
            Unit
        }

    fun dispose() {
        etaList.clear()
        _activeEtaResultLiveData.postValue(null)
        _etaListLiveData.postValue(emptyList())
    }

    /**
     * Returns null when the list is empty.
     */
    val activeEtaResult: EtaResult?
        get() = etaList.firstOrNull()

    fun getActiveOrderGUID(): String? =
        activeEtaResult?.takeIf { it.isOrderEta() }?.getIdValue()

    /**
     * Without this JVM name, the property getter would clash with the getActiveOrderGUID()
     * function of the same signature.
     */
    @get:JvmName("activeOrderGuid")
    val activeOrderGUID: String? get() = getActiveOrderGUID()

    /**
     * Any matching fence is marked ARRIVED, but it is only reposted when it is the current head.
     */
    fun onOrderArrived(fenceId: String) = etaList
        .takeIf { it.isNotEmpty() }
        ?.let { getEtaResultById(fenceId) }
        ?.apply { fenceState = FenceState.ARRIVED }
        ?.let { eta: EtaResult ->
            activeEtaResult
                ?.takeIf { it == eta }
                ?.let { _activeEtaResultLiveData.postValue(it) }
        }

    /**
     * The parameter shadows the field, hence this.etaList. Ids with no matching entry are skipped.
     * forEach yields Unit, so the head is reposted whenever both lists are non-empty.
     */
    fun onReceivedNewEta(etaList: List<DeliveryEtaDto>?) = this.etaList
        .takeIf { it.isNotEmpty() }
        ?.let { etaList?.takeIf { it.isNotEmpty() } }
        ?.forEach { deliveryEta: DeliveryEtaDto ->
            getEtaResultById(deliveryEta.id)?.let { eta: EtaResult ->
                deliveryEta.etaSecondsTo
                    .let { etaSecondsTo ->
                        if (etaSecondsTo.isNull()) {
                            // A null ETA keeps the previous time and distance and only flags the
                            // location as unknown.
                            eta.fenceState = FenceState.UNKNOWN_LOCATION
                        } else {
                            val remainingTime = etaSecondsTo!!
                            eta.remainingTime = remainingTime
                            // The arrival time is derived from the remaining seconds.
                            eta.dateTime = etaToDate(remainingTime)
                            eta.distance = deliveryEta.distanceInMeters?.toLong()
                        }
                    }
            }
        }?.let { activeEtaResult?.let { _activeEtaResultLiveData.postValue(it) } }

    fun onRunAssigned(fenceList: List<GeofenceConfigurationDto>?) {
        // Rebuilds from scratch, so earlier states and stop numbers are lost.
        etaList.clear()

        val jobsOrderEta = ArrayList<EtaResult>()

        fenceList?.filterNotNull()?.forEachIndexed { index, geofence: GeofenceConfigurationDto ->
            val stopNumber = index + 1
            // Keeps order fences, and store fences unless they are debug fences; all others are
            // dropped.
            val isValidId = geofence.id.isOrderFence()
                    || (geofence.id.isStoreFence() && !geofence.id.isDebugFence())

            if (isValidId) {
                jobsOrderEta.add(EtaResult(fenceId = geofence.id).apply {
                    // A store gets 100, so it sorts after orders numbered below that. For example,
                    // orders 1 and 2 plus the store sort as 1, 2, 100.
                    this.stopNumber = if (geofence.id.isStoreFence()) 100 else stopNumber

                    val location = geofence.location
                    // Without a location, latLng is left unset and the entry is flagged
                    // UNKNOWN_LOCATION.
                    if (location.isNull()) {
                        this.fenceState = FenceState.UNKNOWN_LOCATION
                    } else {
                        latLng = LatLng(location!!.latitude, location.longitude)
                    }
                })
            }
        }

        etaList.addAll(jobsOrderEta.sortedWith(StopNumberComparator()).toMutableList())

        // When no fence qualifies, the active value is not reposted.
        activeEtaResult?.let(_activeEtaResultLiveData::postValue)
        _etaListLiveData.postValue(etaList)
    }

    fun onRunEnded() {
        dispose()
    }

    fun onStoreExit() = etaList
        .takeIf { it.isNotEmpty() }
        ?.let {
            // Only entries that are AT_STORE move to LEFT_STORE. forEach yields Unit, so the head
            // is reposted whenever the list is non-empty.
            etaList.toList().filter { it.fenceState == FenceState.AT_STORE }
                .forEach { eta -> eta.fenceState = FenceState.LEFT_STORE }
        }
        ?.let { activeEtaResult?.let(_activeEtaResultLiveData::postValue) }

    fun updateStopNumber(orderList: List<DeliveryOrderDto>?) = etaList
        .takeIf { it.isNotEmpty() }
        ?.run {
            // Orders are matched by the GUID from getPulseGUID; orders with no matching entry are
            // ignored.
            orderList?.forEach { order: DeliveryOrderDto ->
                getEtaResultByGUID(getPulseGUID(order))?.let { eta ->
                    eta.stopNumber = order.stopNumber
                }
            }

            // Re-sorting can change which entry is the head, hence the repost below.
            etaList = etaList.sortedWith(StopNumberOrderComparator()).toMutableList()

            activeEtaResult?.let(_activeEtaResultLiveData::postValue)
            _etaListLiveData.postValue(etaList)
        }

    /**
     * Sorts ascending by stopNumber.
     */
    internal class StopNumberComparator : Comparator<EtaResult> {
        override fun compare(lhs: EtaResult, rhs: EtaResult): Int =
            compareValues(lhs.stopNumber, rhs.stopNumber)
    }

    /**
     * Compares exactly as StopNumberComparator does, so both give the same order.
     */
    internal class StopNumberOrderComparator : Comparator<EtaResult> {
        override fun compare(lhs: EtaResult, rhs: EtaResult): Int =
            compareValues(lhs.stopNumber, rhs.stopNumber)
    }
}
