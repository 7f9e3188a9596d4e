/*
 * Builds the payment summary content from an order's payment options, an optional tip and an
 * optional prepaid amount. totalValue adds the option amounts and the tip.
 * createPaymentSummaryList turns the same inputs into labelled rows with formatted currency
 * values: prepaid first, then order payments, then the tip.
 */
package payment

import androidx.compose.ui.text.AnnotatedString
import com.bralenor.driver.R
import com.bralenor.driver.features.paylater.domain.PaymentOptionType
import java.math.BigDecimal
import app.util.CurrencyUtils

class PaymentSummary(
    val order: PaymentInfoContent?,
    val tips: TipsContent?,
    val hasPrePaidPayment: Boolean,
    val prePaidPayment: BigDecimal
) : PaymentContent {
    override val titleRes: Int
        get() = R.string.payment_summary_title

    val totalValue: BigDecimal
        get() {
            // Returns zero when the order or its options are null, so a tip alone is never
            // counted, and the prepaid amount is never included. For example, options of 10 and 5
            // with a tip of 2 give 17.
            val orderTotal = order?.paymentOptions?.sumOf { it.amount } ?: return BigDecimal.ZERO
            val tipAmount = tips?.tipPaymentMethod?.amount ?: BigDecimal.ZERO
            return orderTotal + tipAmount
        }

    override val subTitle: AnnotatedString?
        get() = null
    override fun isCompleteRetryFailed() = false

    fun createPaymentSummaryList(): List<SummaryItem> {
        val result = mutableListOf<SummaryItem>()
        // Numbering continues from the prepaid row into the order rows, so with prepaid the first
        // card becomes #2.
        var orderCount = 0

        if (order == null) return emptyList()

        if (hasPrePaidPayment) {
            orderCount++
            result.add(
                SummaryItem(
                    label = "Payment Method #${orderCount}",
                    value = CurrencyUtils.formatCurrency(prePaidPayment),
                    isPrePaid = true
                )
            )
        }

        // A cash order yields a single row valued by filledPayment instead of one row per option.
        if (order.isCashPayment()) {
            orderCount++
            result.add(
                SummaryItem(
                    label = "Payment Method #$orderCount - Cash",
                    value = CurrencyUtils.formatCurrency(order.filledPayment()),
                    isPrePaid = false
                )
            )
        } else {
            order.paymentOptions.forEachIndexed { index, payment ->
                orderCount++

                val type = when {
                    payment.paymentOption.isCash -> "Cash"
                    else -> payment.creditCardType?.description
                }

                result.add(
                    SummaryItem(
                        label = "Payment Method #${orderCount} – $type",
                        value = CurrencyUtils.formatCurrency(payment.amount),
                        isPrePaid = false
                    )
                )
            }
        }

        // The tip row comes last and has no number; any option type other than CASH is labelled as
        // a credit tip.
        tips?.tipPaymentMethod?.let { tipMethod ->
            result.add(
                SummaryItem(
                    label = if (tipMethod.optionType == PaymentOptionType.CASH) "Cash Tip" else "Credit Tip",
                    value = CurrencyUtils.formatCurrency(tipMethod.amount),
                    isPrePaid = false
                )
            )
        }

        return result
    }

}
