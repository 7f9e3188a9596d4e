/*
 * Gives each drawable an integer identifier as a public static final int field, so code can name a
 * drawable by field instead of by raw number. The class is final and its only constructor is
 * private, so it is used only through its static fields. Fields set from literals are constant
 * variables that javac copies into any code reading them, while the one field assigned in the
 * static block is read from this class at run time. Values rise strictly as the field names rise
 * in alphabetical order, with gaps between some neighbours.
 */
package app.resources2;

/** @noinspection unused*/
public final class DrawableResources {


  /**
   * Lowest value here: 2131230770 is 0x7F080032, and every value through the last field stays
   * within 0x7F080000 to 0x7F08FFFF, so under the Android resource ID layout they share the top
   * two bytes and differ only in the low 16 bits. From this field through abc_vector_test each
   * value is the previous plus 1.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230770;
  public static final int abc_action_bar_item_background_material = 2131230771;
  public static final int abc_btn_borderless_material = 2131230772;
  public static final int abc_btn_check_material = 2131230773;
  public static final int abc_btn_check_material_anim = 2131230774;
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230775;
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230776;
  public static final int abc_btn_colored_material = 2131230777;
  public static final int abc_btn_default_mtrl_shape = 2131230778;
  public static final int abc_btn_radio_material = 2131230779;
  public static final int abc_btn_radio_material_anim = 2131230780;
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230781;
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230782;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230783;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230784;
  public static final int abc_cab_background_internal_bg = 2131230785;
  public static final int abc_cab_background_top_material = 2131230786;
  public static final int abc_cab_background_top_mtrl_alpha = 2131230787;
  public static final int abc_control_background_material = 2131230788;
  public static final int abc_dialog_material_background = 2131230789;
  public static final int abc_edit_text_material = 2131230790;
  public static final int abc_ic_ab_back_material = 2131230791;
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230792;
  public static final int abc_ic_clear_material = 2131230793;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230794;
  public static final int abc_ic_go_search_api_material = 2131230795;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230796;
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230797;
  public static final int abc_ic_menu_overflow_material = 2131230798;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230799;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230800;
  public static final int abc_ic_menu_share_mtrl_alpha = 2131230801;
  public static final int abc_ic_search_api_material = 2131230802;
  public static final int abc_ic_voice_search_api_material = 2131230803;
  public static final int abc_item_background_holo_dark = 2131230804;
  public static final int abc_item_background_holo_light = 2131230805;
  public static final int abc_list_divider_material = 2131230806;
  public static final int abc_list_divider_mtrl_alpha = 2131230807;
  public static final int abc_list_focused_holo = 2131230808;
  public static final int abc_list_longpressed_holo = 2131230809;
  public static final int abc_list_pressed_holo_dark = 2131230810;
  public static final int abc_list_pressed_holo_light = 2131230811;
  public static final int abc_list_selector_background_transition_holo_dark = 2131230812;
  public static final int abc_list_selector_background_transition_holo_light = 2131230813;
  public static final int abc_list_selector_disabled_holo_dark = 2131230814;
  public static final int abc_list_selector_disabled_holo_light = 2131230815;
  public static final int abc_list_selector_holo_dark = 2131230816;
  public static final int abc_list_selector_holo_light = 2131230817;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230818;
  public static final int abc_popup_background_mtrl_mult = 2131230819;
  public static final int abc_ratingbar_indicator_material = 2131230820;
  public static final int abc_ratingbar_material = 2131230821;
  public static final int abc_ratingbar_small_material = 2131230822;
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230823;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230824;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230825;
  public static final int abc_scrubber_primary_mtrl_alpha = 2131230826;
  public static final int abc_scrubber_track_mtrl_alpha = 2131230827;
  public static final int abc_seekbar_thumb_material = 2131230828;
  public static final int abc_seekbar_tick_mark_material = 2131230829;
  public static final int abc_seekbar_track_material = 2131230830;
  public static final int abc_spinner_mtrl_am_alpha = 2131230831;
  public static final int abc_spinner_textfield_background_material = 2131230832;
  public static final int abc_star_black_48dp = 2131230833;
  public static final int abc_star_half_black_48dp = 2131230834;
  public static final int abc_switch_thumb_material = 2131230835;
  public static final int abc_switch_track_mtrl_alpha = 2131230836;
  public static final int abc_tab_indicator_material = 2131230837;
  public static final int abc_tab_indicator_mtrl_alpha = 2131230838;
  public static final int abc_text_cursor_material = 2131230839;
  public static final int abc_text_select_handle_left_mtrl = 2131230840;
  public static final int abc_text_select_handle_middle_mtrl = 2131230841;
  public static final int abc_text_select_handle_right_mtrl = 2131230842;
  public static final int abc_textfield_activated_mtrl_alpha = 2131230843;
  public static final int abc_textfield_default_mtrl_alpha = 2131230844;
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230845;
  public static final int abc_textfield_search_default_mtrl_alpha = 2131230846;
  public static final int abc_textfield_search_material = 2131230847;
  public static final int abc_vector_test = 2131230848;
  /**
   * The sequence jumps from 2131230848 to 2131230857, so no field here holds the eight values in
   * between; code must not derive an identifier by adding an offset to a neighbour's value.
   */
  public static final int avd_hide_password = 2131230857;
  public static final int avd_show_password = 2131230858;
  /**
   * Another jump, from 2131230858 to 2131230941, a step of 83; the btn_ fields then run 2131230941
   * to 2131230948 without holes.
   */
  public static final int btn_checkbox_checked_mtrl = 2131230941;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230942;
  public static final int btn_checkbox_unchecked_mtrl = 2131230943;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230944;
  public static final int btn_radio_off_mtrl = 2131230945;
  public static final int btn_radio_off_to_on_mtrl_animation = 2131230946;
  public static final int btn_radio_on_mtrl = 2131230947;
  public static final int btn_radio_on_to_off_mtrl_animation = 2131230948;
  /**
   * The common_ fields run 2131230970 to 2131230988, one per field in name order, after a step of
   * 22 from the last btn_ value.
   */
  public static final int common_full_open_on_phone = 2131230970;
  public static final int common_google_signin_btn_icon_dark = 2131230971;
  public static final int common_google_signin_btn_icon_dark_focused = 2131230972;
  public static final int common_google_signin_btn_icon_dark_normal = 2131230973;
  public static final int common_google_signin_btn_icon_dark_normal_background = 2131230974;
  public static final int common_google_signin_btn_icon_disabled = 2131230975;
  public static final int common_google_signin_btn_icon_light = 2131230976;
  public static final int common_google_signin_btn_icon_light_focused = 2131230977;
  public static final int common_google_signin_btn_icon_light_normal = 2131230978;
  public static final int common_google_signin_btn_icon_light_normal_background = 2131230979;
  public static final int common_google_signin_btn_text_dark = 2131230980;
  public static final int common_google_signin_btn_text_dark_focused = 2131230981;
  public static final int common_google_signin_btn_text_dark_normal = 2131230982;
  public static final int common_google_signin_btn_text_dark_normal_background = 2131230983;
  public static final int common_google_signin_btn_text_disabled = 2131230984;
  public static final int common_google_signin_btn_text_light = 2131230985;
  public static final int common_google_signin_btn_text_light_focused = 2131230986;
  public static final int common_google_signin_btn_text_light_normal = 2131230987;
  public static final int common_google_signin_btn_text_light_normal_background = 2131230988;
  public static final int design_fab_background = 2131230993;
  public static final int design_ic_visibility = 2131230994;
  public static final int design_ic_visibility_off = 2131230995;
  public static final int design_password_eye = 2131230996;
  public static final int design_snackbar_background = 2131230997;
  /**
   * The googleg_ pair is 2131231013 and 2131231014, after a step of 16 from
   * design_snackbar_background.
   */
  public static final int googleg_disabled_color_18 = 2131231013;
  public static final int googleg_standard_color_18 = 2131231014;
  /**
   * From here the ic_ values are not consecutive (2131231018, 2131231023, 2131231024, 2131231031,
   * and so on), so a field's position in the list does not tell the size of the step to the next
   * one.
   */
  public static final int ic_airplane_mode_warning = 2131231018;
  public static final int ic_arrow_back_black_24 = 2131231023;
  public static final int ic_arrow_down_24dp = 2131231024;
  public static final int ic_battery_saver_warning = 2131231031;
  public static final int ic_call_answer = 2131231035;
  public static final int ic_call_answer_low = 2131231036;
  public static final int ic_call_answer_video = 2131231037;
  public static final int ic_call_answer_video_low = 2131231038;
  public static final int ic_call_decline = 2131231039;
  public static final int ic_call_decline_low = 2131231040;
  public static final int ic_clear_black_24 = 2131231055;
  public static final int ic_clock_black_24dp = 2131231057;
  /**
   * Between 2131231057 just above and 2131231126 here, the only value in the class is 2131231080,
   * assigned in the static block; it keeps the alphabetical order even though it is declared at
   * the end.
   */
  public static final int ic_keyboard_black_24dp = 2131231126;
  public static final int ic_location_disabled_warning = 2131231130;
  public static final int ic_m3_chip_check = 2131231133;
  public static final int ic_m3_chip_checked_circle = 2131231134;
  public static final int ic_m3_chip_close = 2131231135;
  /**
   * The ic_mtrl_ fields start at 2131231284, 149 above ic_m3_chip_close.
   */
  public static final int ic_mtrl_checked_circle = 2131231284;
  public static final int ic_mtrl_chip_checked_black = 2131231285;
  public static final int ic_mtrl_chip_checked_circle = 2131231286;
  public static final int ic_mtrl_chip_close_circle = 2131231287;
  public static final int ic_notification = 2131231291;
  public static final int ic_search_black_24 = 2131231329;
  public static final int ic_stat_arrow1 = 2131231334;
  public static final int indeterminate_static = 2131231379;
  /**
   * The m3_ fields run 2131231396 to 2131231406, eleven consecutive values after a step of 17 from
   * indeterminate_static.
   */
  public static final int m3_avd_hide_password = 2131231396;
  public static final int m3_avd_show_password = 2131231397;
  public static final int m3_bottom_sheet_drag_handle = 2131231398;
  public static final int m3_password_eye = 2131231399;
  public static final int m3_popupmenu_background_overlay = 2131231400;
  public static final int m3_radiobutton_ripple = 2131231401;
  public static final int m3_selection_control_ripple = 2131231402;
  public static final int m3_tabs_background = 2131231403;
  public static final int m3_tabs_line_indicator = 2131231404;
  public static final int m3_tabs_rounded_line_indicator = 2131231405;
  public static final int m3_tabs_transparent_background = 2131231406;
  /**
   * The material_ fields run 2131231521 to 2131231530, ten consecutive values.
   */
  public static final int material_cursor_drawable = 2131231521;
  public static final int material_ic_calendar_black_24dp = 2131231522;
  public static final int material_ic_clear_black_24dp = 2131231523;
  public static final int material_ic_edit_black_24dp = 2131231524;
  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231525;
  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231526;
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231527;
  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231528;
  public static final int material_ic_menu_arrow_down_black_24dp = 2131231529;
  public static final int material_ic_menu_arrow_up_black_24dp = 2131231530;
  /**
   * The mtrl_ fields run 2131231586 to 2131231622, thirty-seven consecutive values, so adding one
   * here moves every later value in the group.
   */
  public static final int mtrl_bottomsheet_drag_handle = 2131231586;
  public static final int mtrl_checkbox_button = 2131231587;
  public static final int mtrl_checkbox_button_checked_unchecked = 2131231588;
  public static final int mtrl_checkbox_button_icon = 2131231589;
  public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231590;
  public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231591;
  public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231592;
  public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231593;
  public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231594;
  public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231595;
  public static final int mtrl_checkbox_button_unchecked_checked = 2131231596;
  public static final int mtrl_dialog_background = 2131231597;
  public static final int mtrl_dropdown_arrow = 2131231598;
  public static final int mtrl_ic_arrow_drop_down = 2131231599;
  public static final int mtrl_ic_arrow_drop_up = 2131231600;
  public static final int mtrl_ic_cancel = 2131231601;
  public static final int mtrl_ic_check_mark = 2131231602;
  public static final int mtrl_ic_checkbox_checked = 2131231603;
  public static final int mtrl_ic_checkbox_unchecked = 2131231604;
  public static final int mtrl_ic_error = 2131231605;
  public static final int mtrl_ic_indeterminate = 2131231606;
  public static final int mtrl_navigation_bar_item_background = 2131231607;
  public static final int mtrl_popupmenu_background = 2131231608;
  public static final int mtrl_popupmenu_background_overlay = 2131231609;
  public static final int mtrl_switch_thumb = 2131231610;
  public static final int mtrl_switch_thumb_checked = 2131231611;
  public static final int mtrl_switch_thumb_checked_pressed = 2131231612;
  public static final int mtrl_switch_thumb_checked_unchecked = 2131231613;
  public static final int mtrl_switch_thumb_pressed = 2131231614;
  public static final int mtrl_switch_thumb_pressed_checked = 2131231615;
  public static final int mtrl_switch_thumb_pressed_unchecked = 2131231616;
  public static final int mtrl_switch_thumb_unchecked = 2131231617;
  public static final int mtrl_switch_thumb_unchecked_checked = 2131231618;
  public static final int mtrl_switch_thumb_unchecked_pressed = 2131231619;
  public static final int mtrl_switch_track = 2131231620;
  public static final int mtrl_switch_track_decoration = 2131231621;
  public static final int mtrl_tabs_default_indicator = 2131231622;
  public static final int navigation_empty_icon = 2131231629;
  /**
   * The notification_ and notify_ fields run 2131231639 to 2131231651 with no holes, thirteen
   * values.
   */
  public static final int notification_action_background = 2131231639;
  public static final int notification_bg = 2131231640;
  public static final int notification_bg_low = 2131231641;
  public static final int notification_bg_low_normal = 2131231642;
  public static final int notification_bg_low_pressed = 2131231643;
  public static final int notification_bg_normal = 2131231644;
  public static final int notification_bg_normal_pressed = 2131231645;
  public static final int notification_icon_background = 2131231646;
  public static final int notification_oversize_large_icon_bg = 2131231647;
  public static final int notification_template_icon_bg = 2131231648;
  public static final int notification_template_icon_low_bg = 2131231649;
  public static final int notification_tile_bg = 2131231650;
  public static final int notify_panel_notification_icon_bg = 2131231651;
  public static final int preference_list_divider_material = 2131231663;
  public static final int test_level_drawable = 2131231692;
  public static final int tooltip_frame_dark = 2131231693;
  /**
   * Highest value in the class, 2131231694, which is 0x7F0803CE, still within the range shared by
   * every other field.
   */
  public static final int tooltip_frame_light = 2131231694;

  /**
   * Declared without an initializer; Java requires a blank static final field to be assigned
   * exactly once before class initialization completes, which the static block does.
   */
  public static final int ic_cysato_logo_icon;

  // Assigned at class initialization, so it is not a compile-time constant.
  static {
    // Because this field is not a constant variable, each read from another class fetches it at
    // run time and first triggers initialization of this class; unlike the literal fields, it
    // cannot serve as a switch case label or an annotation element value.
    ic_cysato_logo_icon = 2131231080;
  }

  /**
   * Private and empty so no code outside the class can create an instance; with the class final,
   * nothing can subclass it either.
   */
  private DrawableResources() {
  }
}
