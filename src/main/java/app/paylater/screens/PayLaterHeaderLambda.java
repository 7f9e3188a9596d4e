/*
 * Wraps a PaymentSummary into a function of a Composer and an int. Kind 0 renders the total value
 * text, and any other kind renders the whole summary content.
 */
package app.paylater.screens;

import androidx.compose.runtime.Composer;

import app.functions.TwoArgFunction;

import payment.PaymentSummary;

public final class PayLaterHeaderLambda implements TwoArgFunction {
    public final int kind;
    public final PaymentSummary state;

    public PayLaterHeaderLambda(PaymentSummary paymentSummary, int kind) {
        this.kind = kind;
        this.state = paymentSummary;
    }

    @Override // app.functions.TwoArgFunction
    public final Object invoke(Object first, Object second) {
        int kind = this.kind;
        Composer composer = (Composer) first;
        int intValue = ((Integer) second).intValue();
        // Any kind other than 0, not only 1, takes the default branch.
        switch (kind) {
            case 0:
                return SummaryScreenKt.totalValueText(this.state, composer, intValue);
            default:
                return SummaryScreenKt.paymentSummaryContent(this.state, composer, intValue);
        }
    }
}
