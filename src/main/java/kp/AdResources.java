package kp;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class AdResources {

    private AdResources() {
    }

    /** Color resources. */
    public static final class color {
        public static final int f3f3f3 = R.color.f3f3f3;
        public static final int mgmi_color_000000 = R.color.mgmi_color_000000;
        public static final int mgmi_color_000000_66 = R.color.mgmi_color_000000_66;
        public static final int transparent = R.color.transparent;
        public static final int white = R.color.white;
    }

    /** Drawable resources. */
    public static final class drawable {
        public static final int mgmi_icon_ad_voice_close = R.drawable.mgmi_icon_ad_voice_close;
        public static final int mgmi_icon_ad_voice_open = R.drawable.mgmi_icon_ad_voice_open;
    }

    /** Id resources. */
    public static final class id {
        public static final int ad_report = R.id.ad_report;
        public static final int close_ad = R.id.close_ad;
        public static final int contentcontainer = R.id.contentcontainer;
        public static final int detailayout = R.id.detailayout;
        public static final int itemimage = R.id.itemimage;
        public static final int ivAdLarge = R.id.ivAdLarge;
        public static final int ivAdVoice = R.id.ivAdVoice;
        public static final int mgmi_ad_bottom_progree_bar = R.id.mgmi_ad_bottom_progree_bar;
        public static final int mgmi_ad_dec = R.id.mgmi_ad_dec;
        public static final int mgmi_ad_icon = R.id.mgmi_ad_icon;
        public static final int mgmi_back_button = R.id.mgmi_back_button;
        public static final int mgmi_webview = R.id.mgmi_webview;
        public static final int play_time = R.id.play_time;
        public static final int playbutton = R.id.playbutton;
        public static final int progressWheel = R.id.progressWheel;
        public static final int rl_h5 = R.id.rl_h5;
        public static final int shot_bg = R.id.shot_bg;
        public static final int small_bg = R.id.small_bg;
        public static final int small_control = R.id.small_control;
        public static final int small_screen = R.id.small_screen;
        public static final int top_bar = R.id.top_bar;
        public static final int tvAdDetail = R.id.tvAdDetail;
        public static final int tvAdDetail01 = R.id.tvAdDetail01;
        public static final int videoBg = R.id.videoBg;
        public static final int video_container = R.id.video_container;
    }

    /** Layout resources. */
    public static final class layout {
        public static final int mgmi_super_pauseview_harlf_layout = R.layout.mgmi_super_pauseview_harlf_layout;
        public static final int mgmi_super_pauseview_layout = R.layout.mgmi_super_pauseview_layout;
        public static final int super_pause_videoview_item = R.layout.super_pause_videoview_item;
        public static final int superpauseview_item = R.layout.superpauseview_item;
    }

    /** String resources. */
    public static final class string {
        public static final int mgmi_adform_dsc = R.string.mgmi_adform_dsc;
        public static final int mgmi_template_ad = R.string.mgmi_template_ad;
    }
}
