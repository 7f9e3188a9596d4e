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
        // The first lowercase id found anywhere in attributeId wins. If none occurs, EVERYDAY is
        // returned.
        fun getTimeSlot(attributeId: String): TimeSlot {
            for (timeSlot in values()) {
                if (attributeId.contains(timeSlot.id)) {
                    return timeSlot
                }
            }
            return EVERYDAY
        }

    }
}
