/*
 * Turns one incoming value into a tips screen call with the stored view model and tips content.
 * Kind 0 expects a PaymentOptionType selection, and any other kind expects a String tip amount.
 */
package app.paylater.screens;

import com.bralenor.driver.features.paylater.domain.PaymentOptionType;
import com.bralenor.driver.features.paylater.presentation.PayLaterViewModel;

import app.functions.OneArgFunction;

import payment.TipsContent;

public final class PayLaterSelectionCallback implements OneArgFunction {
    public final int kind;
    public final TipsContent callbacks;
    public final PayLaterViewModel model;

    /**
     * Arguments come as kind, then content, then model. Swapping the two objects would not compile
     * because their types differ.
     */
    public PayLaterSelectionCallback(int kind, TipsContent tipsContent, PayLaterViewModel payLaterViewModel) {
        this.kind = kind;
        this.model = payLaterViewModel;
        this.callbacks = tipsContent;
    }

    @Override // app.functions.OneArgFunction
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return TipsScreenKt.onPaymentTypeSelected(this.model, this.callbacks, (PaymentOptionType) value);
            default:
                return TipsScreenKt.onTipAmountChanged(this.model, this.callbacks, (String) value);
        }
    }
}
