/*
 * Wraps a SummaryItem into a function of a Composer and an int. It renders the item's label text
 * when kind is 0 and its value text for any other kind.
 */
package app.paylater.screens;

import androidx.compose.runtime.Composer;

import app.functions.TwoArgFunction;

import payment.SummaryItem;

public final class PayLaterFooterLambda implements TwoArgFunction {
    public final int kind;
    public final SummaryItem state;

    public PayLaterFooterLambda(SummaryItem summaryItem, int kind) {
        this.kind = kind;
        this.state = summaryItem;
    }

    @Override // app.functions.TwoArgFunction
    public final Object invoke(Object first, Object second) {
        int kind = this.kind;
        Composer composer = (Composer) first;
        int intValue = ((Integer) second).intValue();
        // The int is unboxed from the second argument before the switch. A non-Integer there
        // throws ClassCastException before either call.
        switch (kind) {
            case 0:
                return SummaryScreenKt.paymentLabelText(this.state, composer, intValue);
            default:
                return SummaryScreenKt.paymentValueText(this.state, composer, intValue);
        }
    }
}
