package com.bralenor.driver.viewmodels

/**
 * An enumeration to represent the various states that can be represented to a user when they
 * try to submit feedback
 *
 */
enum class FeedbackState {

    /**
     * When the user has not yet submitted feedback, the default state
     */
    NO_FEEDBACK,

    /**
     * When the user has submitted feedback, and it has successfully been received
     */
    SUCCESS,

    /**
     * When the user has attempted to submit feedback, and it was unsuccessful
     */
    FAILURE
}
