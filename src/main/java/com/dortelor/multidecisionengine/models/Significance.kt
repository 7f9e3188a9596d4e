/*
 * Lists significance values and converts a string to one, logging the failure and returning none
 * for any unrecognised string.
 */
package com.dortelor.multidecisionengine.models

import com.dortelor.multidecisionengine.util.LoggerFactory

/**
 * Enum to describe Significance.
 */
enum class Significance {
    home,
    work,
    new_,
    poi,
    regular,
    nonregular,
    none;

    companion object {
        private val logger = LoggerFactory.getLogger(Companion::class)
        fun getEnum(str: String): Significance {
            return try {
                // valueOf needs the exact, case-sensitive constant name, so Home or new yield
                // none.
                valueOf(str)
            } catch (e: Exception) {
                logger.e(e) { "Significance $str is not recognized. Converting significance to none." }
                none
            }
        }
    }
}
