package res;

import com.bralenor.mobile.commons.R;

/** Dimensions the commons dialogs read by id. */
public final class DimenIds {
    public static final int permission_dialog_v2_accepted_stroke_width = R.dimen.permission_dialog_v2_accepted_stroke_width;

    private DimenIds() {
    }
}
