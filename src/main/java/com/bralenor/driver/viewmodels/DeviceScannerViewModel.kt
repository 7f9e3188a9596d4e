/*
 * Matches scanned Bluetooth sensor tags against the heat bags assigned to the driver and
 * periodically uploads their humidity and temperature. start() resets all state, refreshes the
 * Bluetooth setting and, for heatwave dispatch stores, loads the assigned bags; a non-empty list
 * starts the repeating timer. pingDevice feeds each scanned tag in, and tags whose plain MAC
 * matches an assigned bag are kept in synchronizedBagPool. Each timer tick runs sendDeviceData,
 * which sends one request per pooled tag, reports whether every assigned bag was seen, and empties
 * the pool on success. clearData and stopUpdateTimer undo this setup.
 */
package com.bralenor.driver.viewmodels

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bralenor.deliveryrun.dto.HeatwaveBagDto
import com.bralenor.deliveryrun.dto.HeatwaveBagRequestDto
import com.bralenor.deliveryrun.dto.TelemetryDto
import com.bralenor.driver.AppContainer
import com.bralenor.driver.analytics.TimeStamp
import com.bralenor.driver.util.extensions.getPlainMacAddress
import com.bralenor.mobile.commons.util.extensions.isFalse
import kotlinx.coroutines.launch
import ruuvi.SensorTag
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.Timer
import java.util.TimerTask

class DeviceScannerViewModel : ViewModel() {


    /**
     * Every pinged tag, kept once per exact id; this class only adds to it and clears it.
     */
    private val deviceArray = mutableListOf<SensorTag>()
    var assignedHeatBags: List<HeatwaveBagDto>? = arrayListOf()
    /**
     * Latest reading per matching tag since the last successful upload; its size is compared with
     * the assigned bag count.
     */
    var synchronizedBagPool: MutableList<SensorTag> = arrayListOf()
    private var isHeatwaveDeliveryRun: MutableLiveData<Boolean> = MutableLiveData()
    private var timer: Timer? = null

    private val TAG = "DSVM"


    private fun addToDeviceArray(tag: SensorTag) {
        if (deviceArray.none { it.id == tag.id }) {
            deviceArray.add(tag)
        }
        assignedHeatBags?.forEach { bag ->
            if (bag.deviceId.getPlainMacAddress == tag.id.getPlainMacAddress) {
                Log.v(TAG, "Found Matching device: ${tag.id.getPlainMacAddress}")

                // Replacing rather than appending keeps one entry per id, so three pings of one
                // tag between ticks still leave a pool size of 1.
                if (synchronizedBagPool.any {
                        it.id == tag.id
                    }) {
                    synchronizedBagPool[synchronizedBagPool.indexOfFirst { it.id == tag.id }] = tag
                } else {
                    synchronizedBagPool.add(tag)
                }
                // Non-local return from addToDeviceArray: it stops after the first matching bag
                // and skips the no-match log below.
                return
            }
        }
        Log.v(TAG, "Not Matching device: ${tag.id.getPlainMacAddress}")
    }

    private fun getAssignedHeatWaveBags() = viewModelScope.launch {
        assignedHeatBags = AppContainer.orderRepository.getAssignedHeatwaveBag()

        // viewModelScope runs on the main dispatcher, so setting value directly is allowed here.
        isHeatwaveDeliveryRun.value = !assignedHeatBags.isNullOrEmpty()
        if (!assignedHeatBags.isNullOrEmpty()) {
            startUpdateTimer()
        }
    }


