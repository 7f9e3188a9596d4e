package app.resources;

/**
 * Holds the integer IDs of drawable resources as named constants. Each value must equal the ID the
 * packaged resource table gives the drawable of the same name. A wrong value still compiles, but a
 * lookup such as Resources.getDrawable then returns another drawable or throws
 * Resources.NotFoundException.
 */
public final class DrawableIds {

    /**
     * Private so the class cannot be instantiated; it exists only for its static constants.
     */
    private DrawableIds() {}

    /**
     * Every field is a compile-time constant, so javac copies the number into each class that
     * reads it. Editing a value here changes nothing in already compiled callers until they are
     * rebuilt too. Being constants, they can also serve as case labels in a switch. Android packs
     * a resource ID as 0xPPTTEEEE, package, type and entry. For example 2131230770 is 0x7F080032:
     * package 0x7F, type 0x08, entry 0x0032. All values here share the prefix 0x7F08, so only the
     * low 16 bits differ.
     */
    public static final int abc_ab_share_pack_mtrl_alpha=2131230770;
    /**
     * Values must stay distinct; two constants with the same number resolve to the same drawable.
     */
    public static final int abc_action_bar_item_background_material=2131230771;
    public static final int abc_btn_borderless_material=2131230772;
    public static final int abc_btn_check_material=2131230773;
    public static final int abc_btn_check_material_anim=2131230774;
    public static final int abc_btn_check_to_on_mtrl_000=2131230775;
    public static final int abc_btn_check_to_on_mtrl_015=2131230776;
    public static final int abc_btn_colored_material=2131230777;
    public static final int abc_btn_default_mtrl_shape=2131230778;
    public static final int abc_btn_radio_material=2131230779;
    public static final int abc_btn_radio_material_anim=2131230780;
    public static final int abc_btn_radio_to_on_mtrl_000=2131230781;
    public static final int abc_btn_radio_to_on_mtrl_015=2131230782;
    public static final int abc_btn_switch_to_on_mtrl_00001=2131230783;
    public static final int abc_btn_switch_to_on_mtrl_00012=2131230784;
    public static final int abc_cab_background_internal_bg=2131230785;
    public static final int abc_cab_background_top_material=2131230786;
    public static final int abc_cab_background_top_mtrl_alpha=2131230787;
    public static final int abc_control_background_material=2131230788;
    public static final int abc_dialog_material_background=2131230789;
    public static final int abc_edit_text_material=2131230790;
    public static final int abc_ic_ab_back_material=2131230791;
    public static final int abc_ic_arrow_drop_right_black_24dp=2131230792;
    public static final int abc_ic_clear_material=2131230793;
    public static final int abc_ic_commit_search_api_mtrl_alpha=2131230794;
    public static final int abc_ic_go_search_api_material=2131230795;
    public static final int abc_ic_menu_copy_mtrl_am_alpha=2131230796;
    public static final int abc_ic_menu_cut_mtrl_alpha=2131230797;
    public static final int abc_ic_menu_overflow_material=2131230798;
    public static final int abc_ic_menu_paste_mtrl_am_alpha=2131230799;
    public static final int abc_ic_menu_selectall_mtrl_alpha=2131230800;
    public static final int abc_ic_menu_share_mtrl_alpha=2131230801;
    public static final int abc_ic_search_api_material=2131230802;
    public static final int abc_ic_voice_search_api_material=2131230803;
    public static final int abc_item_background_holo_dark=2131230804;
    public static final int abc_item_background_holo_light=2131230805;
    public static final int abc_list_divider_material=2131230806;
    public static final int abc_list_divider_mtrl_alpha=2131230807;
    public static final int abc_list_focused_holo=2131230808;
    public static final int abc_list_longpressed_holo=2131230809;
    public static final int abc_list_pressed_holo_dark=2131230810;
    public static final int abc_list_pressed_holo_light=2131230811;
    public static final int abc_list_selector_background_transition_holo_dark=2131230812;
    public static final int abc_list_selector_background_transition_holo_light=2131230813;
    public static final int abc_list_selector_disabled_holo_dark=2131230814;
    public static final int abc_list_selector_disabled_holo_light=2131230815;
    public static final int abc_list_selector_holo_dark=2131230816;
    public static final int abc_list_selector_holo_light=2131230817;
    public static final int abc_menu_hardkey_panel_mtrl_mult=2131230818;
    public static final int abc_popup_background_mtrl_mult=2131230819;
    public static final int abc_ratingbar_indicator_material=2131230820;
    public static final int abc_ratingbar_material=2131230821;
    public static final int abc_ratingbar_small_material=2131230822;
    public static final int abc_scrubber_control_off_mtrl_alpha=2131230823;
    public static final int abc_scrubber_control_to_pressed_mtrl_000=2131230824;
    public static final int abc_scrubber_control_to_pressed_mtrl_005=2131230825;
    public static final int abc_scrubber_primary_mtrl_alpha=2131230826;
    public static final int abc_scrubber_track_mtrl_alpha=2131230827;
    public static final int abc_seekbar_thumb_material=2131230828;
    public static final int abc_seekbar_tick_mark_material=2131230829;
    public static final int abc_seekbar_track_material=2131230830;
    public static final int abc_spinner_mtrl_am_alpha=2131230831;
    public static final int abc_spinner_textfield_background_material=2131230832;
    /**
     * Values ascend with the alphabetical order of the names but are not consecutive. Here
     * 2131230832 is followed by 2131230835, so a new entry cannot be numbered by adding one to its
     * neighbour; it must take the value the resource table assigns.
     */
    public static final int abc_switch_thumb_material=2131230835;
    public static final int abc_switch_track_mtrl_alpha=2131230836;
    public static final int abc_tab_indicator_material=2131230837;
    public static final int abc_tab_indicator_mtrl_alpha=2131230838;
    public static final int abc_text_cursor_material=2131230839;
    public static final int abc_textfield_activated_mtrl_alpha=2131230843;
    public static final int abc_textfield_default_mtrl_alpha=2131230844;
    public static final int abc_textfield_search_activated_mtrl_alpha=2131230845;
    public static final int abc_textfield_search_default_mtrl_alpha=2131230846;
    public static final int abc_textfield_search_material=2131230847;
    public static final int abc_vector_test=2131230848;
    public static final int avd_hide_password=2131230857;
    public static final int avd_show_password=2131230858;
    public static final int bg_tint_done_button=2131230905;
    public static final int btn_checkbox_checked_mtrl=2131230941;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation=2131230942;
    public static final int btn_checkbox_unchecked_mtrl=2131230943;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation=2131230944;
    public static final int btn_radio_off_mtrl=2131230945;
    public static final int btn_radio_off_to_on_mtrl_animation=2131230946;
    public static final int btn_radio_on_mtrl=2131230947;
    public static final int btn_radio_on_to_off_mtrl_animation=2131230948;
    public static final int design_fab_background=2131230993;
    public static final int design_ic_visibility=2131230994;
    public static final int design_ic_visibility_off=2131230995;
    public static final int design_password_eye=2131230996;
    public static final int design_snackbar_background=2131230997;
    public static final int dotted_dialog=2131230999;
    public static final int ic_camera=2131231043;
    public static final int ic_check_circle_active=2131231049;
    public static final int ic_check_circle_inactive=2131231050;
    public static final int ic_eye=2131231086;
    public static final int ic_gallery=2131231088;
    public static final int ic_mtrl_checked_circle=2131231284;
    public static final int ic_mtrl_chip_checked_black=2131231285;
    public static final int ic_mtrl_chip_checked_circle=2131231286;
    public static final int ic_mtrl_chip_close_circle=2131231287;
    public static final int ic_remove=2131231324;
    public static final int material_ic_calendar_black_24dp=2131231522;
    public static final int material_ic_clear_black_24dp=2131231523;
    public static final int material_ic_edit_black_24dp=2131231524;
    public static final int material_ic_keyboard_arrow_left_black_24dp=2131231525;
    public static final int material_ic_keyboard_arrow_right_black_24dp=2131231528;
    public static final int material_ic_menu_arrow_down_black_24dp=2131231529;
    public static final int material_ic_menu_arrow_up_black_24dp=2131231530;
    public static final int mtrl_dialog_background=2131231597;
    public static final int mtrl_dropdown_arrow=2131231598;
    public static final int mtrl_ic_arrow_drop_down=2131231599;
    public static final int mtrl_ic_arrow_drop_up=2131231600;
    public static final int mtrl_ic_cancel=2131231601;
    public static final int mtrl_ic_error=2131231605;
    public static final int mtrl_popupmenu_background=2131231608;
    public static final int mtrl_tabs_default_indicator=2131231622;
    public static final int navigation_empty_icon=2131231629;
    public static final int notification_action_background=2131231639;
    public static final int notification_bg=2131231640;
    public static final int notification_bg_low=2131231641;
    public static final int notification_bg_low_normal=2131231642;
    public static final int notification_bg_low_pressed=2131231643;
    public static final int notification_bg_normal=2131231644;
    public static final int notification_bg_normal_pressed=2131231645;
    public static final int notification_icon_background=2131231646;
    public static final int notification_template_icon_bg=2131231648;
    public static final int notification_template_icon_low_bg=2131231649;
    public static final int notification_tile_bg=2131231650;
    public static final int notify_panel_notification_icon_bg=2131231651;
    /**
     * The highest ID, 2131231694, is 0x7F0803CE. Because every value lies between 0x7F080000 and
     * 0x7F08FFFF, all of them are positive ints.
     */
    public static final int tooltip_frame_dark=2131231693;
    public static final int tooltip_frame_light=2131231694;
}
