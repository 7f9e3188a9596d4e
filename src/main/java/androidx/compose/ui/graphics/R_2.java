/*
 * Holds a generated integer view-id constant in a nested class that cannot be instantiated.
 */
package androidx.compose.ui.graphics;

public final class R_2 {

    private R_2() {
    }

    public static final class id {
        public static final int hide_graphics_layer_in_inspector_tag = 2131362271;

        private id() {
        }
    }
}
