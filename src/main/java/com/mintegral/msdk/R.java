package com.mintegral.msdk;

public final class R {
    private R() {
    }

    public static final class xml {
        public static final int mtg_provider_paths = 2131689474;

        private xml() {
        }
    }

    public static final class style {
        public static final int mintegral_reward_theme = 2131558808;
        public static final int mintegral_transparent_theme = 2131558809;

        private style() {
        }
    }

    public static final class string {
        public static final int app_name = 2131492906;
        public static final int mintegral_reward_appdesc = 2131493028;
        public static final int mintegral_reward_apptitle = 2131493029;
        public static final int mintegral_reward_clickable_cta_btntext = 2131493030;
        public static final int mintegral_reward_endcard_ad = 2131493031;
        public static final int mintegral_reward_endcard_vast_notice = 2131493032;
        public static final int mintegral_reward_install = 2131493033;

        private string() {
        }
    }

    public static final class layout {
        public static final int loading_alert = 2131361946;
        public static final int mintegral_jscommon_authoritylayout = 2131361948;
        public static final int mintegral_playercommon_player_view = 2131361949;
        public static final int mintegral_reward_activity_video_templete = 2131361950;
        public static final int mintegral_reward_activity_video_templete_transparent = 2131361951;
        public static final int mintegral_reward_clickable_cta = 2131361952;
        public static final int mintegral_reward_endcard_h5 = 2131361953;
        public static final int mintegral_reward_endcard_native_hor = 2131361954;
        public static final int mintegral_reward_endcard_native_land = 2131361955;
        public static final int mintegral_reward_endcard_vast = 2131361956;
        public static final int mintegral_reward_videoview_item = 2131361957;
        public static final int mintegral_video_common_alertview = 2131361958;
        public static final int mtg_banner_native;

        static {
            mtg_banner_native = 2131361973;
        }

        private layout() {
        }
    }

    public static final class id {
        public static final int linescroll = 2131165646;
        public static final int mintegral_banner_rl_root = 2131165661;
        public static final int mintegral_iv_adbanner = 2131165665;
        public static final int mintegral_iv_appicon = 2131165666;
        public static final int mintegral_iv_close = 2131165667;
        public static final int mintegral_iv_hottag = 2131165668;
        public static final int mintegral_iv_icon = 2131165669;
        public static final int mintegral_iv_iconbg = 2131165670;
        public static final int mintegral_iv_vastclose = 2131165671;
        public static final int mintegral_iv_vastok = 2131165672;
        public static final int mintegral_jscommon_checkBox = 2131165673;
        public static final int mintegral_jscommon_okbutton = 2131165674;
        public static final int mintegral_jscommon_webcontent = 2131165675;
        public static final int mintegral_ll_bottomlayout = 2131165676;
        public static final int mintegral_playercommon_ll_loading = 2131165677;
        public static final int mintegral_playercommon_ll_sur_container = 2131165678;
        public static final int mintegral_playercommon_rl_root = 2131165679;
        public static final int mintegral_rl_bodycontainer = 2131165680;
        public static final int mintegral_rl_bottomcontainer = 2131165681;
        public static final int mintegral_rl_content = 2131165682;
        public static final int mintegral_rl_playing_close = 2131165683;
        public static final int mintegral_rl_topcontainer = 2131165684;
        public static final int mintegral_sound_switch = 2131165685;
        public static final int mintegral_sv_starlevel = 2131165686;
        public static final int mintegral_tv_adtag = 2131165687;
        public static final int mintegral_tv_appdesc = 2131165688;
        public static final int mintegral_tv_apptitle = 2131165689;
        public static final int mintegral_tv_cta = 2131165690;
        public static final int mintegral_tv_desc = 2131165691;
        public static final int mintegral_tv_install = 2131165692;
        public static final int mintegral_tv_sound = 2131165693;
        public static final int mintegral_tv_vasttag = 2131165694;
        public static final int mintegral_tv_vasttitle = 2131165695;
        public static final int mintegral_vfpv = 2131165696;
        public static final int mintegral_video_common_alertview_cancel_button = 2131165697;
        public static final int mintegral_video_common_alertview_confirm_button = 2131165698;
        public static final int mintegral_video_common_alertview_contentview = 2131165699;
        public static final int mintegral_video_common_alertview_titleview = 2131165700;
        public static final int mintegral_video_templete_container = 2131165701;
        public static final int mintegral_video_templete_progressbar = 2131165702;
        public static final int mintegral_video_templete_videoview = 2131165703;
        public static final int mintegral_video_templete_webview_parent = 2131165704;
        public static final int mintegral_view_bottomline = 2131165705;
        public static final int mintegral_view_shadow = 2131165706;
        public static final int mintegral_viewgroup_ctaroot = 2131165707;
        public static final int mintegral_windwv_close = 2131165708;
        public static final int mintegral_windwv_content_rl = 2131165709;
        public static final int progressBar = 2131165797;
        public static final int progressBar1 = 2131165798;
        public static final int textView = 2131165866;
        public static final int mintegral_banner_tv_title;
        public static final int mintegral_banner_iv_icon;
        public static final int mintegral_banner_tv_app_desc;
        public static final int mintegral_banner_tv_cta;

        static {
            mintegral_banner_iv_icon = 2131165660;
            mintegral_banner_tv_app_desc = 2131165662;
            mintegral_banner_tv_cta = 2131165663;
            mintegral_banner_tv_title = 2131165664;
        }

        private id() {
        }
    }

