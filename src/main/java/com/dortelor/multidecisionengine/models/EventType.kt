/*
 * Maps a lower-case attribute id string to an event type, sending any unrecognised id to UNKNOWN.
 */
package com.dortelor.multidecisionengine.models

enum class EventType {
    ANY,
    STATIONARY,
    TRANSPORT,
    OTG,
    UNKNOWN,
    ;

    companion object {
        fun getEventType(attributeId: String):EventType{
            // Matching is exact and case-sensitive, so "Transport" or " otg" yields UNKNOWN.
            return when(attributeId){
                "transport" -> {
                    TRANSPORT
                }
                "otg" -> {
                    OTG
                }
                "any" -> {
                    ANY
                }
                "stationary"-> {
                    STATIONARY
                }
                else -> UNKNOWN
            }
        }
    }
}
