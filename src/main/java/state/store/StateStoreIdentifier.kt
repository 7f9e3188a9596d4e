/*
 * Parses a dotted state identifier into an access level, a data type and a key, and records
 * whether the result is usable. The init block splits the string, checks the token count and the
 * literal "state" token, and then fills the fields. The factory methods and the secondary
 * constructor build such a string first, so the same init parse always runs.
 */
package state.store

import com.dortelor.multidecisionengine.models.StateAccessLevel
import com.dortelor.multidecisionengine.models.StateDataType
import com.dortelor.multidecisionengine.util.StateAttributeToken

/** Identifier of the form "<access level>.state.<data type>.<key>", e.g. "app.state.string.key". */
data class StateStoreIdentifier(val fullAttributeIdentifier: String) {
    /**
     * Equality and hashCode come only from fullAttributeIdentifier, because these mutable fields
     * are declared in the class body.
     */
    var stateAccessLevel: StateAccessLevel
    var stateDataType : StateDataType
    var stateStoreKey : String = ""

    private var isValid = false

    companion object {

        /**
         * Matches the enum names case-insensitively by upper-casing the input, and unknown text
         * yields UNSUPPORTED.
         */
        fun getAccessLevel(accessLevelStr: String): StateAccessLevel {
                val level =
                    StateAccessLevel.values().firstOrNull { it.name == accessLevelStr.uppercase() } ?: StateAccessLevel.UNSUPPORTED

            return level
        }

        /**
         * Only the exact lowercase texts "string" and "numeric" are recognised, so "String" gives
         * UNSUPPORTED.
         */
        fun getDataType(dataTypeStr: String): StateDataType {
            if (dataTypeStr == "string") {
                return StateDataType.STRING
            } else if (dataTypeStr == "numeric") {
                return StateDataType.NUMERIC
            }
            return StateDataType.UNSUPPORTED
        }

        fun isValidAttributeStoreKey (tokens: List<String>): Boolean {
            val accessLevelStr = tokens[StateAttributeToken.STATE_IDX.ordinal]
            val accessLevel = StateAccessLevel.values().firstOrNull { it.name == accessLevelStr.uppercase() } ?: StateAccessLevel.UNSUPPORTED
            // A key that contains a dot adds tokens, so the count no longer matches and the
            // identifier stays invalid.
            if (tokens.size == StateAttributeToken.values().size && accessLevel != StateAccessLevel.UNSUPPORTED && tokens[StateAttributeToken.STATE_ATTR_IDX.ordinal] == "state") {
                return true
            }
            return false
        }

        fun forAppStore(stateDataType: StateDataType, stateStoreKey: String): StateStoreIdentifier {
            val stateIdentifiier = "app.state." + stateDataType.dataTypeStr + "." + stateStoreKey
                            return StateStoreIdentifier(stateIdentifiier)
        }

        fun forUserStore(stateDataType: StateDataType, stateStoreKey: String): StateStoreIdentifier {
            val stateIdentifiier = "user.state." + stateDataType.dataTypeStr + "." + stateStoreKey
            return StateStoreIdentifier(stateIdentifiier)
        }
    }


    fun getAccessLevel (): StateAccessLevel {
        return stateAccessLevel
    }

    /**
     * Parses the argument and does not look at this instance's stateDataType.
     */
    fun getDataType(dataTypeStr: String): StateDataType   {
        return Companion.getDataType(dataTypeStr)
    }

    init {
        val invalidState = StateAccessLevel.UNSUPPORTED
        stateAccessLevel = invalidState
        stateDataType = StateDataType.UNSUPPORTED
        val splitStrs = fullAttributeIdentifier.split(".")

        if (Companion.isValidAttributeStoreKey(splitStrs)) {
            stateAccessLevel = Companion.getAccessLevel(splitStrs[StateAttributeToken.STATE_IDX.ordinal])
            stateDataType = Companion.getDataType(splitStrs[StateAttributeToken.DATA_TYPE_IDX.ordinal])
            stateStoreKey =  splitStrs[StateAttributeToken.VARIABLE_NAME_IDX.ordinal]
        }
        // Validity depends on the data type alone. When the type is unsupported, the access level
        // and key are reset, so a half-parsed identifier keeps no partial data.
        if (stateDataType != StateDataType.UNSUPPORTED) {
            isValid = true
        } else {
            stateAccessLevel = invalidState
            stateStoreKey = ""
        }
    }

    /**
     * The primary init first parses the built user string. The assignments below then override its
     * results, so this instance is marked valid with the given type and key whatever that parse
     * produced.
     */
    constructor(stateDataType: StateDataType, stateStoreKey: String): this(
        "user.state." + stateDataType.dataTypeStr + "." + stateStoreKey) {
        this.stateDataType = stateDataType
        this.stateStoreKey = stateStoreKey
        stateAccessLevel = StateAccessLevel.USER
        isValid = true
    }

    fun isValidIdentifier(): Boolean {
        return isValid
    }
}
