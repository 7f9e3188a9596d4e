/*
 * Captures the view model, a zero-argument action, a one-argument callback and an int of flags, so
 * PayLaterScreenKt can recompose with the same inputs each time invoke runs. invoke adds the
 * Composer and the unboxed Integer supplied at call time, and classId picks between the screen and
 * content functions.
 */
package com.bralenor.driver.features.paylater.presentation;

import androidx.compose.runtime.Composer;

import app.functions.OneArgFunction;
import app.functions.TwoArgFunction;
import app.functions.ZeroArgFunction;

public final class PayLaterScreenLambda implements TwoArgFunction {
    // Selects which screen composable this shared lambda recomposes.
    public final int classId;
    /**
     * Passed unchanged to the recompose call on every invocation; this class never alters it.
     */
    public final int flags;
    public final OneArgFunction callback;
    public final PayLaterViewModel viewModel;
    public final ZeroArgFunction action;

    public PayLaterScreenLambda(PayLaterViewModel payLaterViewModel, ZeroArgFunction zeroArgFunction, OneArgFunction oneArgFunction, int flags, int classId) {
        this.classId = classId;
        this.viewModel = payLaterViewModel;
        this.action = zeroArgFunction;
        this.callback = oneArgFunction;
        this.flags = flags;
    }

    @Override // app.functions.TwoArgFunction
    public final Object invoke(Object first, Object second) {
        // 0 calls recomposePayLaterScreen, and every other value calls recomposePayLaterContent
        // with the same arguments.
        switch (this.classId) {
            case 0:
                return PayLaterScreenKt.recomposePayLaterScreen(this.viewModel, this.action, this.callback, this.flags, (Composer) first, ((Integer) second).intValue());
            default:
                return PayLaterScreenKt.recomposePayLaterContent(this.viewModel, this.action, this.callback, this.flags, (Composer) first, ((Integer) second).intValue());
        }
    }
}
