/*
 * Holds a fixed table of int view identifiers as public static final fields. Every value starts
 * with 0x7F0A, so none coincides with a value in the string table beside it, whose values all
 * start with 0x7F14. Values rise strictly down the listing, which makes each one unique within the
 * class. Most fields are initialized inline and are compile-time constants that javac copies into
 * every class that reads them. Twenty-nine are blank finals declared without a value and assigned
 * in the static block at the end, so readers fetch those from this class at run time once it has
 * been initialized.
 */
package app.resources;

/**
 * View IDs.
 */
public final class ViewIds {
    /**
     * Values in this class run from 0x7F0A0001 here up to 0x7F0A0579 for the last field, which in
     * decimal is 2,131,361,793 to 2,131,363,193. Both are positive ints because the top bit is
     * clear.
     */
    public static final int BOTTOM_END = 0x7F0A0001;
    public static final int BOTTOM_START = 0x7F0A0002;
    /**
     * Consecutive fields need not differ by one: BOTTOM_START is 0x7F0A0002 and this one is
     * 0x7F0A0006, which leaves 0x7F0A0003 to 0x7F0A0005 unused by this class.
     */
    public static final int NO_DEBUG = 0x7F0A0006;
    public static final int SHOW_ALL = 0x7F0A0008;
    public static final int SHOW_PATH = 0x7F0A0009;
    public static final int SHOW_PROGRESS = 0x7F0A000A;
    public static final int TOP_END = 0x7F0A000C;
    public static final int TOP_START = 0x7F0A000D;
    public static final int accelerate = 0x7F0A0012;
    public static final int accessibility_action_clickable_span = 0x7F0A0013;
    /**
     * The thirty-two numbered fields from _0 to _31 occupy the unbroken run 0x7F0A0014 to
     * 0x7F0A0033. Their listing order compares the suffixes as text, not as numbers: _0, _1, then
     * _10 to _19, then _2, and so on.
     */
    public static final int accessibility_custom_action_0 = 0x7F0A0014;
    public static final int accessibility_custom_action_1 = 0x7F0A0015;
    public static final int accessibility_custom_action_10 = 0x7F0A0016;
    public static final int accessibility_custom_action_11 = 0x7F0A0017;
    public static final int accessibility_custom_action_12 = 0x7F0A0018;
    public static final int accessibility_custom_action_13 = 0x7F0A0019;
    public static final int accessibility_custom_action_14 = 0x7F0A001A;
    public static final int accessibility_custom_action_15 = 0x7F0A001B;
    public static final int accessibility_custom_action_16 = 0x7F0A001C;
    public static final int accessibility_custom_action_17 = 0x7F0A001D;
    public static final int accessibility_custom_action_18 = 0x7F0A001E;
    public static final int accessibility_custom_action_19 = 0x7F0A001F;
    /**
     * Because of the text ordering, _2 receives 0x7F0A0020, eleven above _1 at 0x7F0A0015, since
     * the ten fields _10 to _19 sit between them. As a result, adding 2 to _0's 0x7F0A0014 gives
     * 0x7F0A0016, which is the value of _10, not _2.
     */
    public static final int accessibility_custom_action_2 = 0x7F0A0020;
    public static final int accessibility_custom_action_20 = 0x7F0A0021;
    public static final int accessibility_custom_action_21 = 0x7F0A0022;
    public static final int accessibility_custom_action_22 = 0x7F0A0023;
    public static final int accessibility_custom_action_23 = 0x7F0A0024;
    public static final int accessibility_custom_action_24 = 0x7F0A0025;
    public static final int accessibility_custom_action_25 = 0x7F0A0026;
    public static final int accessibility_custom_action_26 = 0x7F0A0027;
    public static final int accessibility_custom_action_27 = 0x7F0A0028;
    public static final int accessibility_custom_action_28 = 0x7F0A0029;
    public static final int accessibility_custom_action_29 = 0x7F0A002A;
    public static final int accessibility_custom_action_3 = 0x7F0A002B;
    public static final int accessibility_custom_action_30 = 0x7F0A002C;
    public static final int accessibility_custom_action_31 = 0x7F0A002D;
    public static final int accessibility_custom_action_4 = 0x7F0A002E;
    public static final int accessibility_custom_action_5 = 0x7F0A002F;
    public static final int accessibility_custom_action_6 = 0x7F0A0030;
    public static final int accessibility_custom_action_7 = 0x7F0A0031;
    public static final int accessibility_custom_action_8 = 0x7F0A0032;
    public static final int accessibility_custom_action_9 = 0x7F0A0033;
    /**
     * After the numbered run ends at 0x7F0A0033, the next value is 0x7F0A0041 here, so the
     * thirteen values 0x7F0A0034 to 0x7F0A0040 are not used by this class.
     */
    public static final int action_bar = 0x7F0A0041;
    public static final int action_bar_activity_content = 0x7F0A0042;
    public static final int action_bar_container = 0x7F0A0043;
    public static final int action_bar_root = 0x7F0A0045;
    public static final int action_bar_spinner = 0x7F0A0046;
    public static final int action_bar_subtitle = 0x7F0A0047;
    public static final int action_bar_title = 0x7F0A0048;
    public static final int action_container = 0x7F0A0049;
    public static final int action_context_bar = 0x7F0A004A;
    public static final int action_divider = 0x7F0A004B;
    public static final int action_image = 0x7F0A004D;
    public static final int action_menu_divider = 0x7F0A0052;
    public static final int action_menu_presenter = 0x7F0A0053;
    public static final int action_mode_bar = 0x7F0A0054;
    public static final int action_mode_bar_stub = 0x7F0A0055;
    public static final int action_mode_close_button = 0x7F0A0056;
    public static final int action_text = 0x7F0A005B;
    public static final int actions = 0x7F0A0065;
    public static final int activity_chooser_view_content = 0x7F0A0067;
    public static final int add = 0x7F0A0068;
    public static final int alertTitle = 0x7F0A006F;
    public static final int aligned = 0x7F0A0070;
    public static final int animateToEnd = 0x7F0A007B;
    public static final int animateToStart = 0x7F0A007C;
    /**
     * Blank final with no value here; the static block assigns 0x7F0A007F, which fits the
     * ascending order between 0x7F0A007C above and 0x7F0A0090 below. It is not a constant
     * variable, so it cannot appear as a switch case label or annotation value, and reading it
     * makes this class initialize first.
     */
    public static final int appPickerRecyclerView;
    public static final int appPickerTextView;
    /**
     * Same arrangement as the two fields above; it is assigned 0x7F0A0081, which closes a run of
     * three consecutive values from the static block.
     */
    public static final int appTitleTextView;
    public static final int asConfigured = 0x7F0A0090;
    public static final int async = 0x7F0A0091;
    public static final int auto = 0x7F0A0094;
    public static final int autoComplete = 0x7F0A0096;
    public static final int autoCompleteToEnd = 0x7F0A0097;
    public static final int autoCompleteToStart = 0x7F0A0098;
    public static final int baseline = 0x7F0A00AB;
    public static final int blocking = 0x7F0A00B1;
    public static final int bottom = 0x7F0A00B4;
    public static final int bounce = 0x7F0A00B9;
    public static final int buttonPanel = 0x7F0A00C5;
    public static final int cameraButton = 0x7F0A00DD;
    public static final int cameraTextView = 0x7F0A00DE;
    public static final int cancel_button = 0x7F0A00E0;
    public static final int center = 0x7F0A00E9;
    public static final int chain = 0x7F0A00EE;
    public static final int checkbox = 0x7F0A00F3;
    public static final int checked = 0x7F0A00F4;
    public static final int chronometer = 0x7F0A00F5;
    public static final int clear_text = 0x7F0A00F7;
    public static final int confirm_button = 0x7F0A0104;
    public static final int container = 0x7F0A0109;
    public static final int content = 0x7F0A010A;
    public static final int contentPanel = 0x7F0A010B;
    public static final int coordinator = 0x7F0A010E;
    public static final int cos = 0x7F0A010F;
    public static final int custom = 0x7F0A0114;
    public static final int customPanel = 0x7F0A0115;
    public static final int cut = 0x7F0A0118;
    public static final int date_picker_actions = 0x7F0A011A;
    public static final int decelerate = 0x7F0A011C;
    public static final int decelerateAndComplete = 0x7F0A011D;
    public static final int decor_content_parent = 0x7F0A011E;
    public static final int default_activity_button = 0x7F0A0120;
    public static final int deltaRelative = 0x7F0A0121;
    public static final int design_bottom_sheet = 0x7F0A0124;
    public static final int design_menu_item_action_area = 0x7F0A0125;
    public static final int design_menu_item_action_area_stub = 0x7F0A0126;
    public static final int design_menu_item_text = 0x7F0A0127;
    public static final int design_navigation_view = 0x7F0A0128;
    /**
     * Blank finals interleave with inline constants in this group: these three are assigned
     * 0x7F0A0130 to 0x7F0A0132 in the static block, while dialogIconLayout below keeps its inline
     * 0x7F0A0134 and stays a compile-time constant.
     */
    public static final int dialogCheckBox;
    public static final int dialogCustomBodyContainer;
    public static final int dialogDescriptionTextView;
    /**
     * Inline constant among blank finals. Changing its value here takes effect in other classes
     * only after they are recompiled, because javac copied the old value into them. Changing a
     * static-block value takes effect without recompiling readers.
     */
    public static final int dialogIconLayout = 0x7F0A0134;
    public static final int dialogIconTextView;
    public static final int dialogImageView;
    /**
     * The static block assigns this one 0x7F0A013F, so 0x7F0A0138 to 0x7F0A013E, seven values, are
     * unused between dialogImageView's 0x7F0A0137 and this field.
     */
    public static final int dialogTextInputEditText;
    public static final int dialogTextInputLayout;
    public static final int dialogTitleTextView;
    /**
     * Inline again at 0x7F0A0142, directly after dialogTitleTextView's static-block value
     * 0x7F0A0141.
     */
    public static final int dialog_button = 0x7F0A0142;
    public static final int divider = 0x7F0A015D;
    /**
     * Blank final set to 0x7F0A015E in the static block, one above divider's inline 0x7F0A015D.
     */
    public static final int doneButton;
    public static final int dragDown = 0x7F0A0161;
    public static final int dragLeft = 0x7F0A0163;
    public static final int dragRight = 0x7F0A0164;
    public static final int dragUp = 0x7F0A0166;
    public static final int dropdown_menu = 0x7F0A0173;
    public static final int easeIn = 0x7F0A0174;
    public static final int easeInOut = 0x7F0A0175;
    public static final int easeOut = 0x7F0A0176;
    public static final int edit_query = 0x7F0A017C;
    public static final int end = 0x7F0A0185;
    public static final int expand_activities_button = 0x7F0A0195;
    public static final int expanded_menu = 0x7F0A0198;
    public static final int fade = 0x7F0A019C;
    public static final int fill = 0x7F0A01AD;
    public static final int filled = 0x7F0A01B0;
    public static final int fixed = 0x7F0A01B8;
    public static final int flip = 0x7F0A01B9;
    public static final int floating = 0x7F0A01BA;
    public static final int forever = 0x7F0A01C1;
    public static final int galleryButton = 0x7F0A01C6;
    public static final int galleryTextView = 0x7F0A01C7;
    public static final int ghost_view = 0x7F0A01C8;
    public static final int ghost_view_holder = 0x7F0A01C9;
    public static final int gone = 0x7F0A01CC;
    public static final int group_divider = 0x7F0A01D0;
    public static final int home = 0x7F0A01E4;
    public static final int honorRequest = 0x7F0A01ED;
    public static final int icon = 0x7F0A01F2;
    public static final int icon_group = 0x7F0A01F4;
    public static final int ignore = 0x7F0A01F7;
    public static final int ignoreRequest = 0x7F0A01F8;
    public static final int image = 0x7F0A01F9;
    public static final int info = 0x7F0A0202;
    public static final int invisible = 0x7F0A0207;
    public static final int italic = 0x7F0A020D;
    public static final int item_touch_helper_previous_elevation = 0x7F0A020E;
    public static final int jumpToEnd = 0x7F0A020F;
    public static final int jumpToStart = 0x7F0A0210;
    public static final int labeled = 0x7F0A0211;
    public static final int layout = 0x7F0A0219;
    public static final int left = 0x7F0A021A;
    public static final int line1 = 0x7F0A0228;
    public static final int line3 = 0x7F0A0229;
    public static final int linear = 0x7F0A022A;
    public static final int listCardView = 0x7F0A022D;
    public static final int listDialogCardView = 0x7F0A022E;
    public static final int listDialogConstraintLayout = 0x7F0A022F;
    /**
     * Blank finals and inline constants alternate through this group by value. The order runs
     * 0x7F0A022F inline, 0x7F0A0230 and 0x7F0A0231 from the static block, 0x7F0A0232 inline,
     * 0x7F0A0233 and 0x7F0A0234 from the static block, 0x7F0A0235 inline, 0x7F0A0236 from the
     * static block, then list_item inline at 0x7F0A0237.
     */
    public static final int listDialogDoneButton;
    public static final int listDialogRecyclerView;
    public static final int listDialogScrollView = 0x7F0A0232;
    public static final int listDialogTitleTextView;
    public static final int listImageView;
    public static final int listMode = 0x7F0A0235;
    public static final int listTextView;
    public static final int list_item = 0x7F0A0237;
    /**
     * From list_item's 0x7F0A0237 the values jump to 0x7F0A027C here, leaving the 68 values
     * 0x7F0A0238 to 0x7F0A027B unused by this class.
     */
    public static final int masked = 0x7F0A027C;
    public static final int message = 0x7F0A0297;
    public static final int mini = 0x7F0A02A6;
    public static final int month_grid = 0x7F0A02AD;
    public static final int month_navigation_bar = 0x7F0A02AE;
    public static final int month_navigation_fragment_toggle = 0x7F0A02AF;
    public static final int month_navigation_next = 0x7F0A02B0;
    public static final int month_navigation_previous = 0x7F0A02B1;
    public static final int month_title = 0x7F0A02B2;
    public static final int motion_base = 0x7F0A02B9;
    /**
     * These twenty-one fields, down to mtrl_picker_title_text, take the unbroken run 0x7F0A02F0 to
     * 0x7F0A0304 with no gap.
     */
    public static final int mtrl_calendar_day_selector_frame = 0x7F0A02F0;
    public static final int mtrl_calendar_days_of_week = 0x7F0A02F1;
    public static final int mtrl_calendar_frame = 0x7F0A02F2;
    public static final int mtrl_calendar_main_pane = 0x7F0A02F3;
    public static final int mtrl_calendar_months = 0x7F0A02F4;
    public static final int mtrl_calendar_selection_frame = 0x7F0A02F5;
    public static final int mtrl_calendar_text_input_frame = 0x7F0A02F6;
    public static final int mtrl_calendar_year_selector_frame = 0x7F0A02F7;
    public static final int mtrl_card_checked_layer_id = 0x7F0A02F8;
    public static final int mtrl_child_content_container = 0x7F0A02F9;
    public static final int mtrl_internal_children_alpha_tag = 0x7F0A02FA;
    public static final int mtrl_motion_snapshot_view = 0x7F0A02FB;
    public static final int mtrl_picker_fullscreen = 0x7F0A02FC;
    public static final int mtrl_picker_header = 0x7F0A02FD;
    public static final int mtrl_picker_header_selection_text = 0x7F0A02FE;
    public static final int mtrl_picker_header_title_and_selection = 0x7F0A02FF;
    public static final int mtrl_picker_header_toggle = 0x7F0A0300;
    public static final int mtrl_picker_text_input_date = 0x7F0A0301;
    public static final int mtrl_picker_text_input_range_end = 0x7F0A0302;
    public static final int mtrl_picker_text_input_range_start = 0x7F0A0303;
    public static final int mtrl_picker_title_text = 0x7F0A0304;
    public static final int multiply = 0x7F0A0306;
    public static final int navigation_header_container = 0x7F0A0322;
    public static final int none = 0x7F0A0341;
    public static final int normal = 0x7F0A0342;
    public static final int notification_background = 0x7F0A0344;
    public static final int notification_main_column = 0x7F0A0348;
    public static final int notification_main_column_container = 0x7F0A0349;
    public static final int off = 0x7F0A034F;
    public static final int on = 0x7F0A0354;
    public static final int outline = 0x7F0A0382;
    public static final int packed = 0x7F0A0385;
    public static final int parallax = 0x7F0A0388;
    public static final int parent = 0x7F0A0389;
    public static final int parentPanel = 0x7F0A038A;
    public static final int parentRelative = 0x7F0A038B;
    public static final int parent_matrix = 0x7F0A038C;
    public static final int password_toggle = 0x7F0A038F;
    public static final int path = 0x7F0A0390;
    public static final int pathRelative = 0x7F0A0391;
    public static final int percent = 0x7F0A0393;
    /**
     * Nine consecutive blank finals, assigned 0x7F0A0394 to 0x7F0A039C in the static block. They
     * form an unbroken run that starts one above percent's 0x7F0A0393.
     */
    public static final int permissionCardView;
    public static final int permissionCheckImageView;
    public static final int permissionChip;
    public static final int permissionDescriptionTextView;
    public static final int permissionExtraTextView;
    public static final int permissionImageView;
    public static final int permissionRecyclerView;
    public static final int permissionTitleTextView;
    public static final int permissionsInfoTextView;
    public static final int pin = 0x7F0A039F;
    public static final int position = 0x7F0A03A9;
    public static final int postLayout = 0x7F0A03AA;
    /**
     * Blank final assigned 0x7F0A03AF, between postLayout's 0x7F0A03AA and
     * profile_custom_body_mtv_footer's 0x7F0A03DF.
     */
    public static final int primaryButton;
    public static final int profile_custom_body_mtv_footer = 0x7F0A03DF;
    public static final int profile_custom_body_mtv_header = 0x7F0A03E0;
    public static final int profile_custom_body_mtv_visible_info = 0x7F0A03E1;
    public static final int progressBarView = 0x7F0A03E3;
    public static final int progressMessageView = 0x7F0A03E5;
    public static final int progress_circular = 0x7F0A03E7;
    public static final int progress_horizontal = 0x7F0A03E8;
    public static final int radio = 0x7F0A03EE;
    public static final int rectangles = 0x7F0A03F7;
    public static final int removeButton = 0x7F0A03FA;
    public static final int removeTextView = 0x7F0A03FC;
    public static final int reverseSawtooth = 0x7F0A0400;
    public static final int right = 0x7F0A0403;
    public static final int right_icon = 0x7F0A0405;
    public static final int right_side = 0x7F0A0406;
    public static final int rounded = 0x7F0A0408;
    public static final int row_index_key = 0x7F0A040A;
    public static final int save_non_transition_alpha = 0x7F0A0410;
    public static final int save_overlay_view = 0x7F0A0411;
    public static final int sawtooth = 0x7F0A0412;
    public static final int scale = 0x7F0A0413;
    public static final int screen = 0x7F0A0415;
    public static final int scrollIndicatorDown = 0x7F0A0417;
    public static final int scrollIndicatorUp = 0x7F0A0418;
    public static final int scrollView = 0x7F0A0419;
    public static final int scrollable = 0x7F0A041B;
    public static final int search_badge = 0x7F0A041C;
    public static final int search_bar = 0x7F0A041D;
    public static final int search_button = 0x7F0A041E;
    public static final int search_close_btn = 0x7F0A041F;
    public static final int search_edit_frame = 0x7F0A0420;
    public static final int search_go_btn = 0x7F0A0421;
    public static final int search_mag_icon = 0x7F0A0422;
    public static final int search_plate = 0x7F0A042C;
    public static final int search_src_text = 0x7F0A042D;
    public static final int search_voice_btn = 0x7F0A042E;
    /**
     * Blank final assigned 0x7F0A042F, one above search_voice_btn's 0x7F0A042E.
     */
    public static final int secondaryButton;
    public static final int select_dialog_listview = 0x7F0A0433;
    public static final int selected = 0x7F0A0434;
    public static final int shortcut = 0x7F0A0444;
    public static final int sin = 0x7F0A044A;
    public static final int slide = 0x7F0A044D;
    public static final int snackbar_action = 0x7F0A0450;
    public static final int snackbar_text = 0x7F0A0451;
    public static final int spacer = 0x7F0A0455;
    public static final int spline = 0x7F0A045F;
    public static final int split_action_bar = 0x7F0A0460;
    public static final int spread = 0x7F0A0461;
    public static final int spread_inside = 0x7F0A0462;
    public static final int square = 0x7F0A0464;
    public static final int src_atop = 0x7F0A0465;
    public static final int src_in = 0x7F0A0466;
    public static final int src_over = 0x7F0A0467;
    public static final int standard = 0x7F0A0468;
    public static final int start = 0x7F0A0469;
    public static final int startHorizontal = 0x7F0A046A;
    public static final int startVertical = 0x7F0A046C;
    public static final int staticLayout = 0x7F0A0471;
    public static final int staticPostLayout = 0x7F0A0472;
    public static final int stop = 0x7F0A047F;
    public static final int stretch = 0x7F0A0488;
    public static final int submenuarrow = 0x7F0A0489;
    public static final int submit_area = 0x7F0A048B;
    public static final int swipeIcon = 0x7F0A0492;
    public static final int tabMode = 0x7F0A0494;
    /**
     * The tag_ fields from here fill 0x7F0A0495 to 0x7F0A04A3, except 0x7F0A0499 and 0x7F0A049F,
     * which no field in this class uses.
     */
    public static final int tag_accessibility_actions = 0x7F0A0495;
    public static final int tag_accessibility_clickable_spans = 0x7F0A0496;
    public static final int tag_accessibility_heading = 0x7F0A0497;
    public static final int tag_accessibility_pane_title = 0x7F0A0498;
    public static final int tag_on_apply_window_listener = 0x7F0A049A;
    public static final int tag_on_receive_content_listener = 0x7F0A049B;
    public static final int tag_on_receive_content_mime_types = 0x7F0A049C;
    public static final int tag_screen_reader_focusable = 0x7F0A049D;
    public static final int tag_state_description = 0x7F0A049E;
    public static final int tag_transition_group = 0x7F0A04A0;
    public static final int tag_unhandled_key_event_manager = 0x7F0A04A1;
    public static final int tag_unhandled_key_listeners = 0x7F0A04A2;
    public static final int tag_window_insets_animation_callback = 0x7F0A04A3;
    public static final int text = 0x7F0A04AF;
    public static final int text2 = 0x7F0A04B0;
    public static final int textSpacerNoButtons = 0x7F0A04B2;
    public static final int textSpacerNoTitle = 0x7F0A04B3;
    public static final int text_input_end_icon = 0x7F0A04B6;
    public static final int text_input_start_icon = 0x7F0A04B8;
    public static final int textinput_counter = 0x7F0A04BA;
    public static final int textinput_error = 0x7F0A04BB;
    public static final int textinput_helper_text = 0x7F0A04BC;
    public static final int textinput_placeholder = 0x7F0A04BD;
    public static final int textinput_prefix_text = 0x7F0A04BE;
    public static final int textinput_suffix_text = 0x7F0A04BF;
    /**
     * The last blank final in the listing, assigned 0x7F0A04C2 between textinput_suffix_text's
     * 0x7F0A04BF and time's 0x7F0A04C7.
     */
    public static final int themeRadioGroup;
    public static final int time = 0x7F0A04C7;
    public static final int title = 0x7F0A04FB;
    public static final int titleDividerNoCustom = 0x7F0A04FC;
    public static final int titleTextView = 0x7F0A04FD;
    public static final int title_template = 0x7F0A04FE;
    public static final int top = 0x7F0A0504;
    public static final int topPanel = 0x7F0A0505;
    public static final int touch_outside = 0x7F0A0508;
    public static final int transition_current_scene = 0x7F0A052D;
    public static final int transition_layout_save = 0x7F0A052F;
    public static final int transition_position = 0x7F0A0531;
    public static final int transition_scene_layoutid_cache = 0x7F0A0532;
    public static final int transition_transform = 0x7F0A0533;
    public static final int triangle = 0x7F0A0535;
    public static final int unchecked = 0x7F0A054B;
    public static final int uniform = 0x7F0A054C;
    public static final int unlabeled = 0x7F0A054D;
    public static final int up = 0x7F0A054E;
    public static final int view_offset_helper = 0x7F0A0553;
    public static final int view_tree_view_model_store_owner = 0x7F0A0559;
    public static final int visible = 0x7F0A055B;
    public static final int withinBounds = 0x7F0A0577;
    public static final int wrap = 0x7F0A0578;
    /**
     * Last and highest value in the class, 0x7F0A0579, one above wrap's 0x7F0A0578.
     */
    public static final int wrap_content = 0x7F0A0579;

