/*
 * Lists the payment kinds an electronic tip can record.
 */
package com.bralenor.driver.protocol.gratuity.dto

enum class PaymentTypeDto {
    CREDIT_CARD,
    GIFT_CARD,
    UNKNOWN
}
