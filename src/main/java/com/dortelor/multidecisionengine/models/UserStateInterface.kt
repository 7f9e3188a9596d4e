/*
 * Defines a per-app, per-user key-value store for numeric, string and zoned date-time values, with
 * typed accessors left abstract. get uses a StateStoreIdentifier's data type to pick the typed
 * getter for its key, and wraps the result as an AttributeValue. put writes a map of
 * AttributeValues through the matching typed setters, and registerNumericVariables seeds missing
 * numeric keys with zero.
 */
package com.dortelor.multidecisionengine.models

import com.dortelor.multidecisionengine.attribute.AttributeValue
import com.dortelor.multidecisionengine.attribute.MPDEDoesNotExists
import com.dortelor.multidecisionengine.attribute.MPDEException
import com.dortelor.multidecisionengine.attribute.MPDENumeric
import com.dortelor.multidecisionengine.attribute.StringAttributeValue
import com.dortelor.multidecisionengine.attribute.ZoneDateTimeAttributeValue
import com.dortelor.multidecisionengine.util.ZonedInstant
import kotlinx.serialization.Serializable
import state.store.StateStoreIdentifier

@Serializable
abstract class UserStateInterface {
    abstract fun putNumeric(appId: String, userId: String, key: String, value: Double)
    abstract fun putString(appId: String, userId: String, key: String, value: String)
    /**
     * The typed getters return null when nothing is stored. get turns that into MPDEDoesNotExists,
     * and registerNumericVariables treats it as a key to seed.
     */
    abstract fun getNumeric(appId: String, userId: String, key: String): Double?
    abstract fun getZonedDateTime(appId: String, userId: String, key: String): ZonedInstant?
    abstract fun getString(appId: String, userId: String, key: String): String?
    abstract fun removeNumeric(appId: String, userId: String, key: String)
    abstract fun removeString(appId: String, userId: String, key: String)
    abstract fun putZonedDateTime(appId: String, userId: String, key: String, value: ZonedInstant)
    abstract fun removeZonedDateTime(appId: String, userId: String, key: String)

    fun get(appId: String, userId: String, stateStoreId: StateStoreIdentifier): AttributeValue {
        // An identifier that fails isValidIdentifier yields MPDEException without touching the
        // store, which keeps it distinct from a merely missing value.
        if(stateStoreId.isValidIdentifier()) {
            when (stateStoreId.stateDataType) {
                StateDataType.STRING -> {
                    val strValue = getString(appId, userId, stateStoreId.stateStoreKey)
                    return if (strValue != null) {
                        StringAttributeValue(strValue)
                    } else {
                        MPDEDoesNotExists
                    }
                }

                StateDataType.NUMERIC -> {
                    val numericValue = getNumeric(appId, userId, stateStoreId.stateStoreKey)
                    return if (numericValue != null) {
                        MPDENumeric(numericValue)
                    } else {
                        MPDEDoesNotExists
                    }
                }

                StateDataType.ZONED_DATE_TIME -> {
                    val dateTime = getZonedDateTime(appId, userId, stateStoreId.stateStoreKey)
                    return if (dateTime != null) {
                        ZoneDateTimeAttributeValue(dateTime)
                    } else {
                        MPDEDoesNotExists
                    }
                }

                else -> {
                    // A valid identifier whose type is UNSUPPORTED yields MPDEDoesNotExists, the
                    // same result as a missing key.
                    return MPDEDoesNotExists
                }
            }
        }
        return MPDEException
    }

    /**
     * Each entry goes to the setter that matches its runtime type, with the map key as the store
     * key. Entries of any other AttributeValue, such as MPDEDoesNotExists, are skipped, and
     * nothing is removed.
     */
    fun put(appId: String, userId: String, context: Map<String, AttributeValue>) {
        for (entry in context) {
            if(entry.value is MPDENumeric) {
                putNumeric(appId, userId, entry.key, (entry.value as MPDENumeric).value)
            }else if(entry.value is StringAttributeValue) {
                putString(appId, userId, entry.key, (entry.value as StringAttributeValue).value )
            }else if(entry.value is ZoneDateTimeAttributeValue) {
                putZonedDateTime(appId, userId, entry.key, (entry.value as ZoneDateTimeAttributeValue).value )
            }
        }
    }

    fun registerNumericVariables(appId: String, userId: String, numericVariables: List<String>) {
        for(numericVariable in numericVariables) {
            // 0.0 is written only where getNumeric returns null, so an existing value is never
            // overwritten. With numericVariables [a, b] and a already 5.0, only b is set to 0.0.
            if (getNumeric(appId, userId, numericVariable) == null) {
                putNumeric(appId, userId, numericVariable, 0.0)
            }
        }
    }
}
