package com.bralenor.driver.features.paylater.domain

/**
 * Card brands a pay-later card payment may name, by the short code and the name the back end uses.
 */
enum class CreditCardType(val abbreviation: String, val description: String) {
    AMERICAN_EXPRESS("AX", "American Express"),
    DINERS_CLUB("DC", "Diners Club"),
    DISCOVER("DS", "Discover"),
    JCB("JC", "JCB"),
    MASTERCARD("MC", "MasterCard"),
    OPTIMA("OP", "Optima"),
    VISA("VI", "Visa"),
    ENROUTE("ER", "enRoute"),
    BLUE_LINE("BL", "Blue Line"),
    UNKNOWN("", "Unknown")
}