    /**
     * The local string must be formatted first, because apply switches the shared formatter to UTC
     * before the second format.
     */
    private fun getCurrentDateTimeForHeatwaveDTO(): TimeStamp {
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
        val now = Calendar.getInstance().time
        return TimeStamp(
            timeStampLocal = sdf.format(now),
            timeStampUTC = sdf.apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }.format(now))
    }


    fun clearData() {
        synchronizedBagPool.clear()
        AppContainer.deviceRepository.fullTelemetryDataSent(true)
        deviceArray.clear()
        assignedHeatBags = null
        isHeatwaveDeliveryRun = MutableLiveData()
        AppContainer.notificationHelper.cancelHeatwaveDisconnectNotification()
        stopUpdateTimer()
    }


    fun getBluetoothSettings(): Boolean {
        return AppContainer.deviceRepository.bluetoothEnabledLiveData.value ?: false
    }

    fun pingDevice(tag: SensorTag) {
        Log.v(TAG, "pingDevice: tag:ID - ${tag.id} :: Other Parameters: $tag ")
        addToDeviceArray(tag)
    }

    fun sendDeviceData() {
        assignedHeatBags?.let {
            if (it.isNotEmpty()) {
                // Assigned bags exist but none were heard since the last upload, so telemetry is
                // marked incomplete without a network call.
                if (synchronizedBagPool.isEmpty()) {
                    AppContainer.deviceRepository.fullTelemetryDataSent(false)
                    return
                }

                val dtoList = arrayListOf<HeatwaveBagRequestDto>()
                var requestDto: HeatwaveBagRequestDto

                // One timestamp is shared by every request in the batch.
                val mTimeStamp = getCurrentDateTimeForHeatwaveDTO()
                synchronizedBagPool.forEach { bag ->
                    Log.v(TAG, "bagId: ${bag.id.getPlainMacAddress}")
                    // Pooled tags were added only after matching an assigned bag by plain MAC, so
                    // this lookup pairs each reading with that bag.
                    val assignedBag =
                        assignedHeatBags?.first { bag.id.getPlainMacAddress == it.deviceId.getPlainMacAddress }
                    requestDto = HeatwaveBagRequestDto(
                        AppContainer.etaRepository.activeOrderGUID,
                        assignedBag?.bagId
                            ?: "00",
                        assignedBag?.deviceId.getPlainMacAddress,
                        TelemetryDto(bag.humidity, bag.temperature),
                        mTimeStamp.timeStampUTC
                    )
                    dtoList.add(requestDto)
                }
                viewModelScope.launch {
                    val isSuccess = AppContainer.dapsDataSource.updateHeatwaveBagData(
                        storeId = AppContainer.sessionManager.getStoreId(),
                        userId = AppContainer.sessionManager.getDriverId(),
                        heatwaveBagRequest = dtoList
                    )
                    // On failure the pool is kept, so the next tick resends these readings
                    // together with newer ones.
                    if (isSuccess.successful) {
                        // Complete only when the distinct pooled tags equal the assigned count;
                        // for example, 3 assigned and 2 seen reports false and, if the app is in
                        // the background, shows the disconnect notification.
                        if (synchronizedBagPool.size == it.size) {
                            Log.v(
                                TAG,
                                "Bags match perfectly: ${synchronizedBagPool.size} ::vs:: ${it.size}"
                            )
                            AppContainer.deviceRepository.fullTelemetryDataSent(true)
                            AppContainer.notificationHelper.cancelHeatwaveDisconnectNotification()
                        } else {
                            AppContainer.deviceRepository.fullTelemetryDataSent(false)
                            if (AppContainer.runManager.isForegrounded.isFalse()) {
                                AppContainer.notificationHelper.showHeatwaveDisconnectNotification()
                            } else {
                                Timber.tag(TAG).d(
                                    "Heatwave Bag Disconnected push received when app in foreground"
                                )
                            }
                        }
                        // Emptying the pool means each interval must hear every bag again to count
                        // as complete.
                        synchronizedBagPool.clear()
                    }
                }
            }
        }

    }

    fun updateBluetoothSettingsLiveData() {
        AppContainer.deviceRepository.updateBluetoothSettingsLiveData()
    }

    fun start() {
        // clearData also stops any running timer, so a restart never leaves a timer from the
        // previous run.
        clearData()
        AppContainer.deviceRepository.updateBluetoothSettingsLiveData()
        if (AppContainer.sessionManager.isHeatwaveDispatchStore) {
            getAssignedHeatWaveBags()
        }
    }

    fun startUpdateTimer() {
        // Prevents a second Timer from being scheduled while one is active.
        if (timer != null) return

        if (!assignedHeatBags.isNullOrEmpty()) {
            val doAsyncTask: TimerTask = object : TimerTask() {
                override fun run() {
                    Log.v(TAG, "Delayed Timer function activating")
                    // TimerTask runs on the Timer's own thread; launching in viewModelScope moves
                    // sendDeviceData onto the main dispatcher.
                    viewModelScope.launch { sendDeviceData() }
                }
            }

            timer = Timer()
            val delay = AppContainer.remoteConfigDataSource.heatwaveBagUpdateFrequency

            //Set the schedule function
            timer!!.scheduleAtFixedRate(doAsyncTask, 5000, (delay * 1000L))
        }
    }

    fun stopUpdateTimer() {
        // Nulling the field after cancel lets startUpdateTimer create a new Timer later.
        timer?.apply {
            cancel()
            timer = null
        }
    }
}
