package com.android.databinding.library;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int font = 2130903265;
        public static final int fontProviderAuthority = 2130903267;
        public static final int fontProviderCerts = 2130903268;
        public static final int fontProviderFetchStrategy = 2130903269;
        public static final int fontProviderFetchTimeout = 2130903270;
        public static final int fontProviderPackage = 2130903271;
        public static final int fontProviderQuery = 2130903272;
        public static final int fontStyle = 2130903273;
        public static final int fontWeight = 2130903275;
    }

    public static final class bool {
        private bool() {
        }

        public static final int abc_action_bar_embed_tabs = 2130968576;
    }

    public static final class color {
        private color() {
        }

        public static final int notification_action_color_filter = 2131034292;
        public static final int notification_icon_bg_color = 2131034293;
        public static final int ripple_material_light = 2131034309;
        public static final int secondary_text_default_material_light = 2131034311;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int compat_button_inset_horizontal_material = 2131099726;
        public static final int compat_button_inset_vertical_material = 2131099727;
        public static final int compat_button_padding_horizontal_material = 2131099728;
        public static final int compat_button_padding_vertical_material = 2131099729;
        public static final int compat_control_corner_material = 2131099730;
        public static final int notification_action_icon_size = 2131100652;
        public static final int notification_action_text_size = 2131100653;
        public static final int notification_big_circle_margin = 2131100654;
        public static final int notification_content_margin_start = 2131100655;
        public static final int notification_large_icon_height = 2131100656;
        public static final int notification_large_icon_width = 2131100657;
        public static final int notification_main_column_padding_top = 2131100658;
        public static final int notification_media_narrow_margin = 2131100659;
        public static final int notification_right_icon_size = 2131100660;
        public static final int notification_right_side_padding_top = 2131100661;
        public static final int notification_small_icon_background_padding = 2131100662;
        public static final int notification_small_icon_size_as_large = 2131100663;
        public static final int notification_subtext_size = 2131100664;
        public static final int notification_top_pad = 2131100665;
        public static final int notification_top_pad_large_text = 2131100666;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int notification_action_background = 2131165422;
        public static final int notification_bg = 2131165423;
        public static final int notification_bg_low = 2131165424;
        public static final int notification_bg_low_normal = 2131165425;
        public static final int notification_bg_low_pressed = 2131165426;
        public static final int notification_bg_normal = 2131165427;
        public static final int notification_bg_normal_pressed = 2131165428;
        public static final int notification_icon_background = 2131165429;
        public static final int notification_template_icon_bg = 2131165430;
        public static final int notification_template_icon_low_bg = 2131165431;
        public static final int notification_tile_bg = 2131165432;
        public static final int notify_panel_notification_icon_bg = 2131165433;
    }

    public static final class id {
        private id() {
        }

        public static final int action_container = 2131230748;
        public static final int action_divider = 2131230750;
        public static final int action_image = 2131230751;
        public static final int action_text = 2131230757;
        public static final int actions = 2131230758;
        public static final int async = 2131230764;
        public static final int blocking = 2131230769;

        public static final int dataBinding = 2131230813;

        public static final int chronometer = 2131230800;
        public static final int forever = 2131230859;
        public static final int icon = 2131230870;
        public static final int icon_group = 2131230871;
        public static final int info = 2131230887;
        public static final int italic = 2131230889;
        public static final int line1 = 2131230925;
        public static final int line3 = 2131230926;
        public static final int normal = 2131230967;
        public static final int notification_background = 2131230968;
        public static final int notification_main_column = 2131230969;
        public static final int notification_main_column_container = 2131230970;
        public static final int right_icon = 2131231018;
        public static final int right_side = 2131231019;
        public static final int text = 2131231104;
        public static final int text2 = 2131231105;
        public static final int time = 2131231117;
        public static final int title = 2131231118;
    }

    public static final class integer {
        private integer() {
        }

        public static final int status_bar_notification_info_maxnum = 2131296270;
    }

    public static final class layout {
        private layout() {
        }

        public static final int notification_action = 2131427434;
        public static final int notification_action_tombstone = 2131427435;
        public static final int notification_template_custom_big = 2131427442;
        public static final int notification_template_icon_group = 2131427443;
        public static final int notification_template_part_chronometer = 2131427447;
        public static final int notification_template_part_time = 2131427448;
    }

    public static final class string {
        private string() {
        }

        public static final int status_bar_notification_info_overflow = 2131689580;
    }

    public static final class style {
        private style() {
        }

        public static final int TextAppearance_Compat_Notification = 2131755300;
        public static final int TextAppearance_Compat_Notification_Info = 2131755301;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131755303;
        public static final int TextAppearance_Compat_Notification_Time = 2131755306;
        public static final int TextAppearance_Compat_Notification_Title = 2131755308;
        public static final int Widget_Compat_NotificationActionContainer = 2131755476;
        public static final int Widget_Compat_NotificationActionText = 2131755477;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] FontFamily = new int[]{2130903267, 2130903268, 2130903269, 2130903270, 2130903271, 2130903272};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903265, 2130903273, 2130903274, 2130903275, 2130903675};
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
    }
}
