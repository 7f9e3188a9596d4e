/*
 * Holds an IntConsumer and an int so that a later run() call hands both to one of two static
 * handwriting-gesture helpers, picked by the mode given at construction.
 */
package androidx.compose.foundation.text.input.internal;

import java.util.function.IntConsumer;

public final class c_2 implements Runnable {
    // Selects which handwriting gesture implementation receives the result.
    public final int b;
    public final IntConsumer a0;
    public final int b0;

    public c_2(IntConsumer consumer, int i, int mode) {
        this.b = mode;
        this.a0 = consumer;
        this.b0 = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.b) {
            case 0:
                Api34LegacyPerformHandwritingGestureImpl.a(this.a0, this.b0);
                return;
            // Any mode other than 0 falls through to the non-legacy helper, so mode 1 and mode 7
            // both reach it.
            default:
                Api34PerformHandwritingGestureImpl.a(this.a0, this.b0);
                return;
        }
    }
}
