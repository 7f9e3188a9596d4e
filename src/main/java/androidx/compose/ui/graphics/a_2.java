/*
 * Returns the ordinal positions of android.graphics.BlendMode constants as plain ints, one static
 * method per mode. Callers can then compare or map modes by number without keeping the enum. Every
 * method reads android.graphics.BlendMode, which exists only from API level 29, so callers must
 * run these only on that level or later.
 */
package androidx.compose.ui.graphics;

public final class a_2 {
    /**
     * An ordinal is the constant's declaration position in the platform enum. Compare it only
     * against other ordinals from the same enum, never against a platform integer code.
     */
    public static int B() {
        return android.graphics.BlendMode.COLOR_BURN.ordinal();
    }

    public static int D() {
        return android.graphics.BlendMode.SOFT_LIGHT.ordinal();
    }

    public static int d() {
        return android.graphics.BlendMode.CLEAR.ordinal();
    }

    public static int g() {
        return android.graphics.BlendMode.DIFFERENCE.ordinal();
    }

    public static int i() {
        return android.graphics.BlendMode.SRC.ordinal();
    }

    public static int k() {
        return android.graphics.BlendMode.HUE.ordinal();
    }

    public static int m() {
        return android.graphics.BlendMode.COLOR.ordinal();
    }

    public static int o() {
        return android.graphics.BlendMode.DST.ordinal();
    }

    public static int r() {
        return android.graphics.BlendMode.SRC_OVER.ordinal();
    }

    public static int t() {
        return android.graphics.BlendMode.DST_IN.ordinal();
    }

    public static int v() {
        return android.graphics.BlendMode.DST_OUT.ordinal();
    }

    public static int x() {
        return android.graphics.BlendMode.OVERLAY.ordinal();
    }

    public static int z() {
        return android.graphics.BlendMode.LIGHTEN.ordinal();
    }

    /**
     * Method letters do not follow enum order: A returns COLOR_DODGE while B returns COLOR_BURN,
     * so read the body to find the mode.
     */
    public static int A() {
        return android.graphics.BlendMode.COLOR_DODGE.ordinal();
    }

    public static int C() {
        return android.graphics.BlendMode.HARD_LIGHT.ordinal();
    }

    public static int a() {
        return android.graphics.BlendMode.MODULATE.ordinal();
    }

    public static int f() {
        return android.graphics.BlendMode.DST_OVER.ordinal();
    }

    public static int h() {
        return android.graphics.BlendMode.EXCLUSION.ordinal();
    }

    public static int j() {
        return android.graphics.BlendMode.MULTIPLY.ordinal();
    }

    public static int l() {
        return android.graphics.BlendMode.SATURATION.ordinal();
    }

    public static int n() {
        return android.graphics.BlendMode.LUMINOSITY.ordinal();
    }

    public static int p() {
        return android.graphics.BlendMode.SCREEN.ordinal();
    }

    public static int s() {
        return android.graphics.BlendMode.SRC_IN.ordinal();
    }

    public static int u() {
        return android.graphics.BlendMode.SRC_OUT.ordinal();
    }

    public static int w() {
        return android.graphics.BlendMode.SRC_ATOP.ordinal();
    }

    /**
     * DST_ATOP, XOR and PLUS are not read here; the sibling class b returns their ordinals.
     */
    public static int y() {
        return android.graphics.BlendMode.DARKEN.ordinal();
    }
}
