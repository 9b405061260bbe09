package km;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class AdResourceIds {

    private AdResourceIds() {
    }

    /** Drawable resources. */
    public static final class Drawable {
        public static final int mgmi_icon_ad_voice_close = R.drawable.mgmi_icon_ad_voice_close;
        public static final int mgmi_icon_ad_voice_open = R.drawable.mgmi_icon_ad_voice_open;
        public static final int xuandong_left = R.drawable.xuandong_left;
    }

    /** Id resources. */
    public static final class Id {
        public static final int adloading = R.id.adloading;
        public static final int adzzle_container = R.id.adzzle_container;
        public static final int alertTitleLayout = R.id.alertTitleLayout;
        public static final int close_webView = R.id.close_webView;
        public static final int interactProgressBar = R.id.interactProgressBar;
        public static final int interact_backgroundcolor = R.id.interact_backgroundcolor;
        public static final int interact_bg = R.id.interact_bg;
        public static final int interact_progresscolor = R.id.interact_progresscolor;
        public static final int interact_vip_webview = R.id.interact_vip_webview;
        public static final int ivAd = R.id.ivAd;
        public static final int ivAdVoice = R.id.ivAdVoice;
        public static final int ivAd_pic = R.id.ivAd_pic;
        public static final int ivNotifyCloser = R.id.ivNotifyCloser;
        public static final int iv_image = R.id.iv_image;
        public static final int iv_vip = R.id.iv_vip;
        public static final int layout_boot_skip = R.id.layout_boot_skip;
        public static final int left_icon = R.id.left_icon;
        public static final int llChangeDefinition = R.id.llChangeDefinition;
        public static final int llChangeDefinitionLayout = R.id.llChangeDefinitionLayout;
        public static final int llMobilePlay = R.id.llMobilePlay;
        public static final int llPlaceHolder = R.id.llPlaceHolder;
        public static final int loading_progress = R.id.loading_progress;
        public static final int loading_title = R.id.loading_title;
        public static final int mgmi_ad_countDown = R.id.mgmi_ad_countDown;
        public static final int mgmi_ad_dec = R.id.mgmi_ad_dec;
        public static final int mgmi_backImage = R.id.mgmi_backImage;
        public static final int mgmi_back_button = R.id.mgmi_back_button;
        public static final int mgmi_boot_bottom_area = R.id.mgmi_boot_bottom_area;
        public static final int mgmi_boot_top_area = R.id.mgmi_boot_top_area;
        public static final int mgmi_interact_item_cover = R.id.mgmi_interact_item_cover;
        public static final int mgmi_viewport_bg = R.id.mgmi_viewport_bg;
        public static final int progress_bar = R.id.progress_bar;
        public static final int rbHalfSpeed = R.id.rbHalfSpeed;
        public static final int rbNormalSpeed = R.id.rbNormalSpeed;
        public static final int rbOneHalfHalfSpeed = R.id.rbOneHalfHalfSpeed;
        public static final int rbOneHalfSpeed = R.id.rbOneHalfSpeed;
        public static final int rbTwoSpeed = R.id.rbTwoSpeed;
        public static final int rgHalfSpeed = R.id.rgHalfSpeed;
        public static final int rl = R.id.rl;
        public static final int rv_options = R.id.rv_options;
        public static final int story_bg = R.id.story_bg;
        public static final int story_webView = R.id.story_webView;
        public static final int tvChangeDefinition = R.id.tvChangeDefinition;
        public static final int tvContinuePlay = R.id.tvContinuePlay;
        public static final int tvDefinition = R.id.tvDefinition;
        public static final int tvFree = R.id.tvFree;
        public static final int tvMobilePlay = R.id.tvMobilePlay;
        public static final int tvNotify = R.id.tvNotify;
        public static final int tvTips = R.id.tvTips;
        public static final int tvVip = R.id.tvVip;
        public static final int tv_alert = R.id.tv_alert;
        public static final int tv_text = R.id.tv_text;
        public static final int tv_title = R.id.tv_title;
        public static final int view_skip_expand = R.id.view_skip_expand;
    }

    /** Layout resources. */
    public static final class LayoutIds {
        public static final int mginteract_layout_player_definition = R.layout.mginteract_layout_player_definition;
        public static final int mginteract_layout_player_definition_item = R.layout.mginteract_layout_player_definition_item;
        public static final int mginteract_layout_player_loading_bar = R.layout.mginteract_layout_player_loading_bar;
        public static final int mginteract_story = R.layout.mginteract_story;
        public static final int mgmi_boot_ad_view = R.layout.mgmi_boot_ad_view;
        public static final int mgmi_interact_button_style02 = R.layout.mgmi_interact_button_style02;
        public static final int mgmi_interact_player_speed = R.layout.mgmi_interact_player_speed;
        public static final int mgmi_interact_progress_bar = R.layout.mgmi_interact_progress_bar;
        public static final int mgmi_interact_template_ovlay_layout = R.layout.mgmi_interact_template_ovlay_layout;
        public static final int mgmi_interact_text_layout = R.layout.mgmi_interact_text_layout;
        public static final int mgmi_interact_vip_pop_layout = R.layout.mgmi_interact_vip_pop_layout;
        public static final int mgmi_layout_player_notify_skip_ad = R.layout.mgmi_layout_player_notify_skip_ad;
        public static final int mgmiinteract_layout_player_free_view = R.layout.mgmiinteract_layout_player_free_view;
    }

    /** String resources. */
    public static final class StringIds {
        public static final int mginteract_free_mobile_play = R.string.mginteract_free_mobile_play;
        public static final int mginteract_speed = R.string.mginteract_speed;
        public static final int mginteract_speed_0_5 = R.string.mginteract_speed_0_5;
        public static final int mginteract_speed_1_25 = R.string.mginteract_speed_1_25;
        public static final int mginteract_speed_1_5 = R.string.mginteract_speed_1_5;
        public static final int mginteract_speed_2_0 = R.string.mginteract_speed_2_0;
        public static final int mginteract_speed_toast_01 = R.string.mginteract_speed_toast_01;
        public static final int mginteract_vip_definition = R.string.mginteract_vip_definition;
        public static final int mgmi_adform_dsc = R.string.mgmi_adform_dsc;
        public static final int mgmi_interact_auth_error = R.string.mgmi_interact_auth_error;
        public static final int mgmi_template_ad = R.string.mgmi_template_ad;
    }
}
