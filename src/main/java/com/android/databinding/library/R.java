package com.android.databinding.library;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int font = 2130968868;
        public static final int fontProviderAuthority = 2130968870;
        public static final int fontProviderCerts = 2130968871;
        public static final int fontProviderFetchStrategy = 2130968872;
        public static final int fontProviderFetchTimeout = 2130968873;
        public static final int fontProviderPackage = 2130968874;
        public static final int fontProviderQuery = 2130968875;
        public static final int fontStyle = 2130968876;
        public static final int fontWeight = 2130968878;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131099843;
        public static final int notification_icon_bg_color = 2131099844;
        public static final int ripple_material_light = 2131099856;
        public static final int secondary_text_default_material_light = 2131099858;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165282;
        public static final int compat_button_inset_vertical_material = 2131165283;
        public static final int compat_button_padding_horizontal_material = 2131165284;
        public static final int compat_button_padding_vertical_material = 2131165285;
        public static final int compat_control_corner_material = 2131165286;
        public static final int notification_action_icon_size = 2131165932;
        public static final int notification_action_text_size = 2131165933;
        public static final int notification_big_circle_margin = 2131165934;
        public static final int notification_content_margin_start = 2131165935;
        public static final int notification_large_icon_height = 2131165936;
        public static final int notification_large_icon_width = 2131165937;
        public static final int notification_main_column_padding_top = 2131165938;
        public static final int notification_media_narrow_margin = 2131165939;
        public static final int notification_right_icon_size = 2131165940;
        public static final int notification_right_side_padding_top = 2131165941;
        public static final int notification_small_icon_background_padding = 2131165942;
        public static final int notification_small_icon_size_as_large = 2131165943;
        public static final int notification_subtext_size = 2131165944;
        public static final int notification_top_pad = 2131165945;
        public static final int notification_top_pad_large_text = 2131165946;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131231762;
        public static final int notification_bg = 2131231763;
        public static final int notification_bg_low = 2131231764;
        public static final int notification_bg_low_normal = 2131231765;
        public static final int notification_bg_low_pressed = 2131231766;
        public static final int notification_bg_normal = 2131231767;
        public static final int notification_bg_normal_pressed = 2131231768;
        public static final int notification_icon_background = 2131231769;
        public static final int notification_template_icon_bg = 2131231771;
        public static final int notification_template_icon_low_bg = 2131231772;
        public static final int notification_tile_bg = 2131231773;
        public static final int notify_panel_notification_icon_bg = 2131231774;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_container = 2131296299;
        public static final int action_divider = 2131296301;
        public static final int action_image = 2131296302;
        public static final int action_text = 2131296308;
        public static final int actions = 2131296309;
        public static final int async = 2131296379;
        public static final int blocking = 2131296422;
        public static final int chronometer = 2131296592;
        public static final int dataBinding = 2131296826;
        public static final int forever = 2131297055;
        public static final int icon = 2131297169;
        public static final int icon_group = 2131297171;
        public static final int info = 2131297231;
        public static final int italic = 2131297243;
        public static final int line1 = 2131297369;
        public static final int line3 = 2131297371;
        public static final int normal = 2131297559;
        public static final int notification_background = 2131297560;
        public static final int notification_main_column = 2131297562;
        public static final int notification_main_column_container = 2131297563;
        public static final int right_icon = 2131297937;
        public static final int right_side = 2131297939;
        public static final int text = 2131298263;
        public static final int text2 = 2131298264;
        public static final int time = 2131298293;
        public static final int title = 2131298308;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131361811;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131493614;
        public static final int notification_action_tombstone = 2131493615;
        public static final int notification_template_custom_big = 2131493622;
        public static final int notification_template_icon_group = 2131493623;
        public static final int notification_template_part_chronometer = 2131493627;
        public static final int notification_template_part_time = 2131493628;

        private layout() {
        }
    }


    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131755442;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131820859;
        public static final int TextAppearance_Compat_Notification_Info = 2131820860;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131820862;
        public static final int TextAppearance_Compat_Notification_Time = 2131820865;
        public static final int TextAppearance_Compat_Notification_Title = 2131820867;
        public static final int Widget_Compat_NotificationActionContainer = 2131821036;
        public static final int Widget_Compat_NotificationActionText = 2131821037;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] FontFamily = new int[]{2130968870, 2130968871, 2130968872, 2130968873, 2130968874, 2130968875};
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
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130968868, 2130968876, 2130968877, 2130968878, 2130969484};

        private styleable() {
        }
    }
}
