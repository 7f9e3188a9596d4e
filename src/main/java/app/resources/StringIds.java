/*
 * Holds a fixed table of int string identifiers as public static final fields that other code
 * reads through the class name; nothing here does any work beyond assigning them. Most fields get
 * their value inline, which makes them compile-time constants that javac copies into each class
 * that reads them. Two are blank finals set in the static block at the end, so readers load their
 * values from this class at run time, after it has been initialized. The class is final and cannot
 * be instantiated from outside.
 */
package app.resources;

/**
 * String IDs.
 */
public final class StringIds {
    /**
     * Values rise strictly from this field to the last one in listing order, so no two fields
     * share a value, and each starts with 0x7F14. This first one, 0x7F14016D, is the decimal int
     * 2,132,017,517, which is positive because the top bit is clear.
     */
    public static final int abc_action_bar_home_description = 0x7F14016D;
    public static final int abc_action_bar_up_description = 0x7F14016E;
    public static final int abc_action_menu_overflow_description = 0x7F14016F;
    public static final int abc_action_mode_done = 0x7F140170;
    public static final int abc_activity_chooser_view_see_all = 0x7F140171;
    public static final int abc_activitychooserview_choose_application = 0x7F140172;
    public static final int abc_capital_off = 0x7F140173;
    public static final int abc_capital_on = 0x7F140174;
    public static final int abc_menu_alt_shortcut_label = 0x7F140175;
    public static final int abc_menu_ctrl_shortcut_label = 0x7F140176;
    public static final int abc_menu_delete_shortcut_label = 0x7F140177;
    public static final int abc_menu_enter_shortcut_label = 0x7F140178;
    public static final int abc_menu_function_shortcut_label = 0x7F140179;
    public static final int abc_menu_meta_shortcut_label = 0x7F14017A;
    public static final int abc_menu_shift_shortcut_label = 0x7F14017B;
    public static final int abc_menu_space_shortcut_label = 0x7F14017C;
    public static final int abc_menu_sym_shortcut_label = 0x7F14017D;
    public static final int abc_prepend_shortcut_label = 0x7F14017E;
    public static final int abc_search_hint = 0x7F14017F;
    public static final int abc_searchview_description_clear = 0x7F140180;
    public static final int abc_searchview_description_query = 0x7F140181;
    public static final int abc_searchview_description_search = 0x7F140182;
    public static final int abc_searchview_description_submit = 0x7F140183;
    public static final int abc_searchview_description_voice = 0x7F140184;
    public static final int abc_shareactionprovider_share_with = 0x7F140185;
    public static final int abc_shareactionprovider_share_with_application = 0x7F140186;
    public static final int abc_toolbar_collapse_description = 0x7F140187;
    /**
     * The sequence has gaps: the previous field is 0x7F140187 and this one is 0x7F14018C, so the
     * four values 0x7F140188 to 0x7F14018B are not used by this class.
     */
    public static final int allow = 0x7F14018C;
    /**
     * Blank final with no initializer here; the static block assigns it 0x7F14018D, one above the
     * field before it. It is not initialized with a constant expression, so it is not a constant
     * variable. It therefore cannot serve as a switch case label or annotation element, and javac
     * does not inline it into readers, which load it at run time instead.
     */
    public static final int allowed;
    public static final int app_name = 0x7F140194;
    public static final int app_permissions = 0x7F140195;
    public static final int appbar_scrolling_view_behavior = 0x7F140196;
    public static final int bottom_sheet_behavior = 0x7F1401A8;
    public static final int camera = 0x7F1401BA;
    public static final int character_counter_content_description = 0x7F1401C3;
    public static final int character_counter_overflowed_content_description = 0x7F1401C4;
    public static final int character_counter_pattern = 0x7F1401C5;
    public static final int clear_text_end_icon_content_description = 0x7F1401C6;
    public static final int confirm = 0x7F1401E3;
    public static final int dialog_image_view_description = 0x7F1401FB;
    public static final int dialog_profile_footer_message = 0x7F1401FC;
    /**
     * Also a blank final, set in the static block to 0x7F140202, which keeps the ascending order
     * between 0x7F1401FC above and 0x7F140215 below. The same run-time-read rules as for the other
     * blank final apply.
     */
    public static final int done;
    public static final int error_icon_content_description = 0x7F140215;
    public static final int exposed_dropdown_menu_content_description = 0x7F140219;
    public static final int fab_transformation_scrim_behavior = 0x7F14021B;
    public static final int fab_transformation_sheet_behavior = 0x7F14021C;
    public static final int gallery = 0x7F140237;
    public static final int header_info = 0x7F140243;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7F140247;
    public static final int icon_content_description = 0x7F14024A;
    public static final int item_view_role_description = 0x7F140256;
    public static final int material_slider_range_end = 0x7F1402F9;
    public static final int material_slider_range_start = 0x7F1402FA;
    public static final int mtrl_badge_numberless_content_description = 0x7F140327;
    public static final int mtrl_chip_close_icon_content_description = 0x7F140333;
    public static final int mtrl_exceed_max_badge_number_content_description = 0x7F140334;
    public static final int mtrl_exceed_max_badge_number_suffix = 0x7F140335;
    public static final int mtrl_picker_a11y_next_month = 0x7F140336;
    public static final int mtrl_picker_a11y_prev_month = 0x7F140337;
    public static final int mtrl_picker_announce_current_selection = 0x7F140339;
    public static final int mtrl_picker_cancel = 0x7F14033B;
    public static final int mtrl_picker_confirm = 0x7F14033C;
    public static final int mtrl_picker_date_header_selected = 0x7F14033D;
    public static final int mtrl_picker_date_header_title = 0x7F14033E;
    public static final int mtrl_picker_date_header_unselected = 0x7F14033F;
    public static final int mtrl_picker_day_of_week_column_header = 0x7F140340;
    public static final int mtrl_picker_invalid_format = 0x7F140342;
    public static final int mtrl_picker_invalid_format_example = 0x7F140343;
    public static final int mtrl_picker_invalid_format_use = 0x7F140344;
    public static final int mtrl_picker_invalid_range = 0x7F140345;
    public static final int mtrl_picker_navigate_to_year_description = 0x7F140347;
    public static final int mtrl_picker_out_of_range = 0x7F140348;
    public static final int mtrl_picker_range_header_only_end_selected = 0x7F140349;
    public static final int mtrl_picker_range_header_only_start_selected = 0x7F14034A;
    public static final int mtrl_picker_range_header_selected = 0x7F14034B;
    public static final int mtrl_picker_range_header_title = 0x7F14034C;
    public static final int mtrl_picker_range_header_unselected = 0x7F14034D;
    public static final int mtrl_picker_save = 0x7F14034E;
    public static final int mtrl_picker_text_input_date_hint = 0x7F140350;
    public static final int mtrl_picker_text_input_date_range_end_hint = 0x7F140351;
    public static final int mtrl_picker_text_input_date_range_start_hint = 0x7F140352;
    public static final int mtrl_picker_text_input_day_abbr = 0x7F140353;
    public static final int mtrl_picker_text_input_month_abbr = 0x7F140354;
    public static final int mtrl_picker_text_input_year_abbr = 0x7F140355;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7F140357;
    public static final int mtrl_picker_toggle_to_day_selection = 0x7F140358;
    public static final int mtrl_picker_toggle_to_text_input_mode = 0x7F140359;
    public static final int mtrl_picker_toggle_to_year_selection = 0x7F14035A;
    public static final int ok_label = 0x7F140397;
    public static final int password_toggle_content_description = 0x7F1403A0;
    public static final int path_password_eye = 0x7F1403A1;
    public static final int path_password_eye_mask_strike_through = 0x7F1403A2;
    public static final int path_password_eye_mask_visible = 0x7F1403A3;
    public static final int path_password_strike_through = 0x7F1403A4;
    public static final int permission_info = 0x7F1403B3;
    public static final int permission_info_v2 = 0x7F1403B4;
    public static final int permissions = 0x7F1403B5;
    public static final int please_choose_app = 0x7F1403C3;
    public static final int remove = 0x7F1403F6;
    public static final int search_menu_title = 0x7F140403;
    public static final int status_bar_notification_info_overflow = 0x7F140424;
    /**
     * Last and highest value in the class; changing any inline value above takes effect in other
     * classes only after they are recompiled, because javac copied the old value into them.
     */
    public static final int visible_info = 0x7F14046C;

    static {
        // Each blank final must be assigned exactly once here or javac rejects the class. This
        // block runs once, during class initialization, and both values stay fixed after that.
        allowed = 0x7F14018D;
        done = 0x7F140202;
    }

    /**
     * Private and empty, so together with the final class it keeps the class from being
     * instantiated or subclassed from outside; every field is static.
     */
    private StringIds() {
    }
}
