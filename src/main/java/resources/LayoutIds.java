package resources;

import com.bralenor.mobile.commons.R;

/** Layouts the commons list, picker and permission dialogs inflate. */
public final class LayoutIds {
    public static final int dialog_list = R.layout.dialog_list;
    public static final int layout_list = R.layout.layout_list;
    public static final int dialog_app_picker = R.layout.dialog_app_picker;
    public static final int layout_app_picker = R.layout.layout_app_picker;
    public static final int dialog_permissions = R.layout.dialog_permissions;
    public static final int dialog_permissions_v2 = R.layout.dialog_permissions_v2;
    public static final int layout_permission_dialog = R.layout.layout_permission_dialog;
    public static final int layout_permission_v2 = R.layout.layout_permission_v2;

    private LayoutIds() {
    }
}
