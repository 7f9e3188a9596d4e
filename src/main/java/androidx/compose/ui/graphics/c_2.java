/*
 * Adapts a one-argument function into a DoubleUnaryOperator. Its applyAsDouble forwards the
 * function and the input to one of two static verification helpers, chosen by the selector fixed
 * at construction.
 */
package androidx.compose.ui.graphics;

import java.util.function.DoubleUnaryOperator;

import app.functions.OneArgFunction;

public final class c_2 implements DoubleUnaryOperator {
    // Selects which verification helper the function is passed to.
    public final int a;
    public final OneArgFunction b;

    public c_2(OneArgFunction function, int i) {
        this.a = i;
        this.b = function;
    }

    @Override // java.util.function.DoubleUnaryOperator
    public final double applyAsDouble(double d) {
        switch (this.a) {
            case 0:
                return ColorSpaceVerificationHelper.b(this.b, d);
            // Any selector other than 0, for example 1 or -3, goes to helper c.
            default:
                return ColorSpaceVerificationHelper.c(this.b, d);
        }
    }
}
