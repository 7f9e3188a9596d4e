/*
 * Converts card type strings into CreditCardType values, either by abbreviation or by description,
 * and lists the nine known types. UNKNOWN is left out of the list and is what both conversions
 * return when nothing matches.
 */
package app.payment.creditcard

import com.bralenor.driver.features.paylater.domain.CreditCardType

val creditCardTypeList = listOf(
    CreditCardType.AMERICAN_EXPRESS,
    CreditCardType.DINERS_CLUB,
    CreditCardType.DISCOVER,
    CreditCardType.JCB,
    CreditCardType.MASTERCARD,
    CreditCardType.OPTIMA,
    CreditCardType.VISA,
    CreditCardType.ENROUTE,
    CreditCardType.BLUE_LINE
)


/**
 * Matching is exact and case-sensitive, and branches are checked top to bottom, so if two types
 * shared an abbreviation the earlier one would win. For example, VISA's abbreviation with a
 * trailing space yields UNKNOWN.
 */
fun String.fromAbbreviationToCreditCard(): CreditCardType {
    return when (this) {
        CreditCardType.AMERICAN_EXPRESS.abbreviation -> CreditCardType.AMERICAN_EXPRESS
        CreditCardType.DINERS_CLUB.abbreviation -> CreditCardType.DINERS_CLUB
        CreditCardType.DISCOVER.abbreviation -> CreditCardType.DISCOVER
        CreditCardType.JCB.abbreviation -> CreditCardType.JCB
        CreditCardType.MASTERCARD.abbreviation -> CreditCardType.MASTERCARD
        CreditCardType.OPTIMA.abbreviation -> CreditCardType.OPTIMA
        CreditCardType.VISA.abbreviation -> CreditCardType.VISA
        CreditCardType.ENROUTE.abbreviation -> CreditCardType.ENROUTE
        CreditCardType.BLUE_LINE.abbreviation -> CreditCardType.BLUE_LINE
        else -> CreditCardType.UNKNOWN
    }
}

/**
 * Follows the same rules as the abbreviation lookup, but compares against each type's description.
 */
fun String.fromDescriptionToCreditCard(): CreditCardType {
    return when (this) {
        CreditCardType.AMERICAN_EXPRESS.description -> CreditCardType.AMERICAN_EXPRESS
        CreditCardType.DINERS_CLUB.description -> CreditCardType.DINERS_CLUB
        CreditCardType.DISCOVER.description -> CreditCardType.DISCOVER
        CreditCardType.JCB.description -> CreditCardType.JCB
        CreditCardType.MASTERCARD.description -> CreditCardType.MASTERCARD
        CreditCardType.OPTIMA.description -> CreditCardType.OPTIMA
        CreditCardType.VISA.description -> CreditCardType.VISA
        CreditCardType.ENROUTE.description -> CreditCardType.ENROUTE
        CreditCardType.BLUE_LINE.description -> CreditCardType.BLUE_LINE
        else -> CreditCardType.UNKNOWN
    }
}
