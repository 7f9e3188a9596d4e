/*
 * Captures tips content and the view model. When called with an animated visibility scope, a
 * Composer and an int, it renders the payment method selector for kind 0 or the add-tip button for
 * any other kind.
 */
package app.paylater.screens;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.runtime.Composer;

import app.functions.ThreeArgFunction;

import com.bralenor.driver.features.paylater.presentation.PayLaterViewModel;

import payment.TipsContent;

public final class PayLaterSheetLambda implements ThreeArgFunction {
    public final int kind;
    public final TipsContent callbacks;
    public final PayLaterViewModel model;

    public PayLaterSheetLambda(int kind, TipsContent tipsContent, PayLaterViewModel payLaterViewModel) {
        this.kind = kind;
        this.callbacks = tipsContent;
        this.model = payLaterViewModel;
    }

    @Override // app.functions.ThreeArgFunction
    public final Object invoke(Object first, Object second, Object third) {
        int kind = this.kind;
        // All three arguments are cast before the switch, so a wrong argument type fails the same
        // way in both branches.
        AnimatedVisibilityScope animatedVisibilityScope = (AnimatedVisibilityScope) first;
        Composer composer = (Composer) second;
        int intValue = ((Integer) third).intValue();
        switch (kind) {
            case 0:
                return TipsScreenKt.PaymentMethodSelector(this.callbacks, this.model, animatedVisibilityScope, composer, intValue);
            default:
                return TipsScreenKt.AddTipButton(this.callbacks, this.model, animatedVisibilityScope, composer, intValue);
        }
    }
}
