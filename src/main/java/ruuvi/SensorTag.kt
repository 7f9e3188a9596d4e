package ruuvi

/** One Ruuvi tag as last heard: its MAC address and the bag's temperature (°C) and relative humidity (%). */
data class SensorTag(
    val id: String,
    val temperature: Double?,
    val humidity: Double?,
)