    public static final class drawable {
        public static final int mintegral_banner_close = 2131100228;
        public static final int mintegral_cm_backward = 2131100229;
        public static final int mintegral_cm_backward_disabled = 2131100230;
        public static final int mintegral_cm_backward_nor = 2131100231;
        public static final int mintegral_cm_backward_selected = 2131100232;
        public static final int mintegral_cm_end_animation = 2131100233;
        public static final int mintegral_cm_exits = 2131100234;
        public static final int mintegral_cm_exits_nor = 2131100235;
        public static final int mintegral_cm_exits_selected = 2131100236;
        public static final int mintegral_cm_forward = 2131100237;
        public static final int mintegral_cm_forward_disabled = 2131100238;
        public static final int mintegral_cm_forward_nor = 2131100239;
        public static final int mintegral_cm_forward_selected = 2131100240;
        public static final int mintegral_cm_head = 2131100241;
        public static final int mintegral_cm_highlight = 2131100242;
        public static final int mintegral_cm_progress = 2131100243;
        public static final int mintegral_cm_refresh = 2131100244;
        public static final int mintegral_cm_refresh_nor = 2131100245;
        public static final int mintegral_cm_refresh_selected = 2131100246;
        public static final int mintegral_cm_tail = 2131100247;
        public static final int mintegral_reward_activity_ad_end_land_des_rl_hot = 2131100248;
        public static final int mintegral_reward_close = 2131100249;
        public static final int mintegral_reward_end_close_shape_oval = 2131100250;
        public static final int mintegral_reward_end_land_shape = 2131100251;
        public static final int mintegral_reward_end_pager_logo = 2131100252;
        public static final int mintegral_reward_end_shape_oval = 2131100253;
        public static final int mintegral_reward_shape_end_pager = 2131100254;
        public static final int mintegral_reward_shape_progress = 2131100255;
        public static final int mintegral_reward_sound_close = 2131100256;
        public static final int mintegral_reward_sound_open = 2131100257;
        public static final int mintegral_reward_vast_end_close = 2131100258;
        public static final int mintegral_reward_vast_end_ok = 2131100259;
        public static final int mintegral_video_common_alertview_bg = 2131100260;
        public static final int mintegral_video_common_alertview_cancel_bg = 2131100261;
        public static final int mintegral_video_common_alertview_cancel_bg_nor = 2131100262;
        public static final int mintegral_video_common_alertview_cancel_bg_pressed = 2131100263;
        public static final int mintegral_video_common_alertview_confirm_bg = 2131100264;
        public static final int mintegral_video_common_alertview_confirm_bg_nor = 2131100265;
        public static final int mintegral_video_common_alertview_confirm_bg_pressed = 2131100266;
        public static final int mintegral_video_common_full_star = 2131100267;
        public static final int mintegral_video_common_full_while_star = 2131100268;
        public static final int mintegral_video_common_half_star = 2131100269;

        private drawable() {
        }
    }

    public static final class dimen {
        public static final int mintegral_video_common_alertview_bg_padding = 2131034236;
        public static final int mintegral_video_common_alertview_button_height = 2131034237;
        public static final int mintegral_video_common_alertview_button_margintop = 2131034238;
        public static final int mintegral_video_common_alertview_button_radius = 2131034239;
        public static final int mintegral_video_common_alertview_button_textsize = 2131034240;
        public static final int mintegral_video_common_alertview_button_width = 2131034241;
        public static final int mintegral_video_common_alertview_content_margintop = 2131034242;
        public static final int mintegral_video_common_alertview_content_size = 2131034243;
        public static final int mintegral_video_common_alertview_contentview_maxwidth = 2131034244;
        public static final int mintegral_video_common_alertview_contentview_minwidth = 2131034245;
        public static final int mintegral_video_common_alertview_title_size = 2131034246;

        private dimen() {
        }
    }

    public static final class color {
        public static final int mintegral_reward_black = 2130968706;
        public static final int mintegral_reward_cta_bg = 2130968707;
        public static final int mintegral_reward_desc_textcolor = 2130968708;
        public static final int mintegral_reward_endcard_hor_bg = 2130968709;
        public static final int mintegral_reward_endcard_land_bg = 2130968710;
        public static final int mintegral_reward_endcard_line_bg = 2130968711;
        public static final int mintegral_reward_endcard_vast_bg = 2130968712;
        public static final int mintegral_reward_kiloo_background = 2130968713;
        public static final int mintegral_reward_minicard_bg = 2130968714;
        public static final int mintegral_reward_six_black_transparent = 2130968715;
        public static final int mintegral_reward_title_textcolor = 2130968716;
        public static final int mintegral_reward_white = 2130968717;
        public static final int mintegral_video_common_alertview_bg = 2130968718;
        public static final int mintegral_video_common_alertview_cancel_button_bg_default = 2130968719;
        public static final int mintegral_video_common_alertview_cancel_button_bg_pressed = 2130968720;
        public static final int mintegral_video_common_alertview_cancel_button_textcolor = 2130968721;
        public static final int mintegral_video_common_alertview_confirm_button_bg_default = 2130968722;
        public static final int mintegral_video_common_alertview_confirm_button_bg_pressed = 2130968723;
        public static final int mintegral_video_common_alertview_confirm_button_textcolor = 2130968724;
        public static final int mintegral_video_common_alertview_content_textcolor = 2130968725;
        public static final int mintegral_video_common_alertview_title_textcolor = 2130968726;

        private color() {
        }
    }

    public static final class anim {
        public static final int mintegral_reward_activity_open = 2130771980;
        public static final int mintegral_reward_activity_stay = 2130771981;

        private anim() {
        }
    }
}
