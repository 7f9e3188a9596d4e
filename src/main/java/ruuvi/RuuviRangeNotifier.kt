package ruuvi

/** Scans for the heatwave bags' Ruuvi tags nearby and reports each advertisement to a [RangeListener]. */
interface RuuviRangeNotifier {

    fun interface RangeListener {
        fun onTagFound(tag: SensorTag)
    }

    fun startScanning(listener: RangeListener)

    fun stopScanning()
}
