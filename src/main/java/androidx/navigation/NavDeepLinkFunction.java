/*
 * Turns one of eight static NavDeepLink helpers into a no-argument function over a fixed deep
 * link, so the call is deferred until invoke runs.
 */
package androidx.navigation;

import app.functions.ZeroArgFunction;

public final class NavDeepLinkFunction implements ZeroArgFunction {
    public final NavDeepLink link;
    public final int kind;

    public NavDeepLinkFunction(NavDeepLink navDeepLink, int i) {
        this.kind = i;
        this.link = navDeepLink;
    }

    @Override // app.functions.ZeroArgFunction
    public final Object invoke() {
        // Kinds 0 to 6 each pick one helper; 7 and any value outside that range share the default,
        // e.
        switch (this.kind) {
            case 0:
                return NavDeepLink.d(this.link);
            case 1:
                return NavDeepLink.c(this.link);
            case 2:
                return NavDeepLink.a(this.link);
            case 3:
                return NavDeepLink.i(this.link);
            case 4:
                return NavDeepLink.g(this.link);
            case 5:
                return NavDeepLink.b(this.link);
            case 6:
                return NavDeepLink.f(this.link);
            default:
                return NavDeepLink.e(this.link);
        }
    }
}
