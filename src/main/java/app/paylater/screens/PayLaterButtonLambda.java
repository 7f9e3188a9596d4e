/*
 * Packs a modifier, an int of flags and one state object into a function of a Composer and an int
 * that calls one of two composables. The kind tag picks the composable and decides how state is
 * cast.
 */
package app.paylater.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.functions.TwoArgFunction;
import app.functions.ZeroArgFunction;

import com.bralenor.driver.features.paylater.presentation.PayLaterScreenKt;

import payment.PaymentOptionContent;

public final class PayLaterButtonLambda implements TwoArgFunction {
    public final int flags;
    public final Modifier modifier;
    public final int kind;
    public final Object state;

    public PayLaterButtonLambda(Modifier modifier, Object state, int flags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.state = state;
        this.flags = flags;
    }

    @Override // app.functions.TwoArgFunction
    public final Object invoke(Object first, Object second) {
        int kind = this.kind;
        Composer composer = (Composer) first;
        int intValue = ((Integer) second).intValue();
        // With kind 0, state must be PaymentOptionContent; with any other kind, state must be a
        // ZeroArgFunction. A mismatched pair throws ClassCastException only when invoked.
        switch (kind) {
            case 0:
                return PaymentScreensKt.recomposePrePaidSection(this.modifier, (PaymentOptionContent) this.state, this.flags, composer, intValue);
            default:
                return PayLaterScreenKt.PayLaterActionButton(this.modifier, (ZeroArgFunction) this.state, this.flags, composer, intValue);
        }
    }
}
