/*
 * A three-argument function whose two stored objects mean different things per kind. With kind 0
 * they are a column scope and the view model, and the arguments are an animated visibility scope,
 * a Composer and an int for the add-payment button. Otherwise they are a map and a RouteBuilder,
 * passed with an int, a string and a NavType to RouteSerializerKt.a.
 */
package app.paylater.screens;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavType;
import androidx.navigation.serialization.RouteBuilder;
import androidx.navigation.serialization.RouteSerializerKt;

import app.functions.ThreeArgFunction;

import com.bralenor.driver.features.paylater.presentation.PayLaterViewModel;

import java.util.Map;

public final class PayLaterRouteLambda implements ThreeArgFunction {
    public final int kind;
    public final Object scope;
    public final Object target;

    public PayLaterRouteLambda(Object scope, Object target, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.target = target;
    }

    @Override // app.functions.ThreeArgFunction
    public final Object invoke(Object first, Object second, Object third) {
        switch (this.kind) {
            case 0:
                return PaymentScreensKt.renderAddPaymentButton((ColumnScope) this.scope, (PayLaterViewModel) this.target, (AnimatedVisibilityScope) first, (Composer) second, ((Integer) third).intValue());
            default:
                return RouteSerializerKt.a((Map) this.scope, (RouteBuilder) this.target, ((Integer) first).intValue(), (String) second, (NavType) third);
        }
    }
}
