package androidx.loader;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int alpha = 2130968629;
        public static final int font = 2130969152;
        public static final int fontProviderAuthority = 2130969154;
        public static final int fontProviderCerts = 2130969155;
        public static final int fontProviderFetchStrategy = 2130969157;
        public static final int fontProviderFetchTimeout = 2130969158;
        public static final int fontProviderPackage = 2130969159;
        public static final int fontProviderQuery = 2130969160;
        public static final int fontStyle = 2130969162;
        public static final int fontVariationSettings = 2130969163;
        public static final int fontWeight = 2130969164;
        public static final int ttcIndex = 2130970006;

        private attr() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131100682;
        public static final int notification_icon_bg_color = 2131100683;
        public static final int ripple_material_light = 2131100757;
        public static final int secondary_text_default_material_light = 2131100777;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165302;
        public static final int compat_button_inset_vertical_material = 2131165303;
        public static final int compat_button_padding_horizontal_material = 2131165304;
        public static final int compat_button_padding_vertical_material = 2131165305;
        public static final int compat_control_corner_material = 2131165306;
        public static final int compat_notification_large_icon_max_height = 2131165307;
        public static final int compat_notification_large_icon_max_width = 2131165308;
        public static final int notification_action_icon_size = 2131166057;
        public static final int notification_action_text_size = 2131166058;
        public static final int notification_big_circle_margin = 2131166059;
        public static final int notification_content_margin_start = 2131166060;
        public static final int notification_large_icon_height = 2131166061;
        public static final int notification_large_icon_width = 2131166062;
        public static final int notification_main_column_padding_top = 2131166063;
        public static final int notification_media_narrow_margin = 2131166064;
        public static final int notification_right_icon_size = 2131166065;
        public static final int notification_right_side_padding_top = 2131166066;
        public static final int notification_small_icon_background_padding = 2131166067;
        public static final int notification_small_icon_size_as_large = 2131166068;
        public static final int notification_subtext_size = 2131166069;
        public static final int notification_top_pad = 2131166070;
        public static final int notification_top_pad_large_text = 2131166071;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131231639;
        public static final int notification_bg = 2131231640;
        public static final int notification_bg_low = 2131231641;
        public static final int notification_bg_low_normal = 2131231642;
        public static final int notification_bg_low_pressed = 2131231643;
        public static final int notification_bg_normal = 2131231644;
        public static final int notification_bg_normal_pressed = 2131231645;
        public static final int notification_icon_background = 2131231646;
        public static final int notification_template_icon_bg = 2131231648;
        public static final int notification_template_icon_low_bg = 2131231649;
        public static final int notification_tile_bg = 2131231650;
        public static final int notify_panel_notification_icon_bg = 2131231651;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_container = 2131361865;
        public static final int action_divider = 2131361867;
        public static final int action_image = 2131361869;
        public static final int action_text = 2131361883;
        public static final int actions = 2131361893;
        public static final int async = 2131361937;
        public static final int blocking = 2131361969;
        public static final int chronometer = 2131362037;
        public static final int forever = 2131362241;
        public static final int icon = 2131362290;
        public static final int icon_group = 2131362292;
        public static final int info = 2131362306;
        public static final int italic = 2131362317;
        public static final int line1 = 2131362344;
        public static final int line3 = 2131362345;
        public static final int normal = 2131362626;
        public static final int notification_background = 2131362628;
        public static final int notification_main_column = 2131362632;
        public static final int notification_main_column_container = 2131362633;
        public static final int right_icon = 2131362821;
        public static final int right_side = 2131362822;
        public static final int tag_transition_group = 2131362976;
        public static final int tag_unhandled_key_event_manager = 2131362977;
        public static final int tag_unhandled_key_listeners = 2131362978;
        public static final int text = 2131362991;
        public static final int text2 = 2131362992;
        public static final int time = 2131363015;
        public static final int title = 2131363067;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131427410;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131558599;
        public static final int notification_action_tombstone = 2131558600;
        public static final int notification_template_custom_big = 2131558607;
        public static final int notification_template_icon_group = 2131558608;
        public static final int notification_template_part_chronometer = 2131558612;
        public static final int notification_template_part_time = 2131558613;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2132018212;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2132083253;
        public static final int TextAppearance_Compat_Notification_Info = 2132083254;
        public static final int TextAppearance_Compat_Notification_Line2 = 2132083256;
        public static final int TextAppearance_Compat_Notification_Time = 2132083259;
        public static final int TextAppearance_Compat_Notification_Title = 2132083261;
        public static final int Widget_Compat_NotificationActionContainer = 2132083644;
        public static final int Widget_Compat_NotificationActionText = 2132083645;

        private style() {
        }
    }

    public static final class styleable {
        public static final int ColorStateListItem_alpha = 3;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int ColorStateListItem_android_lStar = 2;
        public static final int ColorStateListItem_lStar = 4;
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFallbackQuery = 2;
        public static final int FontFamily_fontProviderFetchStrategy = 3;
        public static final int FontFamily_fontProviderFetchTimeout = 4;
        public static final int FontFamily_fontProviderPackage = 5;
        public static final int FontFamily_fontProviderQuery = 6;
        public static final int FontFamily_fontProviderSystemFontFamily = 7;
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;
        public static final int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968629, 2130969282};
        public static final int[] FontFamily = {2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969152, 2130969162, 2130969163, 2130969164, 2130970006};
        public static final int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int[] GradientColorItem = {16843173, 16844052};

        private styleable() {
        }
    }
}
