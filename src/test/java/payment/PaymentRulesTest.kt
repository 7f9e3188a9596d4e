/*
 * Checks card-type lookup by abbreviation and by description, which yields UNKNOWN for strings it
 * does not match, and the validity rule of a payment option: cash with an amount is valid, while
 * credit also needs a card type.
 */
package payment

import app.payment.creditcard.fromAbbreviationToCreditCard
import app.payment.creditcard.fromDescriptionToCreditCard
import com.bralenor.deliveryrun.dto.ActiveCreditCardTypesDto
import com.bralenor.driver.features.paylater.domain.CreditCardType
import com.bralenor.driver.features.paylater.domain.PaymentOptionType
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PaymentRulesTest {

    @Test
    fun cardTypeLookupFallsBackToUnknown() {
        assertEquals(CreditCardType.VISA, "VI".fromAbbreviationToCreditCard())
        assertEquals(CreditCardType.MASTERCARD, "MasterCard".fromDescriptionToCreditCard())
        // Lowercase "vi" gives UNKNOWN, so the test holds the abbreviation lookup to be
        // case-sensitive.
        assertEquals(CreditCardType.UNKNOWN, "vi".fromAbbreviationToCreditCard())
        assertEquals(CreditCardType.UNKNOWN, "".fromDescriptionToCreditCard())
    }

    @Test
    fun aCardPaymentNeedsItsCardTypeAndOrderTypesMapToOptions() {
        val amount = BigDecimal("12.50")
        assertTrue(PaymentOptionContent(paymentOption = PaymentOptionType.CASH, amount = amount).isValid())
        // The same credit payment without a creditCardType fails, and adding an
        // ActiveCreditCardTypesDto in the next assertion makes it valid.
        assertFalse(PaymentOptionContent(paymentOption = PaymentOptionType.CREDIT, amount = amount).isValid())
        assertTrue(
            PaymentOptionContent(
                paymentOption = PaymentOptionType.CREDIT, amount = amount,
                creditCardType = ActiveCreditCardTypesDto(4, "Visa")
            ).isValid()
        )
        // Order payment type strings map to options: "Cash" maps to CASH and "CreditCard" maps to
        // CREDIT.
        assertEquals(PaymentOptionType.CASH, PaymentOptionType.fromType("Cash"))
        assertEquals(PaymentOptionType.CREDIT, PaymentOptionType.fromType("CreditCard"))
    }
}
