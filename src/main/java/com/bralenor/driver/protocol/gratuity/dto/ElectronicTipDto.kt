/*
 * Describes one electronic tip: payment sequence, payment type, tip amounts at three stages, card
 * details and remaining balance, each bound to a same-named JSON key.
 */
package com.bralenor.driver.protocol.gratuity.dto

import com.fasterxml.jackson.annotation.JsonProperty

import java.math.BigDecimal

/**
 * Only orderPaySeq (0) and isEmv (false) have defaults; every other argument must be passed, even
 * if null.
 */
data class ElectronicTipDto(
    @JsonProperty("orderPaySeq")
    var orderPaySeq: Int = 0,

    @JsonProperty("paymentType")
    var paymentType: PaymentTypeDto?,

    @JsonProperty("preOrderTipAmount")
    var preOrderTipAmount: BigDecimal?,

    @JsonProperty("receiptTipAmount")
    var receiptTipAmount: BigDecimal?,

    @JsonProperty("postOrderTipAmount")
    var postOrderTipAmount: BigDecimal?,

    @JsonProperty("isEmv")
    var isEmv: Boolean = false,

    @JsonProperty("cardNumber")
    var cardNumber: String?,

    @JsonProperty("cardName")
    var cardName: String?,

    @JsonProperty("remainingBalance")
    var remainingBalance: BigDecimal?
)
