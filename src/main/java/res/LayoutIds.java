package res;

import com.bralenor.mobile.commons.R;

/** Layouts the commons dialogs inflate by id. */
public final class LayoutIds {
    public static final int dialog_app_picker = R.layout.dialog_app_picker;
    public static final int layout_app_picker = R.layout.layout_app_picker;
    public static final int dialog_list = R.layout.dialog_list;
    public static final int layout_list = R.layout.layout_list;

    private LayoutIds() {
    }
}
