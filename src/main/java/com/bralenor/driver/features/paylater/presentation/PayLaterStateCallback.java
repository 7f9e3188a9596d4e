/*
 * Routes values back into PayLaterFragment through static handlers chosen by classId. With 0 the
 * argument must be a PayLaterAction. With any other value it must be a Boolean, which is unboxed,
 * so a null argument throws NullPointerException.
 */
package com.bralenor.driver.features.paylater.presentation;

import app.functions.OneArgFunction;

public final class PayLaterStateCallback implements OneArgFunction {
    // Selects which fragment handler this shared callback forwards to.
    public final int classId;
    public final PayLaterFragment fragment;

    public PayLaterStateCallback(PayLaterFragment payLaterFragment, int classId) {
        this.classId = classId;
        this.fragment = payLaterFragment;
    }

    @Override // app.functions.OneArgFunction
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                return PayLaterFragment.handleAction(this.fragment, (PayLaterViewModel.PayLaterAction) obj);
            default:
                return PayLaterFragment.onStateChanged(this.fragment, ((Boolean) obj).booleanValue());
        }
    }
}
