/*
 * Holds one order's payment split across options and checks it against the amount due. Only
 * options not marked prepaid count toward the filled sum, and that sum drives remainingPayment,
 * errorMessage and isValid. userFilledAmount instead formats the total of every option, prepaid
 * ones included. The subtitle joins a resource string with the formatted total in bold, followed
 * by a period.
 */
package payment

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import app.util.CurrencyUtils
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import java.math.BigDecimal
import java.math.BigInteger

data class PaymentInfoContent(
    val orderNumber: Int,
    val totalPaymentFormatted: String,
    val paymentOptions: List<PaymentOptionContent>,
    val paymentDue: BigDecimal,
) : PaymentContent {

    private fun getSumOnlyFilledPayment(): BigDecimal {
        return paymentOptions.filter { !it.isPrePaid }.sumOf { it.amount }
    }

    fun filledPayment(): BigDecimal {
        return getSumOnlyFilledPayment()
    }

    fun remainingPayment(): BigDecimal {
        return paymentDue.subtract(filledPayment())
    }

    val errorMessage: String?
        get() {
            // compareTo ignores scale, so 10.0 and 10.00 count as equal here; for example, due 50
            // and filled 45 gives "Add" with 5 formatted.
            val diff = getSumOnlyFilledPayment().compareTo(paymentDue)
            if (diff > 0) {//Bigger
                val amount = getSumOnlyFilledPayment().subtract(paymentDue)
                return "Subtract ${CurrencyUtils.formatCurrency(amount)}"
            } else if (diff < 0) {//Less
                val amount = paymentDue.subtract(getSumOnlyFilledPayment())
                return "Add ${CurrencyUtils.formatCurrency(amount)}"
            }
            return null
        }

    override fun isCompleteRetryFailed(): Boolean = false

    val userFilledAmount
        get() = CurrencyUtils.formatCurrency(
            paymentOptions.sumOf {
                it.amount
            }
        )

    fun isCashPayment(): Boolean {
        // Returns true for an empty list, since all() holds when there are no elements.
        return paymentOptions.all { it.paymentOption.isCash() }
    }

    val isValid: Boolean get() {
        if(paymentOptions.filter { !it.isPrePaid }.any { !it.isValid() }){
            return false
        }
        // BigDecimal equals also compares scale, so both sides are normalized first: 10.50 and
        // 10.5 both become 10.5, and any zero becomes a scale-0 zero.
        return getSumOnlyFilledPayment().normalize() == paymentDue.normalize()
    }

    /**
     * Zero is mapped to an explicit scale-0 value, so every zero compares equal whatever scale it
     * had before.
     */
    private fun BigDecimal.normalize(): BigDecimal = if (this.signum() == 0) {
        BigDecimal(BigInteger.ZERO, 0)
    } else {
        this.stripTrailingZeros()
    }

    override val titleRes: Int
        get() = R.string.payment_info_title
    override val subTitle: AnnotatedString?
        get() {
            return buildAnnotatedString {
                append(
                    AppContainer.resourceHelper.getString(
                        R.string.complete_called_save_order_payment_due_sub_title_1,
                    )
                )
                append(" ")
                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.Bold,
                    )
                ) {
                    append(totalPaymentFormatted)
                }
                append(".")
            }
        }
}
