/*
 * Event kinds that a FirebaseDataDto names in its orderEvent field.
 */
package com.bralenor.driver.protocol

enum class FCMOrderEvent {
    DISPATCHED,
    LOG_OUT,
    END_RUN,
    AUTO_CHECK_IN_FAILED,
    CANCEL_RUN
}
