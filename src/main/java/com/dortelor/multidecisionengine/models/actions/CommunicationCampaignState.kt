/*
 * Enumerates four campaign states, telling expiry apart from manual and automatic closing.
 */
package com.dortelor.multidecisionengine.models.actions

enum class CommunicationCampaignState {
    NEW,
    EXPIRED,
    MANUALLY_CLOSED,
    AUTOMATICALLY_CLOSED
}
