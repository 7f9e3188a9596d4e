/*
 * Enumerates the engine's action kinds and filters action lists down to a fixed production subset
 * unless debug actions are requested. Order of the input list is kept either way.
 */
package com.dortelor.multidecisionengine.models.actions

enum class ActionType {
    ADD_SEGMENT,
    SEND_PUSH,
    ADD_MOMENT,
    SCHEDULE_TRIGGER,
    DO_NOTHING,
    DEBUG,
    NO_MATCH,
    MULTI_ACTION,
    UPDATE_STATE,
    UPDATE_STATE_IF_EXPIRED,
    SEND_IN_APP,
    SEND_SMART_TIPS,
    SEND_COURSE,
    CHALLENGE,
    STREAK,
    UPDATE_RANKING,
    GROUP_FEED_MESSAGE,
    BADGE,
    COMMUNICATION_CAMPAIGN,
    NOTIFICATION,
    AGGREGATION_REQUEST,
    ;

    companion object {
        /**
         * Built fresh on every call; DEBUG, DO_NOTHING, NO_MATCH, SEND_PUSH and every other
         * unlisted type count as non-production.
         */
        private fun getProdActionTypes(): Set<ActionType> {
            return setOf(
                ADD_SEGMENT,
                AGGREGATION_REQUEST,
                BADGE,
                CHALLENGE,
                COMMUNICATION_CAMPAIGN,
                GROUP_FEED_MESSAGE,
                NOTIFICATION,
                UPDATE_RANKING,
                SCHEDULE_TRIGGER,
                STREAK,
            )
        }

        fun getProdActions(
            listOfActions: List<Action>,
            includeDebugActions: Boolean,
        ): List<Action> {
            // Example: actions typed [BADGE, DEBUG, STREAK] become [BADGE, STREAK] when the flag
            // is false, and the same list is returned unchanged when it is true.
            return if (includeDebugActions) {
                listOfActions
            } else {
                listOfActions.filter { it.actionType in getProdActionTypes() }
            }
        }
    }
}
