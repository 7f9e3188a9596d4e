/*
 * Stores an hour and minute, serialized under a fixed name, and readable only through two getters.
 */
package app.localtime

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.dortelor.semantic_time.LocalTime")
data class LocalTime(
    private val hour: Int,
    private val minute: Int
) {

    /**
     * Returns the hour exactly as it was constructed, since no range check happens here.
     */
    fun getHourOfDay() : Int {
        return hour
    }

    fun getMinuteOfHour() :Int {
        return minute
    }

}
