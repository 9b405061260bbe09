package resources;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class AppResources {

    private AppResources() {
    }

    /** Anim resources. */
    public static final class Anim {
        public static final int fragment_slide_in_bottom = R.anim.fragment_slide_in_bottom;
        public static final int fragment_slide_out_up = R.anim.fragment_slide_out_up;
    }

    /** Anim resources. */
    public static final class AnimIds {
        public static final int fragment_slide_in_bottom = R.anim.fragment_slide_in_bottom;
        public static final int fragment_slide_out_up = R.anim.fragment_slide_out_up;
    }

    /** Anim resources. */
    public static final class AnimRes {
        public static final int fragment_slide_in_bottom = R.anim.fragment_slide_in_bottom;
        public static final int fragment_slide_out_up = R.anim.fragment_slide_out_up;
    }

    /** Color resources. */
    public static final class Color2 {
        public static final int color_000000_50 = R.color.color_000000_50;
        public static final int color_181A20_75 = R.color.color_181A20_75;
        public static final int color_888888 = R.color.color_888888;
        public static final int color_CBCBCB = R.color.color_CBCBCB;
        public static final int color_FF4500 = R.color.color_FF4500;
        public static final int color_FFFFFF = R.color.color_FFFFFF;
        public static final int color_FFFFFF_80 = R.color.color_FFFFFF_80;
        public static final int color_live_detail_bg = R.color.color_live_detail_bg;
        public static final int color_msg_star = R.color.color_msg_star;
        public static final int transparent = R.color.transparent;
        public static final int white = R.color.white;
    }

    /** Color resources. */
    public static final class ColorRes2 {
        public static final int color_FFFFFF = R.color.color_FFFFFF;
        public static final int color_FFFFFF_50 = R.color.color_FFFFFF_50;
        public static final int me_color_FFFFFF_8 = R.color.me_color_FFFFFF_8;
        public static final int me_skin_color_dialog_background = R.color.me_skin_color_dialog_background;
        public static final int me_skin_color_dialog_item_text_selected = R.color.me_skin_color_dialog_item_text_selected;
    }

    /** Drawable resources. */
    public static final class Drawable2 {
        public static final int bg_livegift_shape_ellipse_new = R.drawable.bg_livegift_shape_ellipse_new;
        public static final int live_barrage_nomal_bg = R.drawable.live_barrage_nomal_bg;
        public static final int live_barrage_star_bg = R.drawable.live_barrage_star_bg;
        public static final int liveroom_coin_small = R.drawable.liveroom_coin_small;
    }

    /** Drawable resources. */
    public static final class DrawableIds {
        public static final int icon_default_avatar_90 = R.drawable.icon_default_avatar_90;
    }

    /** Drawable resources. */
    public static final class DrawableRes2 {
        public static final int me_bg_title_bar = R.drawable.me_bg_title_bar;
    }

    /** Id resources. */
    public static final class IdRes2 {
        public static final int btnCancel = R.id.btnCancel;
        public static final int btnSubmit = R.id.btnSubmit;
        public static final int flFragContainer = R.id.flFragContainer;
        public static final int titleBar = R.id.titleBar;
        public static final int tvTitle = R.id.tvTitle;
    }

    /** Layout resources. */
    public static final class LayoutIds {
        public static final int btn_player_vip_double = R.layout.btn_player_vip_double;
        public static final int btn_player_vip_single = R.layout.btn_player_vip_single;
        public static final int dialog_erlang_fantuan_more = R.layout.dialog_erlang_fantuan_more;
        public static final int dialog_erlang_fantuan_report_option = R.layout.dialog_erlang_fantuan_report_option;
        public static final int dialog_erlang_subscribe_push_alert_layout = R.layout.dialog_erlang_subscribe_push_alert_layout;
        public static final int dialog_subscribe_push_alert_layout = R.layout.dialog_subscribe_push_alert_layout;
        public static final int dialog_vod_ticket = R.layout.dialog_vod_ticket;
        public static final int erlang_camera_float_land_layout = R.layout.erlang_camera_float_land_layout;
        public static final int erlang_camera_float_layout = R.layout.erlang_camera_float_layout;
        public static final int erlang_camera_fold_float_land_layout = R.layout.erlang_camera_fold_float_land_layout;
        public static final int erlang_camera_item_float_layout = R.layout.erlang_camera_item_float_layout;
        public static final int erlang_camera_tip_fragment_layout = R.layout.erlang_camera_tip_fragment_layout;
        public static final int erlang_click_camera_tip_dialog_layout = R.layout.erlang_click_camera_tip_dialog_layout;
        public static final int erlang_cloud_camera_view_layout = R.layout.erlang_cloud_camera_view_layout;
        public static final int erlang_dialog_gift_input_layout = R.layout.erlang_dialog_gift_input_layout;
        public static final int erlang_dialog_live_gift_tips = R.layout.erlang_dialog_live_gift_tips;
        public static final int erlang_director_camera_view_land_entry_layout = R.layout.erlang_director_camera_view_land_entry_layout;
        public static final int erlang_gift_bottom_operation_layout = R.layout.erlang_gift_bottom_operation_layout;
        public static final int erlang_item_live_common_tab = R.layout.erlang_item_live_common_tab;
        public static final int erlang_item_live_gift_star = R.layout.erlang_item_live_gift_star;
        public static final int erlang_land_gift_item_layout = R.layout.erlang_land_gift_item_layout;
        public static final int frag_live_player = R.layout.frag_live_player;
        public static final int frag_scene_live = R.layout.frag_scene_live;
        public static final int frag_scene_live_detail = R.layout.frag_scene_live_detail;
        public static final int frag_scene_live_player = R.layout.frag_scene_live_player;
        public static final int fragment_erlang_h5_land = R.layout.fragment_erlang_h5_land;
        public static final int fragment_erlang_h5_port = R.layout.fragment_erlang_h5_port;
        public static final int fragment_erlang_live_gift_new = R.layout.fragment_erlang_live_gift_new;
        public static final int fragment_erlang_live_h5 = R.layout.fragment_erlang_live_h5;
        public static final int fragment_erlang_live_landscape = R.layout.fragment_erlang_live_landscape;
        public static final int fragment_erlang_live_order = R.layout.fragment_erlang_live_order;
        public static final int fragment_erlang_livegift_list = R.layout.fragment_erlang_livegift_list;
        public static final int fragment_erlang_liveroom_sence_detail = R.layout.fragment_erlang_liveroom_sence_detail;
        public static final int fragment_erlang_vertical_livehotchat = R.layout.fragment_erlang_vertical_livehotchat;
        public static final int fragment_erlang_vote_land = R.layout.fragment_erlang_vote_land;
        public static final int fragment_erlang_vote_por = R.layout.fragment_erlang_vote_por;
        public static final int fragment_liveroom_sence_detail = R.layout.fragment_liveroom_sence_detail;
        public static final int item_common_tab = R.layout.item_common_tab;
        public static final int item_danmaku_live_room_present = R.layout.item_danmaku_live_room_present;
        public static final int item_danmaku_live_room_user = R.layout.item_danmaku_live_room_user;
        public static final int item_danmaku_live_room_yelling = R.layout.item_danmaku_live_room_yelling;
        public static final int item_erlang_live_order_layout = R.layout.item_erlang_live_order_layout;
        public static final int item_erlang_live_share_item = R.layout.item_erlang_live_share_item;
        public static final int item_erlang_liveroom_hotchats_common_user = R.layout.item_erlang_liveroom_hotchats_common_user;
        public static final int item_erlang_liveroom_hotchats_cur_user = R.layout.item_erlang_liveroom_hotchats_cur_user;
        public static final int item_erlang_mission = R.layout.item_erlang_mission;
        public static final int item_fantuan_no_network = R.layout.item_fantuan_no_network;
        public static final int item_fantuan_report_option = R.layout.item_fantuan_report_option;
        public static final int item_live_indicator_new = R.layout.item_live_indicator_new;
        public static final int item_live_order_layout = R.layout.item_live_order_layout;
        public static final int item_live_switch_camera_template = R.layout.item_live_switch_camera_template;
        public static final int item_live_switch_camera_template_fullscreen = R.layout.item_live_switch_camera_template_fullscreen;
        public static final int item_liveroom_danmaku_normal = R.layout.item_liveroom_danmaku_normal;
        public static final int item_liveroom_danmaku_normal_local = R.layout.item_liveroom_danmaku_normal_local;
        public static final int item_liveroom_hotchats_common_user = R.layout.item_liveroom_hotchats_common_user;
        public static final int item_liveroom_hotchats_cur_user = R.layout.item_liveroom_hotchats_cur_user;
        public static final int item_mg_device = R.layout.item_mg_device;
        public static final int layer_erl_live_ad = R.layout.layer_erl_live_ad;
        public static final int layer_erl_live_barrage = R.layout.layer_erl_live_barrage;
        public static final int layer_erl_live_control = R.layout.layer_erl_live_control;
        public static final int layer_erl_live_dlna = R.layout.layer_erl_live_dlna;
        public static final int layer_erl_live_icon = R.layout.layer_erl_live_icon;
        public static final int layer_erl_live_play = R.layout.layer_erl_live_play;
        public static final int layer_erl_live_remind = R.layout.layer_erl_live_remind;
        public static final int layer_erlang_live_effect = R.layout.layer_erlang_live_effect;
        public static final int layout_component_view = R.layout.layout_component_view;
        public static final int layout_ellive_bufferring_view = R.layout.layout_ellive_bufferring_view;
        public static final int layout_erl_live_camera_guide = R.layout.layout_erl_live_camera_guide;
        public static final int layout_erl_live_control_input = R.layout.layout_erl_live_control_input;
        public static final int layout_erl_live_definition_view = R.layout.layout_erl_live_definition_view;
        public static final int layout_erl_live_drop_toast = R.layout.layout_erl_live_drop_toast;
        public static final int layout_erl_live_error_view = R.layout.layout_erl_live_error_view;
        public static final int layout_erl_live_free_view = R.layout.layout_erl_live_free_view;
        public static final int layout_erl_live_item_definition_change = R.layout.layout_erl_live_item_definition_change;
        public static final int layout_erl_live_land_share_dialog = R.layout.layout_erl_live_land_share_dialog;
        public static final int layout_erl_live_loading_view = R.layout.layout_erl_live_loading_view;
        public static final int layout_erl_live_vip_view = R.layout.layout_erl_live_vip_view;
        public static final int layout_erl_livetheme_view = R.layout.layout_erl_livetheme_view;
        public static final int layout_erl_vip_btn = R.layout.layout_erl_vip_btn;
        public static final int layout_erl_vip_btn_small = R.layout.layout_erl_vip_btn_small;
        public static final int layout_erl_vip_title = R.layout.layout_erl_vip_title;
        public static final int layout_erl_vip_title_small = R.layout.layout_erl_vip_title_small;
        public static final int layout_erlang_item_square_banner = R.layout.layout_erlang_item_square_banner;
        public static final int layout_erlang_live_dynamic_horizontal = R.layout.layout_erlang_live_dynamic_horizontal;
        public static final int layout_erlang_live_dynamic_vertical = R.layout.layout_erlang_live_dynamic_vertical;
        public static final int layout_erlang_liveroom_hotchat_inputport_dialog = R.layout.layout_erlang_liveroom_hotchat_inputport_dialog;
        public static final int layout_erlang_liveroom_hotchat_inputview = R.layout.layout_erlang_liveroom_hotchat_inputview;
        public static final int layout_erlang_liveroom_hotchat_inputview_dialog = R.layout.layout_erlang_liveroom_hotchat_inputview_dialog;
        public static final int layout_erlang_liveroom_input_dialog = R.layout.layout_erlang_liveroom_input_dialog;
        public static final int layout_erlang_mission_entry = R.layout.layout_erlang_mission_entry;
        public static final int layout_erlang_mission_list = R.layout.layout_erlang_mission_list;
        public static final int layout_liveroom_hotchat_inputport_dialog = R.layout.layout_liveroom_hotchat_inputport_dialog;
        public static final int layout_liveroom_hotchat_inputview_dialog = R.layout.layout_liveroom_hotchat_inputview_dialog;
        public static final int layout_liveroom_input_dialog = R.layout.layout_liveroom_input_dialog;
        public static final int layout_liveroom_land_bottom = R.layout.layout_liveroom_land_bottom;
        public static final int layout_oversea_dlan_view_stub = R.layout.layout_oversea_dlan_view_stub;
        public static final int layout_player_vip_view_live = R.layout.layout_player_vip_view_live;
        public static final int layout_portrait_shot_pendant = R.layout.layout_portrait_shot_pendant;
        public static final int layout_vertical_barrage_root = R.layout.layout_vertical_barrage_root;
        public static final int layout_vertical_dlna_container = R.layout.layout_vertical_dlna_container;
        public static final int link_player_vip = R.layout.link_player_vip;
        public static final int live_barrage_layout_new = R.layout.live_barrage_layout_new;
        public static final int live_definition_layout = R.layout.live_definition_layout;
        public static final int live_erlang_gift_show_view_left_item_new = R.layout.live_erlang_gift_show_view_left_item_new;
        public static final int live_layout_player_loading_view = R.layout.live_layout_player_loading_view;
        public static final int live_nav_operation_view = R.layout.live_nav_operation_view;
        public static final int live_play_end = R.layout.live_play_end;
        public static final int live_play_error = R.layout.live_play_error;
        public static final int live_try_look_layout = R.layout.live_try_look_layout;
        public static final int my_erlang_gift_package_layout = R.layout.my_erlang_gift_package_layout;
        public static final int subtitle_player_vip = R.layout.subtitle_player_vip;
        public static final int txt_player_vip = R.layout.txt_player_vip;
        public static final int view_contain_camera_stand = R.layout.view_contain_camera_stand;
        public static final int view_live_barrage = R.layout.view_live_barrage;
        public static final int view_live_camera = R.layout.view_live_camera;
        public static final int view_live_player = R.layout.view_live_player;
        public static final int view_live_room_state = R.layout.view_live_room_state;
    }

    /** Layout resources. */
    public static final class LayoutRes2 {
        public static final int me_activity_message_center = R.layout.me_activity_message_center;
        public static final int me_item_profile_birthday_title = R.layout.me_item_profile_birthday_title;
    }

    /** String resources. */
    public static final class StringRes2 {
        public static final int album_view = R.string.album_view;
        public static final int cancel = R.string.cancel;
        public static final int erl_confirm_recharge = R.string.erl_confirm_recharge;
        public static final int erl_confirm_recharge_credit = R.string.erl_confirm_recharge_credit;
        public static final int erl_live_can_not_send_more = R.string.erl_live_can_not_send_more;
        public static final int erl_tips_not_coin = R.string.erl_tips_not_coin;
        public static final int erl_tips_not_credit = R.string.erl_tips_not_credit;
        public static final int erlang_cancel_sub = R.string.erlang_cancel_sub;
        public static final int erlang_channel_ordered_fail = R.string.erlang_channel_ordered_fail;
        public static final int erlang_channel_ordered_success = R.string.erlang_channel_ordered_success;
        public static final int me_profile_exit_dlg_content = R.string.me_profile_exit_dlg_content;
        public static final int me_profile_exit_dlg_giveup = R.string.me_profile_exit_dlg_giveup;
        public static final int me_profile_exit_dlg_save = R.string.me_profile_exit_dlg_save;
        public static final int me_profile_nickname_done = R.string.me_profile_nickname_done;
        public static final int me_profile_subject_avatar_camera = R.string.me_profile_subject_avatar_camera;
        public static final int me_profile_subject_avatar_gallery = R.string.me_profile_subject_avatar_gallery;
        public static final int me_profile_subject_gender_female = R.string.me_profile_subject_gender_female;
        public static final int me_profile_subject_gender_male = R.string.me_profile_subject_gender_male;
        public static final int me_profile_subject_gender_unknown = R.string.me_profile_subject_gender_unknown;
        public static final int me_setting_privacy_setting_already_open = R.string.me_setting_privacy_setting_already_open;
        public static final int me_setting_privacy_setting_go_setting = R.string.me_setting_privacy_setting_go_setting;
        public static final int system_message = R.string.system_message;
        public static final int user_join = R.string.user_join;
    }

    /** Style resources. */
    public static final class StyleIds {
        public static final int MGLiveTransparentDialog = R.style.MGLiveTransparentDialog;
        public static final int MGTransparentDialog = R.style.MGTransparentDialog;
        public static final int inputDialogAnim = R.style.inputDialogAnim;
    }

    /** Id resources. */
    public static final class ViewIds {
        public static final int area_close = R.id.area_close;
        public static final int arrow = R.id.arrow;
        public static final int assistant_camera_view = R.id.assistant_camera_view;
        public static final int banner = R.id.banner;
        public static final int bg = R.id.bg;
        public static final int bgShadow = R.id.bgShadow;
        public static final int bg_vertical_barrage = R.id.bg_vertical_barrage;
        public static final int bigCoin = R.id.bigCoin;
        public static final int big_gift_placehodler = R.id.big_gift_placehodler;
        public static final int bottom_activity_container = R.id.bottom_activity_container;
        public static final int bottom_area = R.id.bottom_area;
        public static final int bottom_bg = R.id.bottom_bg;
        public static final int bottom_container = R.id.bottom_container;
        public static final int bt_close = R.id.bt_close;
        public static final int btn = R.id.btn;
        public static final int btnDivider = R.id.btnDivider;
        public static final int btnLeft = R.id.btnLeft;
        public static final int btnRight = R.id.btnRight;
        public static final int btn_order = R.id.btn_order;
        public static final int bubble = R.id.bubble;
        public static final int bubbleLeft = R.id.bubbleLeft;
        public static final int bubbleRight = R.id.bubbleRight;
        public static final int buy_gift_btn = R.id.buy_gift_btn;
        public static final int buyless = R.id.buyless;
        public static final int buymore = R.id.buymore;
        public static final int camera_add = R.id.camera_add;
        public static final int camera_add_bg = R.id.camera_add_bg;
        public static final int camera_add_icon = R.id.camera_add_icon;
        public static final int camera_container = R.id.camera_container;
        public static final int camera_count = R.id.camera_count;
        public static final int camera_cover = R.id.camera_cover;
        public static final int camera_desc = R.id.camera_desc;
        public static final int camera_more_icon = R.id.camera_more_icon;
        public static final int camera_name = R.id.camera_name;
        public static final int camera_recycler = R.id.camera_recycler;
        public static final int camera_rl = R.id.camera_rl;
        public static final int camera_switch_view = R.id.camera_switch_view;
        public static final int camera_view = R.id.camera_view;
        public static final int camera_view_ll = R.id.camera_view_ll;
        public static final int cameras = R.id.cameras;
        public static final int cardView = R.id.cardView;
        public static final int cast_control = R.id.cast_control;
        public static final int chat_ll = R.id.chat_ll;
        public static final int checkBox = R.id.checkBox;
        public static final int click_view = R.id.click_view;
        public static final int close = R.id.close;
        public static final int close_area = R.id.close_area;
        public static final int close_rl = R.id.close_rl;
        public static final int cloud_director_float_logo = R.id.cloud_director_float_logo;
        public static final int cloud_director_logo = R.id.cloud_director_logo;
        public static final int comment_send_icon_unuse = R.id.comment_send_icon_unuse;
        public static final int confirm_button = R.id.confirm_button;
        public static final int container = R.id.container;
        public static final int content = R.id.content;
        public static final int content_bg = R.id.content_bg;
        public static final int content_container = R.id.content_container;
        public static final int corner_icon = R.id.corner_icon;
        public static final int corner_text = R.id.corner_text;
        public static final int countCoin = R.id.countCoin;
        public static final int countDown = R.id.countDown;
        public static final int countName = R.id.countName;
        public static final int countNum = R.id.countNum;
        public static final int count_tips = R.id.count_tips;
        public static final int current_num = R.id.current_num;
        public static final int cursor = R.id.cursor;
        public static final int cursor_ll = R.id.cursor_ll;
        public static final int danmaku_view = R.id.danmaku_view;
        public static final int days = R.id.days;
        public static final int days_en = R.id.days_en;
        public static final int desc = R.id.desc;
        public static final int direct_text = R.id.direct_text;
        public static final int divider1 = R.id.divider1;
        public static final int divider2 = R.id.divider2;
        public static final int divider3 = R.id.divider3;
        public static final int drag_bg = R.id.drag_bg;
        public static final int draggable_view = R.id.draggable_view;
        public static final int edit_liveroom_input_hotchat = R.id.edit_liveroom_input_hotchat;
        public static final int empty_container = R.id.empty_container;
        public static final int empty_tip = R.id.empty_tip;
        public static final int fantuan_no_network_txt = R.id.fantuan_no_network_txt;
        public static final int flContainer = R.id.flContainer;
        public static final int flFragment = R.id.flFragment;
        public static final int flInfoBg = R.id.flInfoBg;
        public static final int flInfoDefaultBg = R.id.flInfoDefaultBg;
        public static final int flPlaceHolder = R.id.flPlaceHolder;
        public static final int flVoteContainer = R.id.flVoteContainer;
        public static final int fl_act_container = R.id.fl_act_container;
        public static final int fl_container = R.id.fl_container;
        public static final int fl_gifts = R.id.fl_gifts;
        public static final int fl_info = R.id.fl_info;
        public static final int fl_level = R.id.fl_level;
        public static final int fl_live_order_profile = R.id.fl_live_order_profile;
        public static final int fl_sence_live_detail = R.id.fl_sence_live_detail;
        public static final int fl_sence_live_player = R.id.fl_sence_live_player;
        public static final int fl_theme_barrage_container = R.id.fl_theme_barrage_container;
        public static final int fl_vertical_dlna_container = R.id.fl_vertical_dlna_container;
        public static final int fold_camera_container = R.id.fold_camera_container;
        public static final int fr_drag_view = R.id.fr_drag_view;
        public static final int fr_tab = R.id.fr_tab;
        public static final int frame_animation = R.id.frame_animation;
        public static final int free_icon = R.id.free_icon;
        public static final int full_screen = R.id.full_screen;
        public static final int giftHorizontal = R.id.giftHorizontal;
        public static final int gift_img = R.id.gift_img;
        public static final int gift_name = R.id.gift_name;
        public static final int gift_num = R.id.gift_num;
        public static final int gift_num_ll = R.id.gift_num_ll;
        public static final int gift_number_edit = R.id.gift_number_edit;
        public static final int giftopll = R.id.giftopll;
        public static final int guide_container = R.id.guide_container;
        public static final int head_image = R.id.head_image;
        public static final int hours = R.id.hours;
        public static final int hours_en = R.id.hours_en;
        public static final int icon_head = R.id.icon_head;
        public static final int img = R.id.img;
        public static final int img_like = R.id.img_like;
        public static final int img_liveroom_gift = R.id.img_liveroom_gift;
        public static final int img_share = R.id.img_share;
        public static final int indicatorLayout = R.id.indicatorLayout;
        public static final int ivAvatar = R.id.ivAvatar;
        public static final int ivAvatarBg = R.id.ivAvatarBg;
        public static final int ivBackground = R.id.ivBackground;
        public static final int ivBg = R.id.ivBg;
        public static final int ivCamera = R.id.ivCamera;
        public static final int ivDefinitionCorner = R.id.ivDefinitionCorner;
        public static final int ivDefinitionIcon = R.id.ivDefinitionIcon;
        public static final int ivGuideAdd = R.id.ivGuideAdd;
        public static final int ivGuideOk = R.id.ivGuideOk;
        public static final int ivImage = R.id.ivImage;
        public static final int ivInfo = R.id.ivInfo;
        public static final int ivLoadingLogo = R.id.ivLoadingLogo;
        public static final int ivPay = R.id.ivPay;
        public static final int ivTabLayoutLandScape = R.id.ivTabLayoutLandScape;
        public static final int ivTabLayoutPortrait = R.id.ivTabLayoutPortrait;
        public static final int ivVividImg = R.id.ivVividImg;
        public static final int iv_avatar = R.id.iv_avatar;
        public static final int iv_avatar_danmaku = R.id.iv_avatar_danmaku;
        public static final int iv_bg = R.id.iv_bg;
        public static final int iv_camera_logo = R.id.iv_camera_logo;
        public static final int iv_component_first = R.id.iv_component_first;
        public static final int iv_component_second = R.id.iv_component_second;
        public static final int iv_cover = R.id.iv_cover;
        public static final int iv_end = R.id.iv_end;
        public static final int iv_enter = R.id.iv_enter;
        public static final int iv_expend = R.id.iv_expend;
        public static final int iv_gift_show_gift_img = R.id.iv_gift_show_gift_img;
        public static final int iv_gift_show_view_icon = R.id.iv_gift_show_view_icon;
        public static final int iv_gold_enter = R.id.iv_gold_enter;
        public static final int iv_head = R.id.iv_head;
        public static final int iv_icon = R.id.iv_icon;
        public static final int iv_level = R.id.iv_level;
        public static final int iv_live_barrage_switch = R.id.iv_live_barrage_switch;
        public static final int iv_live_camera = R.id.iv_live_camera;
        public static final int iv_live_dlna = R.id.iv_live_dlna;
        public static final int iv_live_lock = R.id.iv_live_lock;
        public static final int iv_live_order_avatar = R.id.iv_live_order_avatar;
        public static final int iv_live_play = R.id.iv_live_play;
        public static final int iv_live_shadow = R.id.iv_live_shadow;
        public static final int iv_live_share_icon = R.id.iv_live_share_icon;
        public static final int iv_live_shield = R.id.iv_live_shield;
        public static final int iv_live_show = R.id.iv_live_show;
        public static final int iv_live_tx_switch = R.id.iv_live_tx_switch;
        public static final int iv_logo = R.id.iv_logo;
        public static final int iv_s_live_show = R.id.iv_s_live_show;
        public static final int iv_shot = R.id.iv_shot;
        public static final int iv_tab_image_selected = R.id.iv_tab_image_selected;
        public static final int iv_tab_image_unselected = R.id.iv_tab_image_unselected;
        public static final int iv_tp_guide = R.id.iv_tp_guide;
        public static final int land_gift_recycler = R.id.land_gift_recycler;
        public static final int layoutVividRoot = R.id.layoutVividRoot;
        public static final int layout_hotchat_inputview = R.id.layout_hotchat_inputview;
        public static final int layout_shot = R.id.layout_shot;
        public static final int less = R.id.less;
        public static final int like_anim_view = R.id.like_anim_view;
        public static final int link = R.id.link;
        public static final int live_barrage_layout = R.id.live_barrage_layout;
        public static final int live_dynamic = R.id.live_dynamic;
        public static final int live_load_err_text = R.id.live_load_err_text;
        public static final int live_order_share_to_friends = R.id.live_order_share_to_friends;
        public static final int live_order_share_to_friends_left = R.id.live_order_share_to_friends_left;
        public static final int live_order_share_to_friends_right = R.id.live_order_share_to_friends_right;
        public static final int live_starting = R.id.live_starting;
        public static final int live_theme = R.id.live_theme;
        public static final int llBottom = R.id.llBottom;
        public static final int llBtn = R.id.llBtn;
        public static final int llCamera = R.id.llCamera;
        public static final int llContinueJustlook = R.id.llContinueJustlook;
        public static final int llVipContainer = R.id.llVipContainer;
        public static final int llWebView = R.id.llWebView;
        public static final int ll_btns = R.id.ll_btns;
        public static final int ll_camera_info = R.id.ll_camera_info;
        public static final int ll_cm_guide = R.id.ll_cm_guide;
        public static final int ll_component = R.id.ll_component;
        public static final int ll_container = R.id.ll_container;
        public static final int ll_content = R.id.ll_content;
        public static final int ll_drag_view = R.id.ll_drag_view;
        public static final int ll_end = R.id.ll_end;
        public static final int ll_free = R.id.ll_free;
        public static final int ll_gift_show_view_img = R.id.ll_gift_show_view_img;
        public static final int ll_gift_show_view_info = R.id.ll_gift_show_view_info;
        public static final int ll_gift_show_view_num = R.id.ll_gift_show_view_num;
        public static final int ll_live_infocontainer = R.id.ll_live_infocontainer;
        public static final int ll_live_order_share_gallery = R.id.ll_live_order_share_gallery;
        public static final int ll_live_order_share_layout = R.id.ll_live_order_share_layout;
        public static final int ll_live_order_share_title = R.id.ll_live_order_share_title;
        public static final int ll_live_room_land_barrage_container = R.id.ll_live_room_land_barrage_container;
        public static final int ll_live_share_container = R.id.ll_live_share_container;
        public static final int ll_live_share_container_three = R.id.ll_live_share_container_three;
        public static final int ll_live_share_container_two = R.id.ll_live_share_container_two;
        public static final int ll_live_share_land_content_bg = R.id.ll_live_share_land_content_bg;
        public static final int ll_menu_view = R.id.ll_menu_view;
        public static final int ll_owner_info = R.id.ll_owner_info;
        public static final int ll_package_view = R.id.ll_package_view;
        public static final int ll_toast = R.id.ll_toast;
        public static final int load_err_text = R.id.load_err_text;
        public static final int logo = R.id.logo;
        public static final int look_up_top_view = R.id.look_up_top_view;
        public static final int meet_scene_live_enter = R.id.meet_scene_live_enter;
        public static final int minutes = R.id.minutes;
        public static final int minutes_en = R.id.minutes_en;
        public static final int missionEntrance = R.id.missionEntrance;
        public static final int mission_tips = R.id.mission_tips;
        public static final int more = R.id.more;
        public static final int my_package = R.id.my_package;
        public static final int my_package_title = R.id.my_package_title;
        public static final int name = R.id.name;
        public static final int name_dot = R.id.name_dot;
        public static final int net_speed_tips = R.id.net_speed_tips;
        public static final int new_corner = R.id.new_corner;
        public static final int no_network = R.id.no_network;
        public static final int no_theme_content = R.id.no_theme_content;
        public static final int normal_camera = R.id.normal_camera;
        public static final int normal_camera_count = R.id.normal_camera_count;
        public static final int normal_camera_float_title = R.id.normal_camera_float_title;
        public static final int normal_camera_tip = R.id.normal_camera_tip;
        public static final int playBack = R.id.playBack;
        public static final int playing_icon = R.id.playing_icon;
        public static final int port_entry_ll = R.id.port_entry_ll;
        public static final int port_entry_svg_one = R.id.port_entry_svg_one;
        public static final int port_entry_svg_two = R.id.port_entry_svg_two;
        public static final int portraitComponent = R.id.portraitComponent;
        public static final int portrait_component = R.id.portrait_component;
        public static final int portrait_gift_vp = R.id.portrait_gift_vp;
        public static final int previewCover = R.id.previewCover;
        public static final int progressBar = R.id.progressBar;
        public static final int progress_bar = R.id.progress_bar;
        public static final int progress_wheel = R.id.progress_wheel;
        public static final int recycler = R.id.recycler;
        public static final int recyclerView = R.id.recyclerView;
        public static final int recycler_hot_chat = R.id.recycler_hot_chat;
        public static final int replaceView = R.id.replaceView;
        public static final int right = R.id.right;
        public static final int rlBottom = R.id.rlBottom;
        public static final int rlCamera = R.id.rlCamera;
        public static final int rlCancel = R.id.rlCancel;
        public static final int rlDelete = R.id.rlDelete;
        public static final int rlDialog = R.id.rlDialog;
        public static final int rlDisincline = R.id.rlDisincline;
        public static final int rlInput = R.id.rlInput;
        public static final int rlReport = R.id.rlReport;
        public static final int rl_level = R.id.rl_level;
        public static final int rl_live_bottom_container = R.id.rl_live_bottom_container;
        public static final int rl_live_top_container = R.id.rl_live_top_container;
        public static final int rl_liveroom_gift = R.id.rl_liveroom_gift;
        public static final int rl_switch_yelling = R.id.rl_switch_yelling;
        public static final int root_live_play = R.id.root_live_play;
        public static final int rvList = R.id.rvList;
        public static final int rv_camera = R.id.rv_camera;
        public static final int seconds = R.id.seconds;
        public static final int seconds_en = R.id.seconds_en;
        public static final int sendGif = R.id.sendGif;
        public static final int sendGiftCount = R.id.sendGiftCount;
        public static final int send_gift = R.id.send_gift;
        public static final int share = R.id.share;
        public static final int simple_loading = R.id.simple_loading;
        public static final int star_recycler = R.id.star_recycler;
        public static final int stars = R.id.stars;
        public static final int status = R.id.status;
        public static final int subtitle = R.id.subtitle;
        public static final int sure = R.id.sure;
        public static final int svBackground = R.id.svBackground;
        public static final int target_num = R.id.target_num;
        public static final int task_progress = R.id.task_progress;
        public static final int theme_bg = R.id.theme_bg;
        public static final int theme_content = R.id.theme_content;
        public static final int tip_content = R.id.tip_content;
        public static final int tip_title = R.id.tip_title;
        public static final int tips = R.id.tips;
        public static final int tipsLeft = R.id.tipsLeft;
        public static final int tipsRight = R.id.tipsRight;
        public static final int title = R.id.title;
        public static final int titleBar = R.id.titleBar;
        public static final int top = R.id.top;
        public static final int top_space = R.id.top_space;
        public static final int transparent_view = R.id.transparent_view;
        public static final int tvBufferringText = R.id.tvBufferringText;
        public static final int tvCamera = R.id.tvCamera;
        public static final int tvCancel = R.id.tvCancel;
        public static final int tvContent = R.id.tvContent;
        public static final int tvContinueJustlook = R.id.tvContinueJustlook;
        public static final int tvDefinition = R.id.tvDefinition;
        public static final int tvDivider1 = R.id.tvDivider1;
        public static final int tvLoadingText = R.id.tvLoadingText;
        public static final int tvName = R.id.tvName;
        public static final int tvOpen = R.id.tvOpen;
        public static final int tvOption = R.id.tvOption;
        public static final int tvTips = R.id.tvTips;
        public static final int tvTitle = R.id.tvTitle;
        public static final int tvTitle1 = R.id.tvTitle1;
        public static final int tvTitle2 = R.id.tvTitle2;
        public static final int tv_camera = R.id.tv_camera;
        public static final int tv_camera_vip = R.id.tv_camera_vip;
        public static final int tv_cm_guide = R.id.tv_cm_guide;
        public static final int tv_connected = R.id.tv_connected;
        public static final int tv_content = R.id.tv_content;
        public static final int tv_continue_play = R.id.tv_continue_play;
        public static final int tv_danmaku = R.id.tv_danmaku;
        public static final int tv_dlna_definition = R.id.tv_dlna_definition;
        public static final int tv_end = R.id.tv_end;
        public static final int tv_end_back = R.id.tv_end_back;
        public static final int tv_end_more = R.id.tv_end_more;
        public static final int tv_gift_show_view_num = R.id.tv_gift_show_view_num;
        public static final int tv_gift_show_view_star_name = R.id.tv_gift_show_view_star_name;
        public static final int tv_gift_show_view_user_name = R.id.tv_gift_show_view_user_name;
        public static final int tv_gift_show_view_x = R.id.tv_gift_show_view_x;
        public static final int tv_ip = R.id.tv_ip;
        public static final int tv_know = R.id.tv_know;
        public static final int tv_level = R.id.tv_level;
        public static final int tv_live_onlinenum = R.id.tv_live_onlinenum;
        public static final int tv_live_order_instr = R.id.tv_live_order_instr;
        public static final int tv_live_order_instr_title = R.id.tv_live_order_instr_title;
        public static final int tv_live_order_name = R.id.tv_live_order_name;
        public static final int tv_live_order_time = R.id.tv_live_order_time;
        public static final int tv_live_order_time_title = R.id.tv_live_order_time_title;
        public static final int tv_live_share_name = R.id.tv_live_share_name;
        public static final int tv_living_broadcast = R.id.tv_living_broadcast;
        public static final int tv_name = R.id.tv_name;
        public static final int tv_nickname = R.id.tv_nickname;
        public static final int tv_stop_play = R.id.tv_stop_play;
        public static final int tv_tips = R.id.tv_tips;
        public static final int tv_title = R.id.tv_title;
        public static final int txt_unread_news = R.id.txt_unread_news;
        public static final int vEmptyBackground = R.id.vEmptyBackground;
        public static final int vPlaceHolder = R.id.vPlaceHolder;
        public static final int v_content_bg = R.id.v_content_bg;
        public static final int v_content_view = R.id.v_content_view;
        public static final int v_danmu = R.id.v_danmu;
        public static final int v_divider = R.id.v_divider;
        public static final int v_selected = R.id.v_selected;
        public static final int vertical_big_gift_container = R.id.vertical_big_gift_container;
        public static final int vertical_dlna_container = R.id.vertical_dlna_container;
        public static final int viewPager = R.id.viewPager;
        public static final int view_bottom_bg = R.id.view_bottom_bg;
        public static final int view_line_middle = R.id.view_line_middle;
        public static final int view_line_one = R.id.view_line_one;
        public static final int view_line_two = R.id.view_line_two;
        public static final int view_slide_unlock = R.id.view_slide_unlock;
        public static final int view_top_bg = R.id.view_top_bg;
        public static final int viewpager = R.id.viewpager;
        public static final int viewpagerLandScape = R.id.viewpagerLandScape;
        public static final int vip_button_txt = R.id.vip_button_txt;
        public static final int webViewLayout = R.id.webViewLayout;
        public static final int web_container = R.id.web_container;
        public static final int webview = R.id.webview;
    }

    /** Color resources. */
    public static final class color {
        public static final int color_1CE69D = R.color.color_1CE69D;
        public static final int color_FF4500 = R.color.color_FF4500;
    }

    /** Dimen resources. */
    public static final class dimen {
        public static final int live_danmaku_margin_top = R.dimen.live_danmaku_margin_top;
    }

    /** Drawable resources. */
    public static final class drawable {
        public static final int bg_erlang_camera_float = R.drawable.bg_erlang_camera_float;
        public static final int erlang_cloud_director_logo_theme_icon = R.drawable.erlang_cloud_director_logo_theme_icon;
    }

    /** Id resources. */
    public static final class id {
        public static final int cameras = R.id.cameras;
        public static final int flContainer = R.id.flContainer;
        public static final int flInfoBg = R.id.flInfoBg;
        public static final int flInfoDefaultBg = R.id.flInfoDefaultBg;
        public static final int flPlaceHolder = R.id.flPlaceHolder;
        public static final int fl_info = R.id.fl_info;
        public static final int fl_live_order_profile = R.id.fl_live_order_profile;
        public static final int indicatorLayout = R.id.indicatorLayout;
        public static final int ivBackground = R.id.ivBackground;
        public static final int ivInfo = R.id.ivInfo;
        public static final int iv_live_order_avatar = R.id.iv_live_order_avatar;
        public static final int iv_live_shadow = R.id.iv_live_shadow;
        public static final int llWebView = R.id.llWebView;
        public static final int no_network = R.id.no_network;
        public static final int portrait_component = R.id.portrait_component;
        public static final int ptrFrameLayout = R.id.ptrFrameLayout;
        public static final int rvList = R.id.rvList;
        public static final int svBackground = R.id.svBackground;
        public static final int titleBar = R.id.titleBar;
        public static final int tv_live_order_instr = R.id.tv_live_order_instr;
        public static final int tv_live_order_instr_title = R.id.tv_live_order_instr_title;
        public static final int tv_live_order_name = R.id.tv_live_order_name;
        public static final int tv_live_order_time = R.id.tv_live_order_time;
        public static final int tv_live_order_time_title = R.id.tv_live_order_time_title;
        public static final int tv_living_broadcast = R.id.tv_living_broadcast;
        public static final int vPlaceHolder = R.id.vPlaceHolder;
        public static final int viewPager = R.id.viewPager;
        public static final int webViewLayout = R.id.webViewLayout;
    }

    /** Layout resources. */
    public static final class layout {
        public static final int fragment_live_camera_switch = R.layout.fragment_live_camera_switch;
        public static final int fragment_live_h5 = R.layout.fragment_live_h5;
        public static final int fragment_live_order = R.layout.fragment_live_order;
        public static final int fragment_liveroom_sence_detail = R.layout.fragment_liveroom_sence_detail;
    }

    /** String resources. */
    public static final class string {
        public static final int message_center_tab_comment = R.string.message_center_tab_comment;
        public static final int message_center_tab_like = R.string.message_center_tab_like;
        public static final int new_messagecenter_setting = R.string.new_messagecenter_setting;
        public static final int push_setting_message_switch = R.string.push_setting_message_switch;
        public static final int push_setting_message_switch_subtitle = R.string.push_setting_message_switch_subtitle;
        public static final int push_setting_message_update = R.string.push_setting_message_update;
        public static final int push_setting_message_update_hot = R.string.push_setting_message_update_hot;
        public static final int push_setting_message_update_subject = R.string.push_setting_message_update_subject;
        public static final int push_setting_other = R.string.push_setting_other;
        public static final int push_setting_other_disturb = R.string.push_setting_other_disturb;
        public static final int push_setting_other_system = R.string.push_setting_other_system;
        public static final int push_setting_qiandao_reminding = R.string.push_setting_qiandao_reminding;
        public static final int push_setting_qiandao_yuyue_title = R.string.push_setting_qiandao_yuyue_title;
        public static final int push_setting_yuyue_reminding = R.string.push_setting_yuyue_reminding;
    }
}
