package app.resources;

import com.bralenor.mobile.commons.R;

/** Dimensions the commons app picker reads. */
public final class Dimens {
    public static final int app_picker_icon_size = R.dimen.app_picker_icon_size;

    private Dimens() {
    }
}
