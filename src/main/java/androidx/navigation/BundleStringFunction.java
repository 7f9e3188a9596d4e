/*
 * Wraps one of two static helpers as a one-argument function: the Bundle is fixed at construction,
 * and each call's argument is cast to String and passed with it.
 */
package androidx.navigation;

import android.os.Bundle;

import androidx.navigation.internal.NavDestinationImpl;

import app.functions.OneArgFunction;

public final class BundleStringFunction implements OneArgFunction {
    public final Bundle bundle;
    public final int kind;

    public BundleStringFunction(int i, Bundle bundle) {
        this.kind = i;
        this.bundle = bundle;
    }

    @Override // app.functions.OneArgFunction
    public final Object invoke(Object obj) {
        // Only kind 0 uses NavDeepLink.h; every other value, negatives included, uses
        // NavDestinationImpl.a.
        switch (this.kind) {
            case 0:
                return NavDeepLink.h(this.bundle, (String) obj);
            default:
                return NavDestinationImpl.a(this.bundle, (String) obj);
        }
    }
}
