package resources;

import com.bralenor.mobile.commons.R;

/** Styles the commons dialogs apply by id. */
public final class StyleIds {
    public static final int DialogAnimation = R.style.DialogAnimation;

    private StyleIds() {
    }
}
