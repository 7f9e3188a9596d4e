package com.bralenor.driver.viewmodels

/**
 * Tip tab filter types, handled in the [TipViewModel]
 */
enum class TipFilterType {
    /** Filter for all tips **/
    ALL,

    /** Filter for prepaid tips **/
    PRE_PAID,

    /** Filter for post-order tips **/
    POST_ORDER,

    /** Filter for cash tips **/
    CASH,

    /** Filter for card tips **/
    CARD
}
