package com.rallerel.oversea.immersive;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class ImmersiveResource {

    private ImmersiveResource() {
    }

    /** Anim resources. */
    public static final class Anims {
        public static final int immersive_anim_player_scale_in = R.anim.immersive_anim_player_scale_in;
        public static final int immersive_anim_player_scale_up = R.anim.immersive_anim_player_scale_up;
    }

    /** Color resources. */
    public static final class Color2 {
        public static final int color_000000_80 = R.color.color_000000_80;
        public static final int color_FFFFFF = R.color.color_FFFFFF;
        public static final int transparent = R.color.transparent;
    }

    /** Drawable resources. */
    public static final class Drawable {
        public static final int icon_common_video_play = R.drawable.icon_common_video_play;
        public static final int icon_common_video_replay = R.drawable.icon_common_video_replay;
    }

    /** Drawable resources. */
    public static final class Drawables {
        public static final int ic_immersiver_down_land = R.drawable.ic_immersiver_down_land;
        public static final int ic_immersiver_down_success_land = R.drawable.ic_immersiver_down_success_land;
        public static final int ic_immersiver_pause = R.drawable.ic_immersiver_pause;
        public static final int ic_immersiver_play = R.drawable.ic_immersiver_play;
        public static final int ic_immersiver_undown_land = R.drawable.ic_immersiver_undown_land;
    }

    /** Id resources. */
    public static final class Id {
        public static final int immersive_item_fl_container = R.id.immersive_item_fl_container;
        public static final int immersive_item_iv_play = R.id.immersive_item_iv_play;
        public static final int immersive_item_tv_network_play = R.id.immersive_item_tv_network_play;
        public static final int iv_error_tip_back = R.id.iv_error_tip_back;
        public static final int iv_net_tip_back = R.id.iv_net_tip_back;
        public static final int ll_retry = R.id.ll_retry;
        public static final int tvBufferringText = R.id.tvBufferringText;
        public static final int tv_retry_tips = R.id.tv_retry_tips;
        public static final int tv_vip = R.id.tv_vip;
    }

    /** Id resources. */
    public static final class Ids {
        public static final int fr_control_view = R.id.fr_control_view;
        public static final int immersive_fullscreen_iv_replay = R.id.immersive_fullscreen_iv_replay;
        public static final int iv_fullscreen = R.id.iv_fullscreen;
        public static final int iv_fullscreen_back = R.id.iv_fullscreen_back;
        public static final int iv_land_down = R.id.iv_land_down;
        public static final int iv_landscape_float_close = R.id.iv_landscape_float_close;
        public static final int iv_landscape_float_image = R.id.iv_landscape_float_image;
        public static final int iv_play_pause = R.id.iv_play_pause;
        public static final int iv_split_line = R.id.iv_split_line;
        public static final int iv_top_shape = R.id.iv_top_shape;
        public static final int iv_voice_switch = R.id.iv_voice_switch;
        public static final int pb_bottom = R.id.pb_bottom;
        public static final int rl_land_bottom = R.id.rl_land_bottom;
        public static final int rl_landscape_float = R.id.rl_landscape_float;
        public static final int tv_all_screen_title = R.id.tv_all_screen_title;
        public static final int tv_cur_pos = R.id.tv_cur_pos;
        public static final int tv_cur_pos_pro = R.id.tv_cur_pos_pro;
        public static final int tv_definition = R.id.tv_definition;
        public static final int tv_duration = R.id.tv_duration;
        public static final int tv_duration_por = R.id.tv_duration_por;
        public static final int tv_landscape_title = R.id.tv_landscape_title;
        public static final int tv_spilt_por = R.id.tv_spilt_por;
        public static final int vsb_seek_bar = R.id.vsb_seek_bar;
    }

    /** Layout resources. */
    public static final class Layout2 {
        public static final int immersive_item_media_controller_error_view = R.layout.immersive_item_media_controller_error_view;
        public static final int immersive_item_media_controller_netwotk_tips_view = R.layout.immersive_item_media_controller_netwotk_tips_view;
        public static final int layout_player_bufferring_view = R.layout.layout_player_bufferring_view;
    }

    /** Layout resources. */
    public static final class Layouts {
        public static final int immersive_item_media_controller = R.layout.immersive_item_media_controller;
        public static final int immersive_item_media_controller_outside = R.layout.immersive_item_media_controller_outside;
        public static final int layout_immersiver_play_next_tips = R.layout.layout_immersiver_play_next_tips;
    }

    /** String resources. */
    public static final class Strings {
        public static final int is_add_watch = R.string.is_add_watch;
        public static final int is_cache_finish = R.string.is_cache_finish;
        public static final int network_fail_retry_remind = R.string.network_fail_retry_remind;
        public static final int network_mobile_playing = R.string.network_mobile_playing;
        public static final int network_unavailable = R.string.network_unavailable;
        public static final int play_fail_retry_remind = R.string.play_fail_retry_remind;
        public static final int player_plan_to_play = R.string.player_plan_to_play;
        public static final int vip_fail_retry_remind1 = R.string.vip_fail_retry_remind1;
        public static final int vip_fail_retry_remind2 = R.string.vip_fail_retry_remind2;
        public static final int vip_fail_retry_remind3 = R.string.vip_fail_retry_remind3;
    }

    /** String resources. */
    public static final class string {
        public static final int network_mobile_playing = R.string.network_mobile_playing;
        public static final int network_unavailable = R.string.network_unavailable;
    }
}
