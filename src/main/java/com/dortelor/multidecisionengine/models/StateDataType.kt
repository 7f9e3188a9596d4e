package com.dortelor.multidecisionengine.models

/**
 * Data Type of State Variables.
 * Supported formats are numeric, string and zoned date time.
 */
enum class StateDataType(val dataTypeStr: String) {
    NUMERIC("numeric"),
    STRING("string"),
    ZONED_DATE_TIME("zone_date_time"),
    UNSUPPORTED("unsupported");

    companion object {

        /**
         * Exact, case-sensitive match against dataTypeStr. Any other text, for example "Numeric",
         * gives UNSUPPORTED instead of throwing.
         */
        fun getFromStr(dataTypeStr: String): StateDataType {
            values().forEach { stateDataType ->
                if (stateDataType.dataTypeStr == dataTypeStr) {
                    return stateDataType
                }
            }
            return UNSUPPORTED
        }
    }
}
