/*
 * Holds the arguments for one of two composable calls and replays them when invoked with a
 * Composer and an int. Only the two constructors set kind: the first sets 0 and stores payment
 * content, a list and a TwoArgFunction for the payment method section. The second sets 1 and
 * stores two strings and an image request value for PayLaterImage, so the default branch always
 * means the image form.
 */
package app.paylater.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.functions.TwoArgFunction;

import com.bralenor.driver.features.paylater.presentation.PayLaterScreenKt;

import payment.PaymentOptionContent;

import java.util.List;

public final class PayLaterContentLambda implements TwoArgFunction {
    public final int amount;
    public final int kind;
    public final Modifier modifier;
    /**
     * options, items and onAction are typed Object because what they hold depends on kind. invoke
     * casts them back to the types the matching constructor stored.
     */
    public final Object onAction;
    public final Object options;
    public final int flags;
    public final Object items;

    public PayLaterContentLambda(Modifier modifier, int amount, PaymentOptionContent options, List items, TwoArgFunction onAction, int flags) {
        this.kind = 0;
        this.modifier = modifier;
        this.amount = amount;
        this.options = options;
        this.items = items;
        this.onAction = onAction;
        this.flags = flags;
    }

    @Override // app.functions.TwoArgFunction
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                return PaymentScreensKt.recomposePaymentMethodSection(this.modifier, this.amount, (PaymentOptionContent) this.options, (List) this.items, (TwoArgFunction) this.onAction, this.flags, (Composer) composer, ((Integer) changed).intValue());
            default:
                return PayLaterScreenKt.PayLaterImage((String) this.options, this.modifier, (String) this.items, (com.bumptech.glide.request.h_2) this.onAction, this.amount, this.flags, (Composer) composer, ((Integer) changed).intValue());
        }
    }

    public PayLaterContentLambda(String options, Modifier modifier, String items, com.bumptech.glide.request.h_2 onAction, int amount, int flags) {
        this.kind = 1;
        this.options = options;
        this.modifier = modifier;
        this.items = items;
        this.onAction = onAction;
        this.amount = amount;
        this.flags = flags;
    }
}
