package com.bralenor.driver.util

import android.annotation.SuppressLint
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.Context
import ruuvi.RuuviRangeNotifier
import ruuvi.SensorTag

/**
 * Ruuvi tags over Bluetooth LE: reads each advertisement's Ruuvi manufacturer data (company 0x0499) in the
 * RAWv2 format (5): temperature in 0.005 °C and humidity in 0.0025 % steps, both big-endian. With Bluetooth
 * off there is no scanner and nothing is reported.
 */
class RuuviRangeNotifierImpl(context: Context) : RuuviRangeNotifier {
    private val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
    private var callback: ScanCallback? = null

    @SuppressLint("MissingPermission")
    override fun startScanning(listener: RuuviRangeNotifier.RangeListener) {
        val scanner = bluetoothManager?.adapter?.bluetoothLeScanner ?: return
        stopScanning()
        callback = object : ScanCallback() {
            override fun onScanResult(callbackType: Int, result: ScanResult) {
                parse(result)?.let { listener.onTagFound(it) }
            }
        }.also { scanner.startScan(it) }
    }

    @SuppressLint("MissingPermission")
    override fun stopScanning() {
        callback?.let { bluetoothManager?.adapter?.bluetoothLeScanner?.stopScan(it) }
        callback = null
    }

    private fun parse(result: ScanResult): SensorTag? {
        val data = result.scanRecord?.getManufacturerSpecificData(RUUVI_COMPANY_ID) ?: return null
        if (data.size < 5 || data[0].toInt() != 5) return null
        val temperature = ((data[1].toInt() shl 8) or (data[2].toInt() and 0xFF)).toShort() * 0.005
        val humidity = (((data[3].toInt() and 0xFF) shl 8) or (data[4].toInt() and 0xFF)) * 0.0025
        return SensorTag(result.device.address, temperature, humidity)
    }

    private companion object {
        const val RUUVI_COMPANY_ID = 0x0499
    }
}
