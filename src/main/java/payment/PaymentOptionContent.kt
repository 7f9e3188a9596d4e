/*
 * Describes one payment line. The default id is a new random UUID for each instance, so two lines
 * with equal fields still differ under equals.
 */
package payment

import com.bralenor.deliveryrun.dto.ActiveCreditCardTypesDto
import com.bralenor.driver.features.paylater.domain.PaymentOptionType
import java.math.BigDecimal
import java.util.UUID

data class PaymentOptionContent(
    val id: String = UUID.randomUUID().toString(),
    val paymentOption: PaymentOptionType,
    val amount: BigDecimal,
    val creditCardType: ActiveCreditCardTypesDto? = null,
    val isPrePaid: Boolean = false,
){

    /**
     * A credit option needs a card type, and any other option is valid only when it is cash.
     */
    fun isValid(): Boolean = if(paymentOption.isCredit()){
        creditCardType != null
    }else{
        paymentOption.isCash()
    }
}
