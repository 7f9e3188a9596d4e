/*
 * How a tip is paid and its amount, which is zero by default.
 */
package payment

import com.bralenor.driver.features.paylater.domain.PaymentOptionType
import java.math.BigDecimal

data class TipPaymentMethod(
    val optionType: PaymentOptionType,
    val amount: BigDecimal = BigDecimal.ZERO
)
