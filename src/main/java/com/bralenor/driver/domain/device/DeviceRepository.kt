/*
 * Starts a signal-strength callback and activity updates when collection begins, and undoes both
 * when it stops. A flag makes repeated starts or stops do nothing. Callers read the signal and
 * activity directly, while Bluetooth state and telemetry success are published as LiveData.
 * dispose stops collection.
 */
package com.bralenor.driver.domain.device

import android.bluetooth.BluetoothManager
import android.content.Context
import android.telephony.SignalStrength
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bralenor.driver.domain.Disposable
import java.util.concurrent.Executors

/**
 * The device readings a run reports with each proximity update: the cell signal (0-4 bars) and
 * the detected activity, collected between [startDataCollection] and [stopDataCollection]; also
 * whether Bluetooth is on and whether the heat-bag telemetry was sent in full.
 */
class DeviceRepository(
    private val context: Context,
    private val telephonyManager: TelephonyManager,
    private val activityUpdatesManager: ActivityUpdatesManager
) : Disposable {

    /**
     * Null before the first reading arrives and after collection stops. While collecting it holds
     * SignalStrength.level, which runs from 0 to 4.
     */
    var signalStrength: Int? = null
        private set

    val detectedActivity: String? get() = activityUpdatesManager.detectedActivity

    private val _fullTelemetryPayLoad = MutableLiveData(false)
    val fullTelemetryPayLoad: LiveData<Boolean> get() = _fullTelemetryPayLoad

    /**
     * Read once at construction, and changed only when updateBluetoothSettingsLiveData is called.
     */
    private val _bluetoothEnabledLiveData = MutableLiveData(isBluetoothEnabled())
    val bluetoothEnabledLiveData: LiveData<Boolean> get() = _bluetoothEnabledLiveData

    private var collecting = false
    /**
     * The telephony callback runs on this single background thread, not on the main thread.
     */
    private val signalExecutor = Executors.newSingleThreadExecutor()
    private val signalCallback = object : TelephonyCallback(), TelephonyCallback.SignalStrengthsListener {
        override fun onSignalStrengthsChanged(strength: SignalStrength) {
            signalStrength = strength.level
        }
    }

    fun startDataCollection() {
        if (collecting) return
        collecting = true
        telephonyManager.registerTelephonyCallback(signalExecutor, signalCallback)
        activityUpdatesManager.start()
    }

    fun stopDataCollection() {
        if (!collecting) return
        collecting = false
        telephonyManager.unregisterTelephonyCallback(signalCallback)
        activityUpdatesManager.stop()
        // Cleared so that a stopped run reports no old signal.
        signalStrength = null
    }

    fun fullTelemetryDataSent(sent: Boolean) = _fullTelemetryPayLoad.postValue(sent)

    fun updateBluetoothSettingsLiveData() = _bluetoothEnabledLiveData.postValue(isBluetoothEnabled())

    private fun isBluetoothEnabled(): Boolean =
        (context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter?.isEnabled == true

    override fun dispose() = stopDataCollection()
}
