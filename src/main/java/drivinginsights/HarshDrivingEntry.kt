package drivinginsights

import android.content.ContentValues
import com.dortelor.sdk.eventtimeline.timelines.creators.HarshDrivingEntryType
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.TableEntry
import com.dortelor.sdk.eventtimeline.timelines.stores.tables.HarshDrivingTable

/**
 * One harsh driving evaluation window, with the event type the car model and the motorcycle
 * model gave for it (null where the model gave none).
 */
data class HarshDrivingEntry(
    val startTime: Long,
    val endTime: Long,
    val carType: HarshDrivingEntryType?,
    val motorcycleType: HarshDrivingEntryType?,
) : TableEntry() {
    override fun getTable(): HarshDrivingTable = HarshDrivingTable.getInstance()

    override fun toContentValues() = ContentValues().apply {
        put("start_time", startTime)
        put("end_time", endTime)
        put("car_type", carType?.name)
        put("motorcycle_type", motorcycleType?.name)
    }
}
