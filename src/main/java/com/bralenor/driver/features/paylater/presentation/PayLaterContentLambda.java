/*
 * Wraps one PayLaterFragment as a two-argument Compose content function. invoke receives the
 * Composer and an Integer, unboxes the Integer, and forwards both with the fragment to one of two
 * static composing methods chosen by classId.
 */
package com.bralenor.driver.features.paylater.presentation;

import androidx.compose.runtime.Composer;

import app.functions.TwoArgFunction;

public final class PayLaterContentLambda implements TwoArgFunction {
    // Selects which composable content this shared lambda renders.
    public final int classId;
    public final PayLaterFragment fragment;

    public PayLaterContentLambda(PayLaterFragment payLaterFragment, int classId) {
        this.classId = classId;
        this.fragment = payLaterFragment;
    }

    @Override // app.functions.TwoArgFunction
    public final Object invoke(Object first, Object second) {
        // 0 composes the main content, and any other value composes the sheet content.
        switch (this.classId) {
            case 0:
                return PayLaterFragment.composeContent(this.fragment, (Composer) first, ((Integer) second).intValue());
            default:
                return PayLaterFragment.composeSheetContent(this.fragment, (Composer) first, ((Integer) second).intValue());
        }
    }
}
