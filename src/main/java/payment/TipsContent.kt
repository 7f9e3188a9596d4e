/*
 * Holds the tips step state: whether the order is paid in cash and the chosen tip method. The
 * title comes from a resource, and the subtitle is built from a resource string.
 */
package payment

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import com.bralenor.driver.features.paylater.domain.PaymentOptionType

data class TipsContent(
    val isPaymentWithCash: Boolean,
    val tipPaymentMethod: TipPaymentMethod? = null
) : PaymentContent {
    override val titleRes get() = R.string.payment_tips_title
    override fun isCompleteRetryFailed() = false

    fun getAddTipText(): String {
        return if (isPaymentWithCash) "Add Cash Tip" else "Add Tip"
    }

    /**
     * Returns a copy holding a zero-amount tip method, CASH when isPaymentWithCash is true and
     * CREDIT otherwise. The current instance stays unchanged.
     */
    fun createDefaultTipPaymentMethod(): TipsContent {
        return if (isPaymentWithCash) {
            copy(
                tipPaymentMethod = TipPaymentMethod(PaymentOptionType.CASH)
            )
        } else {
            copy(
                tipPaymentMethod = TipPaymentMethod(PaymentOptionType.CREDIT)
            )
        }
    }

    override val subTitle: AnnotatedString
        get() = buildAnnotatedString { append(AppContainer.resourceHelper.getString(R.string.tip_description)) }
}
