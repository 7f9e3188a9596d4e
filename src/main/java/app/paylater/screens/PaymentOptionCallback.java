/*
 * Forwards one value from a payment option control to the payment screens, together with the
 * stored TwoArgFunction and content. Kind 0 expects a PaymentOptionType, kind 1 an edited amount
 * string, and any other kind a credit card type record.
 */
package app.paylater.screens;

import com.bralenor.deliveryrun.dto.ActiveCreditCardTypesDto;
import com.bralenor.driver.features.paylater.domain.PaymentOptionType;

import app.functions.OneArgFunction;
import app.functions.TwoArgFunction;

import payment.PaymentOptionContent;

public final class PaymentOptionCallback implements OneArgFunction {
    public final int kind;
    public final PaymentOptionContent callbacks;
    public final TwoArgFunction viewModelState;

    public PaymentOptionCallback(TwoArgFunction viewModelState, PaymentOptionContent callbacks, int kind) {
        this.kind = kind;
        this.viewModelState = viewModelState;
        this.callbacks = callbacks;
    }

    @Override // app.functions.OneArgFunction
    public final Object invoke(Object value) {
        // The value's runtime type must match kind. For example, kind 1 given a PaymentOptionType
        // throws ClassCastException.
        switch (this.kind) {
            case 0:
                return PaymentScreensKt.onPaymentTypeChanged(this.viewModelState, this.callbacks, (PaymentOptionType) value);
            case 1:
                return PaymentScreensKt.onAmountEdited(this.viewModelState, this.callbacks, (String) value);
            default:
                return PaymentScreensKt.onCreditCardTypeSelected(this.viewModelState, this.callbacks, (ActiveCreditCardTypesDto) value);
        }
    }
}
