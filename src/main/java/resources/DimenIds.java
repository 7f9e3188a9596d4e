package resources;

import com.bralenor.mobile.commons.R;

/** Dimensions the commons permission dialog reads. */
public final class DimenIds {
    public static final int permission_dialog_v2_accepted_stroke_width = R.dimen.permission_dialog_v2_accepted_stroke_width;

    private DimenIds() {
    }
}
