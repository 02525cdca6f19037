package com.google.android.gms.ads;

public final class R {
    public static final class styleable {
        public static final int[] AdsAttrs = new int[]{ 2130771999, 2130772000, 2130772001};
        public static final int[] LoadingImageView = new int[]{ 2130772052, 2130772053, 2130772054};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_circleCrop = 2;
    }

    public static final class style {
        public static final int Theme_IAPTheme = 2131427576;
    }

    public static final class raw {
        public static final int gtm_analytics = 2131165184;
    }


    public static final class string {
        public static final int accept = 2131296308;
        public static final int auth_google_play_services_client_facebook_display_name = 2131296321;
        public static final int auth_google_play_services_client_google_display_name = 2131296322;
        public static final int common_android_wear_notification_needs_update_text = 2131296273;
        public static final int common_android_wear_update_text = 2131296274;
        public static final int common_android_wear_update_title = 2131296275;
        public static final int common_google_play_services_api_unavailable_text = 2131296276;
        public static final int common_google_play_services_enable_button = 2131296277;
        public static final int common_google_play_services_enable_text = 2131296278;
        public static final int common_google_play_services_enable_title = 2131296279;
        public static final int common_google_play_services_error_notification_requested_by_msg = 2131296280;
        public static final int common_google_play_services_install_button = 2131296281;
        public static final int common_google_play_services_install_text_phone = 2131296282;
        public static final int common_google_play_services_install_text_tablet = 2131296283;
        public static final int common_google_play_services_install_title = 2131296284;
        public static final int common_google_play_services_invalid_account_text = 2131296285;
        public static final int common_google_play_services_invalid_account_title = 2131296286;
        public static final int common_google_play_services_needs_enabling_title = 2131296287;
        public static final int common_google_play_services_network_error_text = 2131296288;
        public static final int common_google_play_services_network_error_title = 2131296289;
        public static final int common_google_play_services_notification_needs_update_title = 2131296290;
        public static final int common_google_play_services_notification_ticker = 2131296291;
        public static final int common_google_play_services_sign_in_failed_text = 2131296292;
        public static final int common_google_play_services_sign_in_failed_title = 2131296293;
        public static final int common_google_play_services_unknown_issue = 2131296294;
        public static final int common_google_play_services_unsupported_text = 2131296295;
        public static final int common_google_play_services_unsupported_title = 2131296296;
        public static final int common_google_play_services_update_button = 2131296297;
        public static final int common_google_play_services_update_text = 2131296298;
        public static final int common_google_play_services_update_title = 2131296299;
        public static final int common_google_play_services_updating_text = 2131296300;
        public static final int common_google_play_services_updating_title = 2131296301;
        public static final int common_open_on_phone = 2131296302;
        public static final int common_signin_button_text = 2131296330;
        public static final int common_signin_button_text_long = 2131296331;
        public static final int create_calendar_message = 2131296332;
        public static final int create_calendar_title = 2131296333;
        public static final int decline = 2131296338;
        public static final int store_picture_message = 2131296426;
        public static final int store_picture_title = 2131296427;
    }

    public static final class attr {
        public static final int adSize = 2130771999;
        public static final int adSizes = 2130772000;
        public static final int adUnitId = 2130772001;
        public static final int circleCrop = 2130772054;
        public static final int imageAspectRatio = 2130772053;
        public static final int imageAspectRatioAdjust = 2130772052;
    }

    public static final class color {
        public static final int common_action_bar_splitter = 2131623967;
        public static final int common_signin_btn_dark_text_default = 2131623968;
        public static final int common_signin_btn_dark_text_disabled = 2131623969;
        public static final int common_signin_btn_dark_text_focused = 2131623970;
        public static final int common_signin_btn_dark_text_pressed = 2131623971;
        public static final int common_signin_btn_default_background = 2131623972;
        public static final int common_signin_btn_light_text_default = 2131623973;
        public static final int common_signin_btn_light_text_disabled = 2131623974;
        public static final int common_signin_btn_light_text_focused = 2131623975;
        public static final int common_signin_btn_light_text_pressed = 2131623976;
        public static final int common_signin_btn_text_dark = 2131624060;
        public static final int common_signin_btn_text_light = 2131624061;
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2130837572;
        public static final int common_ic_googleplayservices = 2130837573;
        public static final int common_signin_btn_icon_dark = 2130837574;
        public static final int common_signin_btn_icon_disabled_dark = 2130837575;
        public static final int common_signin_btn_icon_disabled_focus_dark = 2130837576;
        public static final int common_signin_btn_icon_disabled_focus_light = 2130837577;
        public static final int common_signin_btn_icon_disabled_light = 2130837578;
        public static final int common_signin_btn_icon_focus_dark = 2130837579;
        public static final int common_signin_btn_icon_focus_light = 2130837580;
        public static final int common_signin_btn_icon_light = 2130837581;
        public static final int common_signin_btn_icon_normal_dark = 2130837582;
        public static final int common_signin_btn_icon_normal_light = 2130837583;
        public static final int common_signin_btn_icon_pressed_dark = 2130837584;
        public static final int common_signin_btn_icon_pressed_light = 2130837585;
        public static final int common_signin_btn_text_dark = 2130837586;
        public static final int common_signin_btn_text_disabled_dark = 2130837587;
        public static final int common_signin_btn_text_disabled_focus_dark = 2130837588;
        public static final int common_signin_btn_text_disabled_focus_light = 2130837589;
        public static final int common_signin_btn_text_disabled_light = 2130837590;
        public static final int common_signin_btn_text_focus_dark = 2130837591;
        public static final int common_signin_btn_text_focus_light = 2130837592;
        public static final int common_signin_btn_text_light = 2130837593;
        public static final int common_signin_btn_text_normal_dark = 2130837594;
        public static final int common_signin_btn_text_normal_light = 2130837595;
        public static final int common_signin_btn_text_pressed_dark = 2130837596;
        public static final int common_signin_btn_text_pressed_light = 2130837597;
        public static final int ic_plusone_medium_off_client = 2130837617;
        public static final int ic_plusone_small_off_client = 2130837618;
        public static final int ic_plusone_standard_off_client = 2130837619;
        public static final int ic_plusone_tall_off_client = 2130837620;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131558405;
    }

    public static final class id {
        public static final int adjust_height = 2131689523;
        public static final int adjust_width = 2131689524;
        public static final int none = 2131689488;
        public static final int normal = 2131689484;
        public static final int wrap_content = 2131689532;
    }

}
