package res;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class AppResources {

    private AppResources() {
    }

    /** Anim resources. */
    public static final class AnimIds {
        public static final int anim_vod_vip_button_bubble = R.anim.anim_vod_vip_button_bubble;
    }

    /** Anim resources. */
    public static final class AnimRes {
        public static final int fragment_slide_in_right = R.anim.fragment_slide_in_right;
        public static final int fragment_slide_out_left = R.anim.fragment_slide_out_left;
    }

    /** Array resources. */
    public static final class ArrayRes {
        public static final int me_setting_download_resolution_arr = R.array.me_setting_download_resolution_arr;
        public static final int me_setting_play_mode_arr = R.array.me_setting_play_mode_arr;
    }

    /** Color resources. */
    public static final class Color2 {
        public static final int black = R.color.black;
        public static final int color_000000 = R.color.color_000000;
        public static final int color_000000_30 = R.color.color_000000_30;
        public static final int color_000000_50 = R.color.color_000000_50;
        public static final int color_000000_80 = R.color.color_000000_80;
        public static final int color_1CE69D = R.color.color_1CE69D;
        public static final int color_1CE69D_70 = R.color.color_1CE69D_70;
        public static final int color_804919 = R.color.color_804919;
        public static final int color_D871BB = R.color.color_D871BB;
        public static final int color_F6C371 = R.color.color_F6C371;
        public static final int color_FEFBF6 = R.color.color_FEFBF6;
        public static final int color_FF4500 = R.color.color_FF4500;
        public static final int color_FFFFFF = R.color.color_FFFFFF;
        public static final int color_FFFFFF_30 = R.color.color_FFFFFF_30;
        public static final int color_FFFFFF_60 = R.color.color_FFFFFF_60;
        public static final int color_FFFFFF_80 = R.color.color_FFFFFF_80;
        public static final int color_erlang_live_info_indicator = R.color.color_erlang_live_info_indicator;
        public static final int color_erlang_live_main_tabs = R.color.color_erlang_live_main_tabs;
        public static final int color_erlang_msg_star = R.color.color_erlang_msg_star;
        public static final int color_live_gift_cursor_unselected = R.color.color_live_gift_cursor_unselected;
        public static final int transparent = R.color.transparent;
        public static final int white = R.color.white;
    }

    /** Color resources. */
    public static final class Colors {
        public static final int color_FF4500 = R.color.color_FF4500;
    }

    /** Dimen resources. */
    public static final class DimenRes {
        public static final int dp_10 = R.dimen.dp_10;
    }

    /** Dimen resources. */
    public static final class Dimens {
        public static final int dp_10 = R.dimen.dp_10;
        public static final int dp_15 = R.dimen.dp_15;
        public static final int dp_20 = R.dimen.dp_20;
        public static final int dp_3 = R.dimen.dp_3;
        public static final int dp_80 = R.dimen.dp_80;
        public static final int dp_82 = R.dimen.dp_82;
        public static final int dp_90 = R.dimen.dp_90;
        public static final int erlang_live_land_barrage_left = R.dimen.erlang_live_land_barrage_left;
        public static final int erlang_live_port_barrage_left = R.dimen.erlang_live_port_barrage_left;
    }

    /** Drawable resources. */
    public static final class Drawable2 {
        public static final int bg_erl_live_order_def = R.drawable.bg_erl_live_order_def;
        public static final int bg_erlang_live_vip_fullscreen = R.drawable.bg_erlang_live_vip_fullscreen;
        public static final int bg_erlang_live_vip_portrait = R.drawable.bg_erlang_live_vip_portrait;
        public static final int bg_vip_btn_selected = R.drawable.bg_vip_btn_selected;
        public static final int bg_vod_vip_btn_selected = R.drawable.bg_vod_vip_btn_selected;
        public static final int bg_vod_vip_btn_unselected = R.drawable.bg_vod_vip_btn_unselected;
        public static final int er_lang_camera_stand_exchange = R.drawable.er_lang_camera_stand_exchange;
        public static final int er_lang_camera_stand_shadow = R.drawable.er_lang_camera_stand_shadow;
        public static final int erlang_camera_stand_close = R.drawable.erlang_camera_stand_close;
        public static final int erlang_camera_stand_exchange_animation_guide = R.drawable.erlang_camera_stand_exchange_animation_guide;
        public static final int erlang_cloud_director_logo_theme_icon = R.drawable.erlang_cloud_director_logo_theme_icon;
        public static final int erlang_live_barrage_nomal_bg = R.drawable.erlang_live_barrage_nomal_bg;
        public static final int erlang_live_barrage_star_bg = R.drawable.erlang_live_barrage_star_bg;
        public static final int erlang_live_new_msg_bg = R.drawable.erlang_live_new_msg_bg;
        public static final int erlang_live_new_msg_port_bg = R.drawable.erlang_live_new_msg_port_bg;
        public static final int erlang_shout_switch = R.drawable.erlang_shout_switch;
        public static final int erlang_shout_switch_button = R.drawable.erlang_shout_switch_button;
        public static final int gift_selected_bg = R.drawable.gift_selected_bg;
        public static final int icon_default_avatar_70 = R.drawable.icon_default_avatar_70;
        public static final int icon_erl_live_dot_loading = R.drawable.icon_erl_live_dot_loading;
        public static final int icon_erlang_mission_head_default = R.drawable.icon_erlang_mission_head_default;
        public static final int selector_item_def_change = R.drawable.selector_item_def_change;
        public static final int selector_item_vip_def_change = R.drawable.selector_item_vip_def_change;
        public static final int shape_erlang_live_land_chat = R.drawable.shape_erlang_live_land_chat;
        public static final int shape_erlang_live_port_chat = R.drawable.shape_erlang_live_port_chat;
        public static final int shape_erlang_live_theme_bg = R.drawable.shape_erlang_live_theme_bg;
    }

    /** Drawable resources. */
    public static final class Drawables {
        public static final int icon_default_avatar_70 = R.drawable.icon_default_avatar_70;
    }

    /** Id resources. */
    public static final class Id2 {
        public static final int comment_send_icon_unuse = R.id.comment_send_icon_unuse;
        public static final int edit_liveroom_input_hotchat = R.id.edit_liveroom_input_hotchat;
        public static final int rl_liveroom_gift = R.id.rl_liveroom_gift;
        public static final int rl_switch_yelling = R.id.rl_switch_yelling;
        public static final int theme_bg = R.id.theme_bg;
    }

    /** Id resources. */
    public static final class IdRes2 {
        public static final int ad_container = R.id.ad_container;
        public static final int btnCancel = R.id.btnCancel;
        public static final int btnSubmit = R.id.btnSubmit;
        public static final int clCard = R.id.clCard;
        public static final int editPwd1 = R.id.editPwd1;
        public static final int editPwd2 = R.id.editPwd2;
        public static final int editPwd3 = R.id.editPwd3;
        public static final int editPwd4 = R.id.editPwd4;
        public static final int inputResult = R.id.inputResult;
        public static final int ivBack = R.id.ivBack;
        public static final int subTitle = R.id.subTitle;
        public static final int tvConfirm = R.id.tvConfirm;
        public static final int tvContent = R.id.tvContent;
        public static final int tvMessageTime = R.id.tvMessageTime;
        public static final int tvSeeDetail = R.id.tvSeeDetail;
        public static final int tvTitle = R.id.tvTitle;
    }

    /** Layout resources. */
    public static final class LayoutIds {
        public static final int activity_live = R.layout.activity_live;
        public static final int activity_mg_erlang_live = R.layout.activity_mg_erlang_live;
        public static final int dialog_vod_ticket = R.layout.dialog_vod_ticket;
        public static final int erlang_dialog_gift_input_layout = R.layout.erlang_dialog_gift_input_layout;
        public static final int erlang_dialog_live_gift_tips = R.layout.erlang_dialog_live_gift_tips;
        public static final int erlang_land_gift_item_layout = R.layout.erlang_land_gift_item_layout;
        public static final int erlang_layout_gift_toast = R.layout.erlang_layout_gift_toast;
        public static final int erlang_live_barrage_layout_new = R.layout.erlang_live_barrage_layout_new;
        public static final int erlang_live_star_item_layout = R.layout.erlang_live_star_item_layout;
        public static final int fragment_erlang_live_h5 = R.layout.fragment_erlang_live_h5;
        public static final int fragment_erlang_livegift_list = R.layout.fragment_erlang_livegift_list;
        public static final int fragment_live_h5 = R.layout.fragment_live_h5;
        public static final int fragment_vertical_livehotchat = R.layout.fragment_vertical_livehotchat;
        public static final int item_erlang_live_indicator_new = R.layout.item_erlang_live_indicator_new;
        public static final int layout_erl_live_camera_guide = R.layout.layout_erl_live_camera_guide;
        public static final int layout_erl_live_item_definition_change = R.layout.layout_erl_live_item_definition_change;
        public static final int layout_erl_live_vip_item_btn = R.layout.layout_erl_live_vip_item_btn;
        public static final int layout_erl_live_vip_item_btn_double = R.layout.layout_erl_live_vip_item_btn_double;
        public static final int layout_erl_live_vip_item_btn_double_small = R.layout.layout_erl_live_vip_item_btn_double_small;
        public static final int layout_erl_live_vip_item_btn_small = R.layout.layout_erl_live_vip_item_btn_small;
        public static final int layout_erl_live_vip_item_camera = R.layout.layout_erl_live_vip_item_camera;
        public static final int layout_erl_live_vip_item_link = R.layout.layout_erl_live_vip_item_link;
        public static final int layout_erl_live_vip_item_link_small = R.layout.layout_erl_live_vip_item_link_small;
        public static final int layout_erl_live_vip_item_subtitle = R.layout.layout_erl_live_vip_item_subtitle;
        public static final int layout_erl_live_vip_item_subtitle_small = R.layout.layout_erl_live_vip_item_subtitle_small;
        public static final int layout_erl_live_vip_item_title = R.layout.layout_erl_live_vip_item_title;
        public static final int layout_erl_live_vip_item_title_small = R.layout.layout_erl_live_vip_item_title_small;
        public static final int layout_erl_livetheme_view = R.layout.layout_erl_livetheme_view;
        public static final int layout_erl_vip_btn = R.layout.layout_erl_vip_btn;
        public static final int layout_erl_vip_btn_small = R.layout.layout_erl_vip_btn_small;
        public static final int layout_erl_vip_title = R.layout.layout_erl_vip_title;
        public static final int layout_erl_vip_title_small = R.layout.layout_erl_vip_title_small;
        public static final int layout_erlang_mission_entry = R.layout.layout_erlang_mission_entry;
        public static final int layout_erlang_vote_entry = R.layout.layout_erlang_vote_entry;
        public static final int live_barrage_layout_new = R.layout.live_barrage_layout_new;
        public static final int live_try_look_layout = R.layout.live_try_look_layout;
        public static final int view_contain_camera_stand = R.layout.view_contain_camera_stand;
    }

    /** Layout resources. */
    public static final class LayoutRes2 {
        public static final int activity_kids_mode_pwd_manager = R.layout.activity_kids_mode_pwd_manager;
        public static final int me_item_main_ad_card = R.layout.me_item_main_ad_card;
        public static final int me_item_message_notice = R.layout.me_item_message_notice;
    }

    /** String resources. */
    public static final class StringIds {
        public static final int erl_live_gift_toast1 = R.string.erl_live_gift_toast1;
        public static final int erl_live_gift_toast2 = R.string.erl_live_gift_toast2;
    }

    /** String resources. */
    public static final class StringRes2 {
        public static final int account_security_modify_password = R.string.account_security_modify_password;
        public static final int account_security_set_password = R.string.account_security_set_password;
        public static final int camera_click_rate_tip = R.string.camera_click_rate_tip;
        public static final int cancel = R.string.cancel;
        public static final int cancel_str = R.string.cancel_str;
        public static final int confirm_download = R.string.confirm_download;
        public static final int erl_confirm_recharge = R.string.erl_confirm_recharge;
        public static final int erl_disallow_send_gift = R.string.erl_disallow_send_gift;
        public static final int erl_download_task_count_item = R.string.erl_download_task_count_item;
        public static final int erl_live_net_err_retry = R.string.erl_live_net_err_retry;
        public static final int erl_live_net_err_retry_stand = R.string.erl_live_net_err_retry_stand;
        public static final int erl_live_only_vip = R.string.erl_live_only_vip;
        public static final int erlang_can_not_add_assistant_camera = R.string.erlang_can_not_add_assistant_camera;
        public static final int erlang_channel_item_timeline_ordered = R.string.erlang_channel_item_timeline_ordered;
        public static final int erlang_immediately_order = R.string.erlang_immediately_order;
        public static final int erlang_live_new_msg = R.string.erlang_live_new_msg;
        public static final int erlang_live_send_msg_count = R.string.erlang_live_send_msg_count;
        public static final int erlang_live_send_text_hint = R.string.erlang_live_send_text_hint;
        public static final int erlang_live_zhongyuan = R.string.erlang_live_zhongyuan;
        public static final int erlang_mgtv_live_bottom_name_cerdit = R.string.erlang_mgtv_live_bottom_name_cerdit;
        public static final int erlang_mgtv_live_bottom_name_gold = R.string.erlang_mgtv_live_bottom_name_gold;
        public static final int erlang_noah_notice_input_empty = R.string.erlang_noah_notice_input_empty;
        public static final int erlang_system_message = R.string.erlang_system_message;
        public static final int erlang_tips_not_tosay = R.string.erlang_tips_not_tosay;
        public static final int erlang_user_join = R.string.erlang_user_join;
        public static final int exit_ok = R.string.exit_ok;
        public static final int exit_tip = R.string.exit_tip;
        public static final int imgo_login_binding_phone_left = R.string.imgo_login_binding_phone_left;
        public static final int imgo_login_binding_phone_right = R.string.imgo_login_binding_phone_right;
        public static final int imgo_login_binding_phone_title = R.string.imgo_login_binding_phone_title;
        public static final int live_loading = R.string.live_loading;
        public static final int live_new_msg = R.string.live_new_msg;
        public static final int live_try_look_tips_default = R.string.live_try_look_tips_default;
        public static final int me_kids_mode_closed_tip = R.string.me_kids_mode_closed_tip;
        public static final int me_kids_mode_input_new_pwd = R.string.me_kids_mode_input_new_pwd;
        public static final int me_kids_mode_input_origin_pwd = R.string.me_kids_mode_input_origin_pwd;
        public static final int me_kids_mode_modify_pwd = R.string.me_kids_mode_modify_pwd;
        public static final int me_kids_mode_modify_pwd_success = R.string.me_kids_mode_modify_pwd_success;
        public static final int me_kids_mode_pwd_close_verify = R.string.me_kids_mode_pwd_close_verify;
        public static final int me_kids_mode_pwd_input_error_tip = R.string.me_kids_mode_pwd_input_error_tip;
        public static final int me_kids_mode_pwd_input_hint = R.string.me_kids_mode_pwd_input_hint;
        public static final int me_kids_mode_pwd_input_hint_again = R.string.me_kids_mode_pwd_input_hint_again;
        public static final int me_kids_mode_pwd_open_verify = R.string.me_kids_mode_pwd_open_verify;
        public static final int me_kids_mode_pwd_setting = R.string.me_kids_mode_pwd_setting;
        public static final int me_kids_mode_pwd_verify_hint = R.string.me_kids_mode_pwd_verify_hint;
        public static final int me_kids_mode_switch = R.string.me_kids_mode_switch;
        public static final int me_setting_choice_dialog_ok = R.string.me_setting_choice_dialog_ok;
        public static final int me_setting_confirm_dialog_btn_cancel = R.string.me_setting_confirm_dialog_btn_cancel;
        public static final int me_setting_confirm_dialog_btn_clean = R.string.me_setting_confirm_dialog_btn_clean;
        public static final int me_setting_confirm_dialog_btn_login = R.string.me_setting_confirm_dialog_btn_login;
        public static final int me_setting_confirm_dialog_title_clean = R.string.me_setting_confirm_dialog_title_clean;
        public static final int me_setting_download_path_title = R.string.me_setting_download_path_title;
        public static final int me_setting_download_resolution_title = R.string.me_setting_download_resolution_title;
        public static final int me_setting_play_mode_title = R.string.me_setting_play_mode_title;
        public static final int me_setting_toast_logout_failure = R.string.me_setting_toast_logout_failure;
        public static final int me_setting_toast_logout_success = R.string.me_setting_toast_logout_success;
        public static final int message_center_time_desc_day = R.string.message_center_time_desc_day;
        public static final int play_record_serial_update_info = R.string.play_record_serial_update_info;
        public static final int play_record_update_done = R.string.play_record_update_done;
        public static final int player_get_vip = R.string.player_get_vip;
        public static final int player_iknow = R.string.player_iknow;
        public static final int player_operation_failed = R.string.player_operation_failed;
        public static final int player_ticket_not_enough = R.string.player_ticket_not_enough;
        public static final int player_vip_default_title = R.string.player_vip_default_title;
        public static final int player_vip_movie_ticket_title = R.string.player_vip_movie_ticket_title;
        public static final int push_setting_everyday = R.string.push_setting_everyday;
        public static final int push_setting_hour = R.string.push_setting_hour;
        public static final int push_setting_tomorrow = R.string.push_setting_tomorrow;
        public static final int reboot_app_dlg_btn_cancel = R.string.reboot_app_dlg_btn_cancel;
        public static final int reboot_app_dlg_btn_ok = R.string.reboot_app_dlg_btn_ok;
        public static final int string_dlnaing_add_camera = R.string.string_dlnaing_add_camera;
        public static final int string_erlang_mission_complete = R.string.string_erlang_mission_complete;
        public static final int string_erlang_mission_count_down_tips = R.string.string_erlang_mission_count_down_tips;
        public static final int string_erlang_mission_not_complete = R.string.string_erlang_mission_not_complete;
        public static final int string_erlang_mission_step_done = R.string.string_erlang_mission_step_done;
        public static final int string_erlang_mission_time_end = R.string.string_erlang_mission_time_end;
        public static final int string_erlang_mission_to_join = R.string.string_erlang_mission_to_join;
        public static final int toast_commentsuccess_str = R.string.toast_commentsuccess_str;
        public static final int vip_open = R.string.vip_open;
    }

    /** String resources. */
    public static final class Strings {
        public static final int notice_skipad_str = R.string.notice_skipad_str;
    }

    /** Style resources. */
    public static final class StyleIds {
        public static final int MGLiveTransparentDialog = R.style.MGLiveTransparentDialog;
        public static final int VodTicketDialog = R.style.VodTicketDialog;
        public static final int inputDialogAnim = R.style.inputDialogAnim;
    }

    /** Styleable resources. */
    public static final class Styleable {
        public static final int[] ErlangGradientTextView = R.styleable.ErlangGradientTextView;
        public static final int ErlangGradientTextView_gradient_bold = R.styleable.ErlangGradientTextView_gradient_bold;
        public static final int ErlangGradientTextView_gradient_end_color = R.styleable.ErlangGradientTextView_gradient_end_color;
        public static final int ErlangGradientTextView_gradient_start_color = R.styleable.ErlangGradientTextView_gradient_start_color;
        public static final int ErlangGradientTextView_gradient_text = R.styleable.ErlangGradientTextView_gradient_text;
        public static final int[] RoundBackground = R.styleable.RoundBackground;
        public static final int RoundBackground_rv_clipPath = R.styleable.RoundBackground_rv_clipPath;
        public static final int RoundBackground_rv_colorDisable = R.styleable.RoundBackground_rv_colorDisable;
        public static final int RoundBackground_rv_colorDisableDark = R.styleable.RoundBackground_rv_colorDisableDark;
        public static final int RoundBackground_rv_colorDisableEnd = R.styleable.RoundBackground_rv_colorDisableEnd;
        public static final int RoundBackground_rv_colorDisableEndDark = R.styleable.RoundBackground_rv_colorDisableEndDark;
        public static final int RoundBackground_rv_colorDisableStart = R.styleable.RoundBackground_rv_colorDisableStart;
        public static final int RoundBackground_rv_colorDisableStartDark = R.styleable.RoundBackground_rv_colorDisableStartDark;
        public static final int RoundBackground_rv_colorDisableText = R.styleable.RoundBackground_rv_colorDisableText;
        public static final int RoundBackground_rv_colorDisableTextDark = R.styleable.RoundBackground_rv_colorDisableTextDark;
        public static final int RoundBackground_rv_colorNormal = R.styleable.RoundBackground_rv_colorNormal;
        public static final int RoundBackground_rv_colorNormalDark = R.styleable.RoundBackground_rv_colorNormalDark;
        public static final int RoundBackground_rv_colorNormalEnd = R.styleable.RoundBackground_rv_colorNormalEnd;
        public static final int RoundBackground_rv_colorNormalEndDark = R.styleable.RoundBackground_rv_colorNormalEndDark;
        public static final int RoundBackground_rv_colorNormalStart = R.styleable.RoundBackground_rv_colorNormalStart;
        public static final int RoundBackground_rv_colorNormalStartDark = R.styleable.RoundBackground_rv_colorNormalStartDark;
        public static final int RoundBackground_rv_colorNormalText = R.styleable.RoundBackground_rv_colorNormalText;
        public static final int RoundBackground_rv_colorNormalTextDark = R.styleable.RoundBackground_rv_colorNormalTextDark;
        public static final int RoundBackground_rv_colorPressed = R.styleable.RoundBackground_rv_colorPressed;
        public static final int RoundBackground_rv_colorPressedDark = R.styleable.RoundBackground_rv_colorPressedDark;
        public static final int RoundBackground_rv_colorPressedEnd = R.styleable.RoundBackground_rv_colorPressedEnd;
        public static final int RoundBackground_rv_colorPressedEndDark = R.styleable.RoundBackground_rv_colorPressedEndDark;
        public static final int RoundBackground_rv_colorPressedStart = R.styleable.RoundBackground_rv_colorPressedStart;
        public static final int RoundBackground_rv_colorPressedStartDark = R.styleable.RoundBackground_rv_colorPressedStartDark;
        public static final int RoundBackground_rv_colorPressedText = R.styleable.RoundBackground_rv_colorPressedText;
        public static final int RoundBackground_rv_colorPressedTextDark = R.styleable.RoundBackground_rv_colorPressedTextDark;
        public static final int RoundBackground_rv_colorRippleNormal = R.styleable.RoundBackground_rv_colorRippleNormal;
        public static final int RoundBackground_rv_colorRippleNormalDark = R.styleable.RoundBackground_rv_colorRippleNormalDark;
        public static final int RoundBackground_rv_colorRipplePressed = R.styleable.RoundBackground_rv_colorRipplePressed;
        public static final int RoundBackground_rv_colorRipplePressedDark = R.styleable.RoundBackground_rv_colorRipplePressedDark;
        public static final int RoundBackground_rv_cornerRadius = R.styleable.RoundBackground_rv_cornerRadius;
        public static final int RoundBackground_rv_gradientOrientation = R.styleable.RoundBackground_rv_gradientOrientation;
        public static final int RoundBackground_rv_isRadiusHalfHeight = R.styleable.RoundBackground_rv_isRadiusHalfHeight;
        public static final int RoundBackground_rv_isRippleEnable = R.styleable.RoundBackground_rv_isRippleEnable;
        public static final int RoundBackground_rv_radius_BL = R.styleable.RoundBackground_rv_radius_BL;
        public static final int RoundBackground_rv_radius_BR = R.styleable.RoundBackground_rv_radius_BR;
        public static final int RoundBackground_rv_radius_TL = R.styleable.RoundBackground_rv_radius_TL;
        public static final int RoundBackground_rv_radius_TR = R.styleable.RoundBackground_rv_radius_TR;
        public static final int RoundBackground_rv_strokeColor = R.styleable.RoundBackground_rv_strokeColor;
        public static final int RoundBackground_rv_strokeColorDark = R.styleable.RoundBackground_rv_strokeColorDark;
        public static final int RoundBackground_rv_strokeDisableColor = R.styleable.RoundBackground_rv_strokeDisableColor;
        public static final int RoundBackground_rv_strokeDisableColorDark = R.styleable.RoundBackground_rv_strokeDisableColorDark;
        public static final int RoundBackground_rv_strokePressColor = R.styleable.RoundBackground_rv_strokePressColor;
        public static final int RoundBackground_rv_strokePressColorDark = R.styleable.RoundBackground_rv_strokePressColorDark;
        public static final int RoundBackground_rv_strokeWidth = R.styleable.RoundBackground_rv_strokeWidth;
    }

    /** Id resources. */
    public static final class ViewIds {
        public static final int assistant_camera_view = R.id.assistant_camera_view;
        public static final int avatar = R.id.avatar;
        public static final int bg = R.id.bg;
        public static final int bgShadow = R.id.bgShadow;
        public static final int big_gift_placehodler = R.id.big_gift_placehodler;
        public static final int bottom_bg = R.id.bottom_bg;
        public static final int bt_close = R.id.bt_close;
        public static final int btn = R.id.btn;
        public static final int btnLeft = R.id.btnLeft;
        public static final int btnRight = R.id.btnRight;
        public static final int btn_order = R.id.btn_order;
        public static final int bubble = R.id.bubble;
        public static final int bubbleLeft = R.id.bubbleLeft;
        public static final int bubbleRight = R.id.bubbleRight;
        public static final int camera_container = R.id.camera_container;
        public static final int chat_ll = R.id.chat_ll;
        public static final int cl_container = R.id.cl_container;
        public static final int confirm_button = R.id.confirm_button;
        public static final int container = R.id.container;
        public static final int content = R.id.content;
        public static final int content_bg = R.id.content_bg;
        public static final int corner_icon = R.id.corner_icon;
        public static final int countDown = R.id.countDown;
        public static final int current_num = R.id.current_num;
        public static final int cursor = R.id.cursor;
        public static final int days = R.id.days;
        public static final int days_en = R.id.days_en;
        public static final int detailWebView = R.id.detailWebView;
        public static final int dlna_container = R.id.dlna_container;
        public static final int edit_liveroom_input_hotchat = R.id.edit_liveroom_input_hotchat;
        public static final int erl_live_full_ad_container = R.id.erl_live_full_ad_container;
        public static final int flInfoBg = R.id.flInfoBg;
        public static final int flMissionContainer = R.id.flMissionContainer;
        public static final int flSendContainer = R.id.flSendContainer;
        public static final int flVoteContainer = R.id.flVoteContainer;
        public static final int fl_container = R.id.fl_container;
        public static final int fl_detail_container = R.id.fl_detail_container;
        public static final int fl_full_float = R.id.fl_full_float;
        public static final int fl_mission_list_container = R.id.fl_mission_list_container;
        public static final int fl_play_container = R.id.fl_play_container;
        public static final int fl_sence_live_detail = R.id.fl_sence_live_detail;
        public static final int fl_sence_live_player = R.id.fl_sence_live_player;
        public static final int fl_sub_full_float = R.id.fl_sub_full_float;
        public static final int fl_top_container = R.id.fl_top_container;
        public static final int fold_camera_container = R.id.fold_camera_container;
        public static final int fullWebView = R.id.fullWebView;
        public static final int gift_img = R.id.gift_img;
        public static final int gift_name = R.id.gift_name;
        public static final int gift_num = R.id.gift_num;
        public static final int gift_number_edit = R.id.gift_number_edit;
        public static final int hours = R.id.hours;
        public static final int hours_en = R.id.hours_en;
        public static final int icon_head = R.id.icon_head;
        public static final int id_live_ad = R.id.id_live_ad;
        public static final int img = R.id.img;
        public static final int ivDefinitionCorner = R.id.ivDefinitionCorner;
        public static final int ivDefinitionIcon = R.id.ivDefinitionIcon;
        public static final int ivGuideAdd = R.id.ivGuideAdd;
        public static final int ivGuideOk = R.id.ivGuideOk;
        public static final int ivInfo = R.id.ivInfo;
        public static final int iv_end = R.id.iv_end;
        public static final int iv_head = R.id.iv_head;
        public static final int iv_tab_image_selected = R.id.iv_tab_image_selected;
        public static final int iv_tab_image_unselected = R.id.iv_tab_image_unselected;
        public static final int layout_hotchat_inputview = R.id.layout_hotchat_inputview;
        public static final int live_barrage_container = R.id.live_barrage_container;
        public static final int live_barrage_layout = R.id.live_barrage_layout;
        public static final int live_starting = R.id.live_starting;
        public static final int llBtn = R.id.llBtn;
        public static final int llBtnLeft = R.id.llBtnLeft;
        public static final int llBtnRight = R.id.llBtnRight;
        public static final int look_up_top_view = R.id.look_up_top_view;
        public static final int minutes = R.id.minutes;
        public static final int minutes_en = R.id.minutes_en;
        public static final int name = R.id.name;
        public static final int progress_bar = R.id.progress_bar;
        public static final int recycler_hot_chat = R.id.recycler_hot_chat;
        public static final int replaceView = R.id.replaceView;
        public static final int rl_liveroom_sence_live = R.id.rl_liveroom_sence_live;
        public static final int rl_root = R.id.rl_root;
        public static final int scene_root = R.id.scene_root;
        public static final int seconds = R.id.seconds;
        public static final int seconds_en = R.id.seconds_en;
        public static final int subtitle = R.id.subtitle;
        public static final int tab_line = R.id.tab_line;
        public static final int target_num = R.id.target_num;
        public static final int task_progress = R.id.task_progress;
        public static final int theme_root = R.id.theme_root;
        public static final int time = R.id.time;
        public static final int tips = R.id.tips;
        public static final int tipsLeft = R.id.tipsLeft;
        public static final int tipsRight = R.id.tipsRight;
        public static final int title = R.id.title;
        public static final int tvDefinition = R.id.tvDefinition;
        public static final int tvName = R.id.tvName;
        public static final int tvTips = R.id.tvTips;
        public static final int tv_content = R.id.tv_content;
        public static final int tv_know = R.id.tv_know;
        public static final int tv_link = R.id.tv_link;
        public static final int tv_tip1 = R.id.tv_tip1;
        public static final int tv_tip2 = R.id.tv_tip2;
        public static final int tv_title = R.id.tv_title;
        public static final int txt_unread_news = R.id.txt_unread_news;
        public static final int v_content_bg = R.id.v_content_bg;
        public static final int viewpager = R.id.viewpager;
        public static final int vip_button_txt = R.id.vip_button_txt;
        public static final int vip_link = R.id.vip_link;
        public static final int vote_container = R.id.vote_container;
        public static final int yelling_barrage_container = R.id.yelling_barrage_container;
    }

    /** Anim resources. */
    public static final class anim {
        public static final int fragment_erlang_right_in_scale = R.anim.fragment_erlang_right_in_scale;
        public static final int fragment_erlang_right_in_scale_land = R.anim.fragment_erlang_right_in_scale_land;
    }

    /** Color resources. */
    public static final class color2 {
        public static final int color_CBCBCB = R.color.color_CBCBCB;
        public static final int color_FF4500 = R.color.color_FF4500;
        public static final int color_FFFFFF = R.color.color_FFFFFF;
        public static final int transparent = R.color.transparent;
    }

    /** Drawable resources. */
    public static final class drawable {
        public static final int erlang_camera_cover_placeholder = R.drawable.erlang_camera_cover_placeholder;
    }

    /** Drawable resources. */
    public static final class drawable2 {
        public static final int bg_live_gift_select_bg = R.drawable.bg_live_gift_select_bg;
    }

    /** Id resources. */
    public static final class id {
        public static final int container = R.id.container;
        public static final int director_entry = R.id.director_entry;
        public static final int director_fold_entry = R.id.director_fold_entry;
        public static final int director_tip_fold_icon = R.id.director_tip_fold_icon;
        public static final int director_tip_fold_text = R.id.director_tip_fold_text;
        public static final int director_tip_icon = R.id.director_tip_icon;
        public static final int director_tip_text = R.id.director_tip_text;
        public static final int erl_cloud_container = R.id.erl_cloud_container;
        public static final int erl_shut_container = R.id.erl_shut_container;
        public static final int fl_dlna_container = R.id.fl_dlna_container;
        public static final int giftHorizontal = R.id.giftHorizontal;
        public static final int giftImage = R.id.giftImage;
        public static final int giftName = R.id.giftName;
        public static final int giftNum = R.id.giftNum;
        public static final int giftView = R.id.giftView;
        public static final int iv_avatar_danmaku = R.id.iv_avatar_danmaku;
        public static final int iv_back = R.id.iv_back;
        public static final int iv_camera_cover = R.id.iv_camera_cover;
        public static final int iv_camera_select = R.id.iv_camera_select;
        public static final int iv_close = R.id.iv_close;
        public static final int land_camera_container = R.id.land_camera_container;
        public static final int layout_hotchat_inputview = R.id.layout_hotchat_inputview;
        public static final int liveState = R.id.liveState;
        public static final int live_barrage_layout = R.id.live_barrage_layout;
        public static final int ll_text_content = R.id.ll_text_content;
        public static final int mainTitle = R.id.mainTitle;
        public static final int normal_entry = R.id.normal_entry;
        public static final int orientationContainer = R.id.orientationContainer;
        public static final int rl_top_container = R.id.rl_top_container;
        public static final int subTitle = R.id.subTitle;
        public static final int top_space = R.id.top_space;
        public static final int tv_camera_name = R.id.tv_camera_name;
        public static final int tv_camera_vip = R.id.tv_camera_vip;
        public static final int tv_coin_type = R.id.tv_coin_type;
        public static final int tv_danmaku = R.id.tv_danmaku;
        public static final int tv_danmaku_tag = R.id.tv_danmaku_tag;
        public static final int tv_nickname = R.id.tv_nickname;
        public static final int tv_normal_entry = R.id.tv_normal_entry;
        public static final int web_container = R.id.web_container;
    }

    /** Layout resources. */
    public static final class layout {
        public static final int erlang_layout_item_live_gift = R.layout.erlang_layout_item_live_gift;
        public static final int erlang_layout_item_live_gift_new = R.layout.erlang_layout_item_live_gift_new;
        public static final int fragment_erlang_h5_land = R.layout.fragment_erlang_h5_land;
        public static final int fragment_erlang_h5_port = R.layout.fragment_erlang_h5_port;
        public static final int fragment_erlang_live_landscape = R.layout.fragment_erlang_live_landscape;
        public static final int fragment_mg_erlang_live = R.layout.fragment_mg_erlang_live;
        public static final int fragment_vertical_livehotchat = R.layout.fragment_vertical_livehotchat;
        public static final int item_camera_view = R.layout.item_camera_view;
        public static final int item_danmaku_live_room_present = R.layout.item_danmaku_live_room_present;
        public static final int item_danmaku_live_room_user = R.layout.item_danmaku_live_room_user;
    }

    /** Styleable resources. */
    public static final class styleable {
        public static final int[] ErlangImageSwitchView = R.styleable.ErlangImageSwitchView;
        public static final int ErlangImageSwitchView_offset = R.styleable.ErlangImageSwitchView_offset;
        public static final int ErlangImageSwitchView_singleWidth = R.styleable.ErlangImageSwitchView_singleWidth;
        public static final int ErlangImageSwitchView_totalWidth = R.styleable.ErlangImageSwitchView_totalWidth;
    }
}
