package com.dortelor.multidecisionengine.models

/** The time window within a user state attribute is valid. */
enum class TimeSlot {
    /**
     * Declaration order decides which id getTimeSlot finds first.
     */
    EVERYDAY, WEEKDAY, WEEKEND, BUSINESSDAY, NONBUSINESSDAY;

    val id: String
        get() = name.lowercase()

    companion object Static {
        // The first lowercase id found in attributeId, not as part of a longer id found there, wins. If none occurs, EVERYDAY is
        // returned.
        fun getTimeSlot(attributeId: String): TimeSlot {
            for (timeSlot in values()) {
                if (attributeId.contains(timeSlot.id) && values().none { it.id.length > timeSlot.id.length && it.id.contains(timeSlot.id) && attributeId.contains(it.id) }) {
                    return timeSlot
                }
            }
            return EVERYDAY
        }

    }
}
