/*
 * Re-exports five colour resource ids from the commons R class under the same names; each is a
 * resource id, not a colour value.
 */
package app.resources;

import com.bralenor.mobile.commons.R;

/** Colours the commons dialogs tint their buttons, icons and tiles with. */
public final class DialogColors {
    public static final int commons_white = R.color.commons_white;
    public static final int commons_warning_color = R.color.commons_warning_color;
    public static final int commons_popup_tile_selected_color = R.color.commons_popup_tile_selected_color;
    public static final int commons_selected_border_color = R.color.commons_selected_border_color;
    public static final int commons_primary_icon_tint_color = R.color.commons_primary_icon_tint_color;

    /**
     * Private so the holder is never instantiated.
     */
    private DialogColors() {
    }
}
