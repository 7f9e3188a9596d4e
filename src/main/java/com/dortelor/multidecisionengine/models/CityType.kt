/*
 * Maps a string to a city type, logging and falling back to UNKNOWN when the string matches no
 * constant.
 */
package com.dortelor.multidecisionengine.models

import com.dortelor.multidecisionengine.util.LoggerFactory

enum class CityType {
    CITY, TOWN, RURAL, UNKNOWN;

    companion object {
        private var logger = LoggerFactory.getLogger(CityType.Companion::class)

        fun getEnum(str: String): CityType {
            // valueOf is case-sensitive, so "city" lands in the catch and becomes UNKNOWN.
            return try {
                valueOf(str)
            } catch (e: Exception) {
                logger.e(e) {"CityType $str is not recognized. Converting cityType to unknown."}
                UNKNOWN
            }
        }
    }
}
