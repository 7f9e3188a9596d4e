/*
 * Adapts a platform ColorSpace into a DoubleFunction. Its invoke passes the color space and the
 * input value to one of two static helpers, picked by a selector fixed at construction.
 */
package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;

public final class d_2 implements DoubleFunction {
    // Selects which verification helper the color space is passed to.
    public final int b;
    public final ColorSpace a0;

    public d_2(int i, ColorSpace colorSpace) {
        this.b = i;
        this.a0 = colorSpace;
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public final double invoke(double d) {
        switch (this.b) {
            case 0:
                return ColorSpaceVerificationHelper.d(this.a0, d);
            // Every selector except 0 reaches helper a. Because the constructor takes the selector
            // first, swapping the argument order would not compile.
            default:
                return ColorSpaceVerificationHelper.a(this.a0, d);
        }
    }
}
