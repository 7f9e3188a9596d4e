/*
 * Holds a time of day as an hour and a minute, and converts it to and from milliseconds since
 * midnight, which is also its JSON form under one key.
 */
package com.dortelor.sdk.semantictime

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation
import com.dortelor.sdk.util.JsonDeserializable
import com.dortelor.sdk.util.JsonSerializable
import org.json.JSONException
import org.json.JSONObject

@Instrumented
data class LocalTime(var hour: Int, var minute: Int) : JsonSerializable, JsonDeserializable {

    fun toMsOfDay(): Int {
        // For example, 13:30 gives 13*3600000 + 30*60000 = 48600000.
        return this.hour * 60 * 60 * 1000 + this.minute * 60 * 1000
    }

    override fun toJson(): String {
        val json = JSONObject()
        try {
            json.put(JSON_KEY, this.toMsOfDay())
        } catch (ignored: JSONException) { }
        return json.toString()
    }

    /**
     * Changes this instance in place; if the JSON is malformed or lacks the key, the current hour
     * and minute stay as they were.
     */
    override fun fromJson(json: String) {
        try {
            val jsonObject = JSONObject(json)
            val localTimeMsOfDay = jsonObject.getInt(JSON_KEY)
            this.hour = hourOfMsOfDay(localTimeMsOfDay)
            this.minute = minuteOfMsOfDay(localTimeMsOfDay)
        } catch (ignored: JSONException) { }
    }

    companion object {
        private const val MS_PER_HOUR = 3600000
        private const val MS_PER_MINUTE = 60000
        private const val JSON_KEY = "local_time"

        fun fromMsOfDay(msOfDay: Int) = LocalTime(hourOfMsOfDay(msOfDay), minuteOfMsOfDay(msOfDay))

        private fun hourOfMsOfDay(msOfDay: Int) = msOfDay / MS_PER_HOUR

        private fun minuteOfMsOfDay(msOfDay: Int): Int {
            // Whole hours are removed first: 48600000 % 3600000 = 1800000, and 1800000 / 60000
            // gives minute 30, with any seconds truncated.
            val minuteOfMsOfHour = (msOfDay % MS_PER_HOUR)
            return minuteOfMsOfHour / MS_PER_MINUTE
        }
    }
}
