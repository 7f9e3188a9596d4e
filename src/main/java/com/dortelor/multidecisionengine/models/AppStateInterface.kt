/*
 * Reads a typed value from an app state store and wraps it as an AttributeValue. The concrete get
 * chooses one of three abstract typed readers from the identifier's data type, and a subclass
 * supplies those readers for a given app id, group id and key.
 */
package com.dortelor.multidecisionengine.models

import com.dortelor.multidecisionengine.attribute.AttributeValue
import com.dortelor.multidecisionengine.attribute.MPDEDoesNotExists
import com.dortelor.multidecisionengine.attribute.MPDEException
import com.dortelor.multidecisionengine.attribute.MPDENumeric
import com.dortelor.multidecisionengine.attribute.StringAttributeValue
import com.dortelor.multidecisionengine.attribute.ZoneDateTimeAttributeValue
import com.dortelor.multidecisionengine.util.ZonedInstant
import state.store.StateStoreIdentifier
import kotlinx.serialization.Serializable

@Serializable
abstract class AppStateInterface() {

    fun get(appId: String, groupId: String, stateStoreId: StateStoreIdentifier): AttributeValue {
        // An identifier that fails its own validity check yields MPDEException without calling any
        // reader.
        if (stateStoreId.isValidIdentifier()) {
            return when (stateStoreId.stateDataType) {
                StateDataType.NUMERIC -> {
                    MPDENumeric(getNumeric(appId, groupId, stateStoreId.stateStoreKey))
                }
                StateDataType.STRING -> {
                    StringAttributeValue(getString(appId, groupId, stateStoreId.stateStoreKey))
                }
                StateDataType.ZONED_DATE_TIME -> {
                    ZoneDateTimeAttributeValue(
                        getZonedDateTime(
                            appId,
                            groupId,
                            stateStoreId.stateStoreKey
                        )
                    )
                }
                else -> {
                    // A data type with no reader here yields MPDEDoesNotExists, which keeps it
                    // distinct from the MPDEException returned for an invalid identifier.
                    MPDEDoesNotExists
                }
            }

        } else {
            return MPDEException
        }
    }

    /**
     * Each reader receives only the store key, because get has already chosen the data type.
     */
    abstract fun getString(appId: String, groupId: String, key: String):String
    abstract fun getNumeric(appId: String, groupId: String, key: String): Double
    abstract fun getZonedDateTime(appId: String, groupId: String, key: String): ZonedInstant


}
