/*
 * Lists the named analytics events, and each constant carries a fixed label string in eventValue.
 * A constant's name often differs from its label, so code that needs the label must read
 * eventValue rather than name.
 */
package com.bralenor.driver.analytics

enum class AdobeEventNames(val eventValue: String) {
    /**
     * For example, SWIPE_UP yields "Drawer Slider", not its own name.
     */
    SWIPE_UP("Drawer Slider"),
    MAP_TAP("Static Route Map"),
    NAVIGATION_BUTTON("Nav"),
    CALL_STORE_BUTTON("Call Store"),
    CALL_911_BUTTON("Call 911"),
    CALL_CUSTOMER("Call Customer"),
    CONTEXT_MENU("Context Menu"),
    INVISIBLE("Invisible"),
    VISIBLE("Visible"),
    LOGOUT("Logout"),
    FEEDBACK("Feedback"),
    COMPLETE_BUTTON("Complete Button"),
    /**
     * CHECKBOX's label names the terms agreement button, not a generic checkbox.
     */
    CHECKBOX("Agree to T&C Button"),
    LOGIN_BUTTON("Login Button"),
    SETTINGS_BUTTON("Settings Button"),
    TROUBLE_LOGGING_IN("Trouble Logging In"),
    TERMS_AND_CONDITIONS("Terms and Conditions"),
    ORDER_DETAILS("Order Details"),
    RESUBMIT("Resubmit Store Number"),
    STORE_NUMBER_BUTTON("Enter Store Number Button"),
    BACK_BUTTON("Back Button"),
    MUTE_BUTTON("Mute Button"),
    TRY_AGAIN("Try Again Button"),
    CONFIRM_REARRANGE("Confirm Rearrange Button"),
    LOGIN_SUCCESS("Login Success"),
    LOGOUT_SUCCESS("Logout Success"),
    FETCH_ORDERS("Fetch Orders"),
    END_RUN("End Run"),
    CASH_BOX("Cash Tip Box"),
    CARD_BOX("CC Tip Box"),
    TOTAL_BOX("Total Cash box"),
    ENTER_TIP("Enter Tip Button"),
    /**
     * These three spinner labels share the prefix "Select filter button/ " and differ only in the
     * tip kind that follows it.
     */
    CASH_SPINNER("Select filter button/ Cash Tip"),
    CARD_SPINNER("Select filter button/ CC Tip"),
    TOTAL_SPINNER("Select filter button/ Total Tip"),
    EDIT_TIP("Edit Tip"),
    MANUAL_CHECK_IN_BUTTON("Manual Check In button"),
    /**
     * This popup event is paired with the accepted and declined outcomes below.
     */
    NAV_SDK_POPUP("Google Maps Permission Popup"),
    NAV_SDK_ACCEPTED("Google Terms accepted"),
    NAV_SDK_DECLINED("Google Terms declined")
}
