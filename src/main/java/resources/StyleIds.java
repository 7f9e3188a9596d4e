package resources;

import com.bralenor.mobile.commons.R;

/** Styles the commons dialogs set on their windows. */
public final class StyleIds {
    public static final int DialogAnimation = R.style.DialogAnimation;

    private StyleIds() {
    }
}
