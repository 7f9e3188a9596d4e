/*
 * Pairs each value type with a lowercase string, and fromString parses leniently, returning
 * UNKNOWN on any failure.
 */
package com.dortelor.multidecisionengine.attribute

enum class AttributeValueType(val value: String) {
    NUMERIC("numeric"),
    STRING("string"),
    ZONE_DATE_TIME("zone_date_time"),
    UNKNOWN("unknown"),
    NUMERIC_LIST("numeric_list"),
    STRING_LIST("string_list"),
    MIXED("mixed_list");

    companion object {
        fun fromString(s: String): AttributeValueType {
            return try {
                // Matches constant names, not value strings: "mixed" gives MIXED, but "mixed_list"
                // gives UNKNOWN.
                AttributeValueType.valueOf(s.uppercase())
            } catch (e: Exception) {
                UNKNOWN
            }
        }
    }
}
