/*
 * Defines four run states; the enum itself enforces no order between them.
 */
package com.bralenor.driver.domain.run

enum class RunState {
    NO_ORDER,
    ORDER_ASSIGNED,
    LEFT_STORE,
    BACK_TO_STORE,
}
