/*
 * Base for rule state stores. get turns a state-store identifier into a typed attribute value: it
 * dispatches on the identifier's data type to the subclass's numeric or string lookup, and every
 * lookup is scoped by app, group, rule set and rule ids. Subclasses supply the storage through the
 * abstract lookups and the rule-enable methods.
 */
package com.dortelor.multidecisionengine.models

import com.dortelor.multidecisionengine.attribute.AttributeValue
import com.dortelor.multidecisionengine.attribute.MPDEDoesNotExists
import com.dortelor.multidecisionengine.attribute.MPDEException
import com.dortelor.multidecisionengine.attribute.MPDENumeric
import com.dortelor.multidecisionengine.attribute.StringAttributeValue
import kotlinx.serialization.Serializable
import state.store.StateStoreIdentifier

private val logger = RuleConfigStateLog.logger

@Serializable
abstract class RuleConfigStateInterface {

    fun get(appId:String,groupId: String,ruleSetId: String,ruleId: String,stateStoreId: StateStoreIdentifier) : AttributeValue {
        return try {
            // An identifier that fails validation yields MPDEException without touching the store.
            if(stateStoreId.isValidIdentifier()){
                // Only NUMERIC and STRING reach the store; any other data type gives
                // MPDEDoesNotExists.
                when(stateStoreId.stateDataType){
                    StateDataType.NUMERIC -> {
                        MPDENumeric(
                            this.getNumeric(
                                appId = appId,
                                groupId = groupId,
                                ruleSetId = ruleSetId,
                                ruleId = ruleId,
                                key = stateStoreId.stateStoreKey
                                )
                        )
                    }
                    StateDataType.STRING -> {
                        StringAttributeValue(
                            this.getString(
                                appId = appId,
                                groupId = groupId,
                                ruleSetId = ruleSetId,
                                ruleId = ruleId,
                                key = stateStoreId.stateStoreKey
                            )
                        )
                    }
                    else -> {
                        MPDEDoesNotExists
                    }
                }
            }
            else{
                MPDEException
            }
        }
        catch (e: Exception) {
            logger.e("`${stateStoreId.fullAttributeIdentifier}` was not found!")
            MPDEException
        }
    }

    abstract fun enableRule(appId: String, groupId: String, ruleSetId: String, ruleId: String)

    @Deprecated("The engine no longer invoke this function. marked for deletion.")
    abstract fun getGroupIds(appId: String, ruleSetId: String, ruleId: String): List<String>

    /**
     * The numeric and string lookups receive the store key taken from the identifier; get wraps
     * their results and catches what they throw.
     */
    abstract fun getNumeric(appId: String, groupId: String, ruleSetId: String, ruleId: String, key: String): Double

    abstract fun getString(appId: String, groupId: String, ruleSetId: String, ruleId: String, key: String): String

    abstract fun isRuleEnabled(appId: String, groupId: String, ruleSetId: String, ruleId: String): Boolean

}
