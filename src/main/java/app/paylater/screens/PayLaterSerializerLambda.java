/*
 * Wraps one stored object into a three-argument function. With kind 0 the object is a
 * ColumnScopeInstance, and the call draws the no-tips message from an animated visibility scope, a
 * Composer and an int. With any other kind it is a RouteBuilder handed to RouteSerializerKt.d with
 * an int, a string and a NavType.
 */
package app.paylater.screens;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavType;
import androidx.navigation.serialization.RouteBuilder;
import androidx.navigation.serialization.RouteSerializerKt;

import app.functions.ThreeArgFunction;

public final class PayLaterSerializerLambda implements ThreeArgFunction {
    public final int kind;
    public final Object builder;

    public PayLaterSerializerLambda(Object builder, int kind) {
        this.kind = kind;
        this.builder = builder;
    }

    @Override // app.functions.ThreeArgFunction
    public final Object invoke(Object first, Object second, Object third) {
        switch (this.kind) {
            case 0:
                return TipsScreenKt.NoTipsMessage((ColumnScopeInstance) this.builder, (AnimatedVisibilityScope) first, (Composer) second, ((Integer) third).intValue());
            default:
                return RouteSerializerKt.d((RouteBuilder) this.builder, ((Integer) first).intValue(), (String) second, (NavType) third);
        }
    }
}