    static {
        // Runs once when the class is initialized and must assign each of the twenty-nine blank
        // finals exactly once; leaving one out or assigning one twice is a compile error. No
        // assignment here reads another field, so reordering these lines does not change any
        // result.
        appPickerRecyclerView = 0x7F0A007F;
        appPickerTextView = 0x7F0A0080;
        appTitleTextView = 0x7F0A0081;
        dialogCheckBox = 0x7F0A0130;
        dialogCustomBodyContainer = 0x7F0A0131;
        dialogDescriptionTextView = 0x7F0A0132;
        dialogIconTextView = 0x7F0A0135;
        dialogImageView = 0x7F0A0137;
        dialogTextInputEditText = 0x7F0A013F;
        dialogTextInputLayout = 0x7F0A0140;
        dialogTitleTextView = 0x7F0A0141;
        doneButton = 0x7F0A015E;
        listDialogDoneButton = 0x7F0A0230;
        listDialogRecyclerView = 0x7F0A0231;
        listDialogTitleTextView = 0x7F0A0233;
        listImageView = 0x7F0A0234;
        listTextView = 0x7F0A0236;
        permissionCardView = 0x7F0A0394;
        permissionCheckImageView = 0x7F0A0395;
        permissionChip = 0x7F0A0396;
        permissionDescriptionTextView = 0x7F0A0397;
        permissionExtraTextView = 0x7F0A0398;
        permissionImageView = 0x7F0A0399;
        permissionRecyclerView = 0x7F0A039A;
        permissionTitleTextView = 0x7F0A039B;
        permissionsInfoTextView = 0x7F0A039C;
        primaryButton = 0x7F0A03AF;
        secondaryButton = 0x7F0A042F;
        themeRadioGroup = 0x7F0A04C2;
    }

    /**
     * Private and empty, and the class is final, so no instance or subclass can be created from
     * outside; every field is static and read through the class name.
     */
    private ViewIds() {
    }
}
