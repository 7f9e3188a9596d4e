/*
 * Forwards single property changes to an android.graphics.RenderNode through static methods
 * covering pivot, scale, rotation, alpha, outline, clipping, compositing layer and the overlap
 * hint. It also returns three BlendMode ordinals and builds a BlendModeColorFilter. RenderNode and
 * BlendMode exist only from API level 29, so every call needs that level or later.
 */
package androidx.compose.ui.graphics;

import android.graphics.RenderNode;

public final class b {
    public static void D(RenderNode renderNode, float f) {
        renderNode.setPivotX(f);
    }

    public static void A(RenderNode renderNode, float f) {
        renderNode.setScaleY(f);
    }

    public static void n(RenderNode renderNode, android.graphics.Outline outline) {
        renderNode.setOutline(outline);
    }

    /**
     * Passing false turns the compositing layer off while still forwarding the paint; o is the
     * same call with true.
     */
    public static void w(RenderNode renderNode, android.graphics.Paint paint) {
        renderNode.setUseCompositingLayer(false, paint);
    }

    public static void x(RenderNode renderNode, boolean z) {
        renderNode.setClipToOutline(z);
    }

    /**
     * Clears any pivot set through D, so the node falls back to its default pivot.
     */
    public static void B(RenderNode renderNode) {
        renderNode.resetPivot();
    }

    public static void C(RenderNode renderNode, float f) {
        renderNode.setRotationX(f);
    }

    public static void v(RenderNode renderNode, float f) {
        renderNode.setScaleX(f);
    }

    public static int a() {
        return android.graphics.BlendMode.DST_ATOP.ordinal();
    }

    /**
     * The ARGB color int and the mode pass straight through to the filter's constructor.
     */
    public static android.graphics.BlendModeColorFilter f(int color, android.graphics.BlendMode mode) {
        return new android.graphics.BlendModeColorFilter(color, mode);
    }

    public static void h() {
    }

    public static void l(RenderNode renderNode, float f) {
        renderNode.setAlpha(f);
    }

    public static void o(RenderNode renderNode, android.graphics.Paint paint) {
        renderNode.setUseCompositingLayer(true, paint);
    }

    public static void p(RenderNode renderNode, boolean z) {
        renderNode.setClipToBounds(z);
    }

    public static int s() {
        return android.graphics.BlendMode.XOR.ordinal();
    }

    /**
     * u and z hard-code true and false for the overlapping-rendering hint; no method here takes
     * that flag as a parameter.
     */
    public static void u(RenderNode renderNode) {
        renderNode.setHasOverlappingRendering(true);
    }

    public static int y() {
        return android.graphics.BlendMode.PLUS.ordinal();
    }

    public static void z(RenderNode renderNode) {
        renderNode.setHasOverlappingRendering(false);
    }
}
