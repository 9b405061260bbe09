package com.rallerel.oversea.play;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class PlayResources {

    private PlayResources() {
    }

    /** Anim resources. */
    public static final class AnimRes {
        public static final int fragment_slide_in_right = R.anim.fragment_slide_in_right;
        public static final int fragment_slide_out_left = R.anim.fragment_slide_out_left;
    }

    /** Color resources. */
    public static final class ColorIds {
        public static final int color_F06000 = R.color.color_F06000;
        public static final int color_FF4500 = R.color.color_FF4500;
        public static final int color_FFF039 = R.color.color_FFF039;
        public static final int color_FFFFFF = R.color.color_FFFFFF;
        public static final int color_FFFFFF_50 = R.color.color_FFFFFF_50;
        public static final int color_alpha_84_FF4500 = R.color.color_alpha_84_FF4500;
        public static final int color_v60_mgtv = R.color.color_v60_mgtv;
    }

    /** Dimen resources. */
    public static final class DimenIds {
        public static final int dp_6 = R.dimen.dp_6;
    }

    /** Dimen resources. */
    public static final class DimenRes {
        public static final int dp_15 = R.dimen.dp_15;
        public static final int dp_18 = R.dimen.dp_18;
        public static final int dp_20 = R.dimen.dp_20;
        public static final int dp_30 = R.dimen.dp_30;
        public static final int dp_5 = R.dimen.dp_5;
        public static final int dp_50 = R.dimen.dp_50;
        public static final int dp_6 = R.dimen.dp_6;
        public static final int dp_8 = R.dimen.dp_8;
        public static final int dp_90 = R.dimen.dp_90;
    }

    /** Drawable resources. */
    public static final class DrawableIds {
        public static final int bg_image_placeholder = R.drawable.bg_image_placeholder;
        public static final int bg_switch_track_off = R.drawable.bg_switch_track_off;
        public static final int bg_switch_track_on = R.drawable.bg_switch_track_on;
        public static final int collect_hl_icon = R.drawable.collect_hl_icon;
        public static final int collect_icon = R.drawable.collect_icon;
        public static final int download_disable_icon = R.drawable.download_disable_icon;
        public static final int download_enable_icon = R.drawable.download_enable_icon;
        public static final int icon_default_avatar_70 = R.drawable.icon_default_avatar_70;
        public static final int icon_light_shadow = R.drawable.icon_light_shadow;
        public static final int icon_palyer_pause = R.drawable.icon_palyer_pause;
        public static final int icon_player_barrage_danmaku_praise = R.drawable.icon_player_barrage_danmaku_praise;
        public static final int icon_player_barrage_danmaku_praise_successful = R.drawable.icon_player_barrage_danmaku_praise_successful;
        public static final int icon_player_loading_logo_mango_tv = R.drawable.icon_player_loading_logo_mango_tv;
        public static final int icon_player_play = R.drawable.icon_player_play;
        public static final int icon_switch_thumb = R.drawable.icon_switch_thumb;
        public static final int like_hl_icon = R.drawable.like_hl_icon;
        public static final int like_icon = R.drawable.like_icon;
        public static final int number_episode_shape_selected = R.drawable.number_episode_shape_selected;
        public static final int number_episode_shape_unselect = R.drawable.number_episode_shape_unselect;
        public static final int second_float_item_select_shape = R.drawable.second_float_item_select_shape;
    }

    /** Id resources. */
    public static final class IdRes {
        public static final int audio_text = R.id.audio_text;
        public static final int cancel = R.id.cancel;
        public static final int cl_unlock_root = R.id.cl_unlock_root;
        public static final int collect_img = R.id.collect_img;
        public static final int container = R.id.container;
        public static final int corner = R.id.corner;
        public static final int cv_praise_anim_circle = R.id.cv_praise_anim_circle;
        public static final int download_img = R.id.download_img;
        public static final int dv_praise_anim_dots = R.id.dv_praise_anim_dots;
        public static final int episode = R.id.episode;
        public static final int flBg = R.id.flBg;
        public static final int flContainer = R.id.flContainer;
        public static final int gtv_danmaku_normal = R.id.gtv_danmaku_normal;
        public static final int gtv_danmaku_role = R.id.gtv_danmaku_role;
        public static final int gtv_danmaku_star = R.id.gtv_danmaku_star;
        public static final int intro_second_line = R.id.intro_second_line;
        public static final int ivBg = R.id.ivBg;
        public static final int ivGestureGuideIcon = R.id.ivGestureGuideIcon;
        public static final int ivImage = R.id.ivImage;
        public static final int ivLoadingLogo = R.id.ivLoadingLogo;
        public static final int ivNotifyClose = R.id.ivNotifyClose;
        public static final int ivNotifyCloser = R.id.ivNotifyCloser;
        public static final int ivVip = R.id.ivVip;
        public static final int iv_avatar_danmaku_role = R.id.iv_avatar_danmaku_role;
        public static final int iv_avatar_danmaku_star = R.id.iv_avatar_danmaku_star;
        public static final int iv_circle_inner = R.id.iv_circle_inner;
        public static final int iv_circle_outer = R.id.iv_circle_outer;
        public static final int iv_forward = R.id.iv_forward;
        public static final int iv_forward_three = R.id.iv_forward_three;
        public static final int iv_forward_two = R.id.iv_forward_two;
        public static final int iv_mobile_data_bg = R.id.iv_mobile_data_bg;
        public static final int iv_praise_anim_thumb = R.id.iv_praise_anim_thumb;
        public static final int iv_reverse = R.id.iv_reverse;
        public static final int iv_reverse_three = R.id.iv_reverse_three;
        public static final int iv_reverse_two = R.id.iv_reverse_two;
        public static final int iv_unlock = R.id.iv_unlock;
        public static final int iv_user_avatar = R.id.iv_user_avatar;
        public static final int layer_download = R.id.layer_download;
        public static final int like_anim = R.id.like_anim;
        public static final int like_img = R.id.like_img;
        public static final int like_text = R.id.like_text;
        public static final int llContainer = R.id.llContainer;
        public static final int llErrorCounterLayout = R.id.llErrorCounterLayout;
        public static final int ll_forward_arrow_container = R.id.ll_forward_arrow_container;
        public static final int ll_reverse_arrow_container = R.id.ll_reverse_arrow_container;
        public static final int local_mark = R.id.local_mark;
        public static final int main_title = R.id.main_title;
        public static final int mark_text = R.id.mark_text;
        public static final int playing_mark_container = R.id.playing_mark_container;
        public static final int pv_prise_btn = R.id.pv_prise_btn;
        public static final int rlAdLayout = R.id.rlAdLayout;
        public static final int rlContainer = R.id.rlContainer;
        public static final int rlErrorLayout = R.id.rlErrorLayout;
        public static final int rlNotifyLayout = R.id.rlNotifyLayout;
        public static final int rlRecommend = R.id.rlRecommend;
        public static final int rlSelected = R.id.rlSelected;
        public static final int rvList = R.id.rvList;
        public static final int shadow_view = R.id.shadow_view;
        public static final int share_img = R.id.share_img;
        public static final int switch_player_skip = R.id.switch_player_skip;
        public static final int tvButton = R.id.tvButton;
        public static final int tvDesc = R.id.tvDesc;
        public static final int tvErrorCode = R.id.tvErrorCode;
        public static final int tvErrorCounter = R.id.tvErrorCounter;
        public static final int tvErrorTips = R.id.tvErrorTips;
        public static final int tvIconLocal = R.id.tvIconLocal;
        public static final int tvIconLocalRecomm = R.id.tvIconLocalRecomm;
        public static final int tvIconStyle = R.id.tvIconStyle;
        public static final int tvIconStyleRecommend = R.id.tvIconStyleRecommend;
        public static final int tvIndex = R.id.tvIndex;
        public static final int tvLoadingText = R.id.tvLoadingText;
        public static final int tvName = R.id.tvName;
        public static final int tvNotifyAction = R.id.tvNotifyAction;
        public static final int tvNotifyTips = R.id.tvNotifyTips;
        public static final int tvReplayView = R.id.tvReplayView;
        public static final int tvSpeed = R.id.tvSpeed;
        public static final int tvToast = R.id.tvToast;
        public static final int tv_barrage_content = R.id.tv_barrage_content;
        public static final int tv_forward_tip = R.id.tv_forward_tip;
        public static final int tv_like_danmaku_star = R.id.tv_like_danmaku_star;
        public static final int tv_mobile_data_tip = R.id.tv_mobile_data_tip;
        public static final int tv_net_speed_tips = R.id.tv_net_speed_tips;
        public static final int tv_praise_count = R.id.tv_praise_count;
        public static final int tv_reverse_tip = R.id.tv_reverse_tip;
        public static final int tv_subtitle = R.id.tv_subtitle;
        public static final int tv_unlock_text = R.id.tv_unlock_text;
        public static final int v_item_selected_line = R.id.v_item_selected_line;
        public static final int video = R.id.video;
        public static final int video_date = R.id.video_date;
        public static final int video_img = R.id.video_img;
        public static final int video_name = R.id.video_name;
        public static final int video_sub_name = R.id.video_sub_name;
        public static final int view_seek_ripple = R.id.view_seek_ripple;
    }

    /** Layout resources. */
    public static final class LayoutRes2 {
        public static final int item_danmaku_ad = R.layout.item_danmaku_ad;
        public static final int item_danmaku_normal = R.layout.item_danmaku_normal;
        public static final int item_danmaku_role = R.layout.item_danmaku_role;
        public static final int item_danmaku_star = R.layout.item_danmaku_star;
        public static final int item_danmaku_star_test = R.layout.item_danmaku_star_test;
        public static final int item_image_text_style_one_layout = R.layout.item_image_text_style_one_layout;
        public static final int item_image_text_style_three_layout = R.layout.item_image_text_style_three_layout;
        public static final int item_image_text_style_two_layout = R.layout.item_image_text_style_two_layout;
        public static final int item_number_episode_layout = R.layout.item_number_episode_layout;
        public static final int item_template_err = R.layout.item_template_err;
        public static final int layout_double_tap_seek_view = R.layout.layout_double_tap_seek_view;
        public static final int layout_layer_control_slide_toggle_view = R.layout.layout_layer_control_slide_toggle_view;
        public static final int layout_player_error_view = R.layout.layout_player_error_view;
        public static final int layout_player_float_cover_view = R.layout.layout_player_float_cover_view;
        public static final int layout_player_free_view = R.layout.layout_player_free_view;
        public static final int layout_player_fullscreen_float = R.layout.layout_player_fullscreen_float;
        public static final int layout_player_fullscreen_portrait = R.layout.layout_player_fullscreen_portrait;
        public static final int layout_player_loading_view = R.layout.layout_player_loading_view;
        public static final int layout_player_notify_execute = R.layout.layout_player_notify_execute;
        public static final int layout_player_notify_skip_ad = R.layout.layout_player_notify_skip_ad;
        public static final int layout_player_replay_view = R.layout.layout_player_replay_view;
        public static final int layout_player_selection = R.layout.layout_player_selection;
        public static final int layout_player_selection_portrait = R.layout.layout_player_selection_portrait;
        public static final int layout_player_settings_landscape = R.layout.layout_player_settings_landscape;
        public static final int layout_player_settings_portrait = R.layout.layout_player_settings_portrait;
        public static final int layout_player_speed_play_item = R.layout.layout_player_speed_play_item;
        public static final int layout_player_subtitle_item = R.layout.layout_player_subtitle_item;
        public static final int layout_player_toast = R.layout.layout_player_toast;
        public static final int layout_super_barrage_view = R.layout.layout_super_barrage_view;
        public static final int layout_vod_player_fragment = R.layout.layout_vod_player_fragment;
        public static final int module_empty_layout = R.layout.module_empty_layout;
        public static final int module_land_image_layout = R.layout.module_land_image_layout;
        public static final int module_title_recycler_layout = R.layout.module_title_recycler_layout;
        public static final int module_video_intro_layout = R.layout.module_video_intro_layout;
        public static final int player_barrage_praise_anim_view = R.layout.player_barrage_praise_anim_view;
        public static final int player_selection_grid_item = R.layout.player_selection_grid_item;
        public static final int player_selection_imgtxt_item = R.layout.player_selection_imgtxt_item;
        public static final int vip_button_layout = R.layout.vip_button_layout;
    }

    /** String resources. */
    public static final class StringIds {
        public static final int barrage_praise_me = R.string.barrage_praise_me;
    }

    /** String resources. */
    public static final class StringRes {
        public static final int barrage_praise_me = R.string.barrage_praise_me;
        public static final int cancel = R.string.cancel;
        public static final int definition_0 = R.string.definition_0;
        public static final int definition_1 = R.string.definition_1;
        public static final int definition_2 = R.string.definition_2;
        public static final int definition_3 = R.string.definition_3;
        public static final int definition_4 = R.string.definition_4;
        public static final int login_session_invalid_new = R.string.login_session_invalid_new;
        public static final int player_free_mobile_play = R.string.player_free_mobile_play;
        public static final int player_free_mobile_watch = R.string.player_free_mobile_watch;
        public static final int player_fullscreen_settings_speed_0_5 = R.string.player_fullscreen_settings_speed_0_5;
        public static final int player_fullscreen_settings_speed_1_25 = R.string.player_fullscreen_settings_speed_1_25;
        public static final int player_fullscreen_settings_speed_1_5 = R.string.player_fullscreen_settings_speed_1_5;
        public static final int player_fullscreen_settings_speed_2_0 = R.string.player_fullscreen_settings_speed_2_0;
        public static final int player_fullscreen_settings_speed_normal = R.string.player_fullscreen_settings_speed_normal;
        public static final int player_get_play_url_failed = R.string.player_get_play_url_failed;
        public static final int player_local = R.string.player_local;
        public static final int player_local_icon_txt = R.string.player_local_icon_txt;
        public static final int player_local_play_mobile = R.string.player_local_play_mobile;
        public static final int player_local_play_no_network = R.string.player_local_play_no_network;
        public static final int player_network_not_connected = R.string.player_network_not_connected;
        public static final int player_play_speed_video_start_point = R.string.player_play_speed_video_start_point;
        public static final int player_retry = R.string.player_retry;
        public static final int player_subtitle_failed = R.string.player_subtitle_failed;
        public static final int player_subtitle_none = R.string.player_subtitle_none;
        public static final int player_vod = R.string.player_vod;
        public static final int sure = R.string.sure;
        public static final int video_can_not_download = R.string.video_can_not_download;
    }

    /** Color resources. */
    public static final class color {
        public static final int color_FFFFFF = R.color.color_FFFFFF;
        public static final int color_FFFFFF_50 = R.color.color_FFFFFF_50;
        public static final int color_v60_mgtv = R.color.color_v60_mgtv;
    }

    /** Drawable resources. */
    public static final class drawable {
        public static final int second_float_item_select_shape = R.drawable.second_float_item_select_shape;
    }

    /** Id resources. */
    public static final class id {
        public static final int cancel = R.id.cancel;
        public static final int clContainer = R.id.clContainer;
        public static final int h5_report_container = R.id.h5_report_container;
        public static final int ivHrdGuideMark = R.id.ivHrdGuideMark;
        public static final int ivVip = R.id.ivVip;
        public static final int root_view = R.id.root_view;
        public static final int rvList = R.id.rvList;
        public static final int tvDefinition = R.id.tvDefinition;
        public static final int v_item_selected_line = R.id.v_item_selected_line;
    }

    /** Layout resources. */
    public static final class layout {
        public static final int barrage_report_layout = R.layout.barrage_report_layout;
        public static final int layout_player_definition_item = R.layout.layout_player_definition_item;
        public static final int layout_player_fullscreen_float = R.layout.layout_player_fullscreen_float;
        public static final int layout_player_fullscreen_portrait = R.layout.layout_player_fullscreen_portrait;
    }
}
