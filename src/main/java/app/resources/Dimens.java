package app.resources;

import com.bralenor.mobile.commons.R;

/** Dimensions the commons extensions size views with. */
public final class Dimens {
    public static final int app_picker_icon_size = R.dimen.app_picker_icon_size;

    private Dimens() {
    }
}
