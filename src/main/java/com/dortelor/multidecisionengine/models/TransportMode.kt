package com.dortelor.multidecisionengine.models

import com.dortelor.multidecisionengine.util.LoggerFactory

/**
 * Enum to describe physical transport mode.
 */
enum class TransportMode {
    car,
    bus,
    train,
    biking,
    walking,
    running,
    tram,
    ferry,
    flight,
    idle,
    insufficient_data,
    vehicle,
    rail,
    unknown,
    motorcycle;

    companion object {
        private val logger = LoggerFactory.getLogger(Companion::class)

        /**
         * Gets the TransportMode for a given string.
         *
         * @param str A string containing a transport mode.
         * @return A [TransportMode] or TransportMode.unknown if not found
         */
        fun getEnum(str: String): TransportMode {
            return try {
                valueOf(str)
            } catch (e: Exception) {
                logger.e(e) { "TransportMode $str is not recognized. Converting mode to unknown." }
                unknown
            }
        }
    }
}
