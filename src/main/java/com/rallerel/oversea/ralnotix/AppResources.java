package com.rallerel.oversea.ralnotix;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class AppResources {

    private AppResources() {
    }

    /** Anim resources. */
    public static final class AnimRes {
        public static final int anim_vod_vip_button_bubble = R.anim.anim_vod_vip_button_bubble;
        public static final int fade_in = R.anim.fade_in;
    }

    /** Color resources. */
    public static final class ColorRes {
        public static final int color_FF4500 = R.color.color_FF4500;
    }

    /** Color resources. */
    public static final class ColorRes2 {
        public static final int color_000000 = R.color.color_000000;
        public static final int color_000000_10 = R.color.color_000000_10;
        public static final int color_000000_70 = R.color.color_000000_70;
        public static final int color_804919 = R.color.color_804919;
        public static final int color_F6C371 = R.color.color_F6C371;
        public static final int color_FF4500 = R.color.color_FF4500;
        public static final int color_FF4500_80 = R.color.color_FF4500_80;
        public static final int color_FFFFFF = R.color.color_FFFFFF;
        public static final int color_FFFFFF_10 = R.color.color_FFFFFF_10;
        public static final int color_FFFFFF_60 = R.color.color_FFFFFF_60;
        public static final int color_FFFFFF_80 = R.color.color_FFFFFF_80;
        public static final int color_e4bd6e = R.color.color_e4bd6e;
        public static final int jbp_clip_episode_text_color = R.color.jbp_clip_episode_text_color;
        public static final int lrc_current_text_color = R.color.lrc_current_text_color;
        public static final int lrc_normal_text_color = R.color.lrc_normal_text_color;
        public static final int lrc_tip_text_color = R.color.lrc_tip_text_color;
        public static final int mgtv_theme_color_000000_80 = R.color.mgtv_theme_color_000000_80;
        public static final int transparent = R.color.transparent;
    }

    /** Dimen resources. */
    public static final class DimenRes {
        public static final int dp_15 = R.dimen.dp_15;
        public static final int lrc_current_text_size = R.dimen.lrc_current_text_size;
        public static final int lrc_divider_height = R.dimen.lrc_divider_height;
        public static final int lrc_normal_text_size = R.dimen.lrc_normal_text_size;
        public static final int sp14 = R.dimen.sp14;
    }

    /** Drawable resources. */
    public static final class Drawable2 {
        public static final int bg_audio_image_placeholder_r18 = R.drawable.bg_audio_image_placeholder_r18;
        public static final int bg_jbp_choose_item_serial_select = R.drawable.bg_jbp_choose_item_serial_select;
        public static final int bg_jbp_choose_item_serial_unselect = R.drawable.bg_jbp_choose_item_serial_unselect;
        public static final int bg_jbp_first_pop_head_txt = R.drawable.bg_jbp_first_pop_head_txt;
        public static final int bg_jbp_video_setting_item_select = R.drawable.bg_jbp_video_setting_item_select;
        public static final int bg_jbp_video_setting_item_unselect = R.drawable.bg_jbp_video_setting_item_unselect;
        public static final int bg_vip_btn_selected = R.drawable.bg_vip_btn_selected;
        public static final int bg_vod_vip_btn_selected = R.drawable.bg_vod_vip_btn_selected;
        public static final int bg_vod_vip_btn_unselected = R.drawable.bg_vod_vip_btn_unselected;
        public static final int gold_coin = R.drawable.gold_coin;
        public static final int gold_egg = R.drawable.gold_egg;
        public static final int ic_corn_vip_corner = R.drawable.ic_corn_vip_corner;
        public static final int ic_ralnotix_back_arrow = R.drawable.ic_ralnotix_back_arrow;
        public static final int icon_jbp_widget_guide_1 = R.drawable.icon_jbp_widget_guide_1;
        public static final int icon_jbp_widget_guide_2 = R.drawable.icon_jbp_widget_guide_2;
        public static final int icon_jbp_widget_guide_3 = R.drawable.icon_jbp_widget_guide_3;
        public static final int icon_jbp_widget_guide_4 = R.drawable.icon_jbp_widget_guide_4;
        public static final int icon_jbp_widget_guide_5 = R.drawable.icon_jbp_widget_guide_5;
        public static final int icon_playbill_online_collect_normal = R.drawable.icon_playbill_online_collect_normal;
        public static final int icon_playbill_order_normal = R.drawable.icon_playbill_order_normal;
        public static final int icon_ralnotix_clip_lock = R.drawable.icon_ralnotix_clip_lock;
        public static final int image_placeholder = R.drawable.image_placeholder;
        public static final int ralnotix_player_logo = R.drawable.ralnotix_player_logo;
        public static final int shape_mini_player_placeholder = R.drawable.shape_mini_player_placeholder;
        public static final int shape_placeholder = R.drawable.shape_placeholder;
        public static final int shape_placeholder_r8 = R.drawable.shape_placeholder_r8;
    }

    /** Id resources. */
    public static final class Id {
        public static final int iv_music = R.id.iv_music;
        public static final int tv_music_author = R.id.tv_music_author;
        public static final int tv_music_name = R.id.tv_music_name;
    }

    /** Id resources. */
    public static final class IdRes {
        public static final int ivPopArrow = R.id.ivPopArrow;
        public static final int recyclerView = R.id.recyclerView;
        public static final int rlGoldPop = R.id.rlGoldPop;
        public static final int rootView = R.id.rootView;
        public static final int shareRootView = R.id.shareRootView;
        public static final int tvGoldPop = R.id.tvGoldPop;
        public static final int tv_left = R.id.tv_left;
        public static final int tv_right = R.id.tv_right;
    }

    /** Id resources. */
    public static final class IdRes2 {
        public static final int add_to_calendar = R.id.add_to_calendar;
        public static final int appointed_group = R.id.appointed_group;
        public static final int appointment_group = R.id.appointment_group;
        public static final int audio_name = R.id.audio_name;
        public static final int avatar = R.id.avatar;
        public static final int bg = R.id.bg;
        public static final int bg_bottom_ripple = R.id.bg_bottom_ripple;
        public static final int bottom_group = R.id.bottom_group;
        public static final int bottom_guide_container = R.id.bottom_guide_container;
        public static final int bottom_layout = R.id.bottom_layout;
        public static final int bottom_ll = R.id.bottom_ll;
        public static final int bottom_sub_title = R.id.bottom_sub_title;
        public static final int bottom_title = R.id.bottom_title;
        public static final int bottom_view = R.id.bottom_view;
        public static final int btn = R.id.btn;
        public static final int btnLeft = R.id.btnLeft;
        public static final int btnRight = R.id.btnRight;
        public static final int bubble = R.id.bubble;
        public static final int bubbleLeft = R.id.bubbleLeft;
        public static final int bubbleRight = R.id.bubbleRight;
        public static final int buy_container = R.id.buy_container;
        public static final int buy_text = R.id.buy_text;
        public static final int card = R.id.card;
        public static final int card_view = R.id.card_view;
        public static final int cl_rootView = R.id.cl_rootView;
        public static final int click_btn = R.id.click_btn;
        public static final int collect_group = R.id.collect_group;
        public static final int collected_group = R.id.collected_group;
        public static final int control_view = R.id.control_view;
        public static final int cover = R.id.cover;
        public static final int cpJbpTopNoticeClose = R.id.cpJbpTopNoticeClose;
        public static final int credit_add_text = R.id.credit_add_text;
        public static final int credit_add_text_anim = R.id.credit_add_text_anim;
        public static final int cvJbpTopNotice = R.id.cvJbpTopNotice;
        public static final int desc = R.id.desc;
        public static final int dialog_title = R.id.dialog_title;
        public static final int divider = R.id.divider;
        public static final int donate_button = R.id.donate_button;
        public static final int donate_text_container = R.id.donate_text_container;
        public static final int donate_tip_1 = R.id.donate_tip_1;
        public static final int donate_tip_2 = R.id.donate_tip_2;
        public static final int donate_tip_3 = R.id.donate_tip_3;
        public static final int error = R.id.error;
        public static final int flJbpFirstPopHead = R.id.flJbpFirstPopHead;
        public static final int flPraiseAnim = R.id.flPraiseAnim;
        public static final int fl_player_container = R.id.fl_player_container;
        public static final int fl_vip_content = R.id.fl_vip_content;
        public static final int fr_content = R.id.fr_content;
        public static final int giv_images = R.id.giv_images;
        public static final int guide_image = R.id.guide_image;
        public static final int head_view = R.id.head_view;
        public static final int header = R.id.header;
        public static final int horizontal_guide_rl = R.id.horizontal_guide_rl;
        public static final int id_content = R.id.id_content;
        public static final int id_drop_toast = R.id.id_drop_toast;
        public static final int im_audio = R.id.im_audio;
        public static final int im_audio_item = R.id.im_audio_item;
        public static final int info_view = R.id.info_view;
        public static final int intro_text = R.id.intro_text;
        public static final int ivJbpFirstPopClose = R.id.ivJbpFirstPopClose;
        public static final int ivJbpFirstPopGold = R.id.ivJbpFirstPopGold;
        public static final int ivJbpFirstPopHeadTxt = R.id.ivJbpFirstPopHeadTxt;
        public static final int ivJbpNewClose = R.id.ivJbpNewClose;
        public static final int ivJbpNewPopHead = R.id.ivJbpNewPopHead;
        public static final int ivVip = R.id.ivVip;
        public static final int iv_avatar = R.id.iv_avatar;
        public static final int iv_bg = R.id.iv_bg;
        public static final int iv_choose_cover = R.id.iv_choose_cover;
        public static final int iv_cover = R.id.iv_cover;
        public static final int iv_goods = R.id.iv_goods;
        public static final int iv_guide = R.id.iv_guide;
        public static final int iv_icon = R.id.iv_icon;
        public static final int iv_left = R.id.iv_left;
        public static final int iv_music_bg = R.id.iv_music_bg;
        public static final int iv_play_anim = R.id.iv_play_anim;
        public static final int iv_right = R.id.iv_right;
        public static final int iv_select = R.id.iv_select;
        public static final int iv_share_icon = R.id.iv_share_icon;
        public static final int iv_tag = R.id.iv_tag;
        public static final int jbp_credit_imageView = R.id.jbp_credit_imageView;
        public static final int jbp_credit_tip = R.id.jbp_credit_tip;
        public static final int jbp_credit_view = R.id.jbp_credit_view;
        public static final int jbp_lock = R.id.jbp_lock;
        public static final int jbp_num = R.id.jbp_num;
        public static final int jbp_play_icon = R.id.jbp_play_icon;
        public static final int jbp_playing_anim = R.id.jbp_playing_anim;
        public static final int jbp_root = R.id.jbp_root;
        public static final int layout_audio = R.id.layout_audio;
        public static final int layout_audio_square = R.id.layout_audio_square;
        public static final int layout_empty = R.id.layout_empty;
        public static final int link = R.id.link;
        public static final int list = R.id.list;
        public static final int live_info = R.id.live_info;
        public static final int llJbpFirstPopBody = R.id.llJbpFirstPopBody;
        public static final int llJbpFirstPopContent = R.id.llJbpFirstPopContent;
        public static final int llJbpNewPopContent = R.id.llJbpNewPopContent;
        public static final int llVipContainer = R.id.llVipContainer;
        public static final int ll_container_top_navigation = R.id.ll_container_top_navigation;
        public static final int ll_toast = R.id.ll_toast;
        public static final int loading = R.id.loading;
        public static final int loading_container = R.id.loading_container;
        public static final int lrc_bottom_group = R.id.lrc_bottom_group;
        public static final int lrc_view = R.id.lrc_view;
        public static final int main_title = R.id.main_title;
        public static final int message_container = R.id.message_container;
        public static final int music_toast_message = R.id.music_toast_message;
        public static final int no_more_reminder = R.id.no_more_reminder;
        public static final int online_time_desc = R.id.online_time_desc;
        public static final int open_push_notification = R.id.open_push_notification;
        public static final int place_holder = R.id.place_holder;
        public static final int playing_icon = R.id.playing_icon;
        public static final int poster_container = R.id.poster_container;
        public static final int preview_seek_container = R.id.preview_seek_container;
        public static final int preview_seek_cur_pos_tv = R.id.preview_seek_cur_pos_tv;
        public static final int preview_seek_duration = R.id.preview_seek_duration;
        public static final int price_container = R.id.price_container;
        public static final int product_img = R.id.product_img;
        public static final int product_name = R.id.product_name;
        public static final int product_price = R.id.product_price;
        public static final int product_promotion = R.id.product_promotion;
        public static final int product_tag_container = R.id.product_tag_container;
        public static final int qr_code = R.id.qr_code;
        public static final int recycler = R.id.recycler;
        public static final int remind_container = R.id.remind_container;
        public static final int rlJbpTopNoticeClose = R.id.rlJbpTopNoticeClose;
        public static final int rl_play_anim = R.id.rl_play_anim;
        public static final int rl_tag = R.id.rl_tag;
        public static final int rootView = R.id.rootView;
        public static final int root_view = R.id.root_view;
        public static final int rv_images = R.id.rv_images;
        public static final int seek_bar = R.id.seek_bar;
        public static final int seek_bar_container = R.id.seek_bar_container;
        public static final int singer_name = R.id.singer_name;
        public static final int small_cover = R.id.small_cover;
        public static final int source = R.id.source;
        public static final int sub_title = R.id.sub_title;
        public static final int subtitle = R.id.subtitle;
        public static final int subtitle_group = R.id.subtitle_group;
        public static final int textView = R.id.textView;
        public static final int tip = R.id.tip;
        public static final int tips = R.id.tips;
        public static final int tipsLeft = R.id.tipsLeft;
        public static final int tipsRight = R.id.tipsRight;
        public static final int title = R.id.title;
        public static final int top_icon = R.id.top_icon;
        public static final int trapezoid_seekbar = R.id.trapezoid_seekbar;
        public static final int tvJbpFirstPopBtn = R.id.tvJbpFirstPopBtn;
        public static final int tvJbpFirstPopNotify = R.id.tvJbpFirstPopNotify;
        public static final int tvJbpFirstPopPoints = R.id.tvJbpFirstPopPoints;
        public static final int tvJbpNewPopBtn = R.id.tvJbpNewPopBtn;
        public static final int tvJbpNewPopContent = R.id.tvJbpNewPopContent;
        public static final int tvJbpNewPopNotify = R.id.tvJbpNewPopNotify;
        public static final int tvJbpNewPopTitle = R.id.tvJbpNewPopTitle;
        public static final int tvJbpTopNoticeTitle = R.id.tvJbpTopNoticeTitle;
        public static final int tvName = R.id.tvName;
        public static final int tv_audio_author = R.id.tv_audio_author;
        public static final int tv_audio_name = R.id.tv_audio_name;
        public static final int tv_audio_square_tips = R.id.tv_audio_square_tips;
        public static final int tv_choose_time = R.id.tv_choose_time;
        public static final int tv_choose_title = R.id.tv_choose_title;
        public static final int tv_left = R.id.tv_left;
        public static final int tv_right = R.id.tv_right;
        public static final int tv_share_text = R.id.tv_share_text;
        public static final int tv_sub_title1 = R.id.tv_sub_title1;
        public static final int tv_sub_title2 = R.id.tv_sub_title2;
        public static final int tv_tag = R.id.tv_tag;
        public static final int tv_tips = R.id.tv_tips;
        public static final int tv_title = R.id.tv_title;
        public static final int v_color = R.id.v_color;
        public static final int v_indicator = R.id.v_indicator;
        public static final int vertical_content = R.id.vertical_content;
        public static final int vertical_guide_icon = R.id.vertical_guide_icon;
        public static final int vertical_guide_ll = R.id.vertical_guide_ll;
        public static final int vertical_line = R.id.vertical_line;
        public static final int video_cover = R.id.video_cover;
        public static final int video_message = R.id.video_message;
        public static final int video_praise = R.id.video_praise;
        public static final int video_setting_definition = R.id.video_setting_definition;
        public static final int video_setting_speed = R.id.video_setting_speed;
        public static final int video_setting_speed_label = R.id.video_setting_speed_label;
        public static final int video_setting_subtitle = R.id.video_setting_subtitle;
        public static final int video_share = R.id.video_share;
        public static final int video_title = R.id.video_title;
        public static final int vip_corner = R.id.vip_corner;
        public static final int vp_content = R.id.vp_content;
        public static final int watch_video_group = R.id.watch_video_group;
    }

    /** Layout resources. */
    public static final class LayoutId {
        public static final int ralnotix_feed_control_layer = R.layout.ralnotix_feed_control_layer;
    }

    /** Layout resources. */
    public static final class LayoutRes2 {
        public static final int btn_player_vod_vip_double = R.layout.btn_player_vod_vip_double;
        public static final int btn_player_vod_vip_single = R.layout.btn_player_vod_vip_single;
        public static final int choose_item_layout_h = R.layout.choose_item_layout_h;
        public static final int choose_item_layout_serial = R.layout.choose_item_layout_serial;
        public static final int clip_choose_item_layout = R.layout.clip_choose_item_layout;
        public static final int cor_side_bar_item = R.layout.cor_side_bar_item;
        public static final int dialog_jbp_video_share = R.layout.dialog_jbp_video_share;
        public static final int dialog_ralnotix_audio_list_item = R.layout.dialog_ralnotix_audio_list_item;
        public static final int fragment_fm_share_card = R.layout.fragment_fm_share_card;
        public static final int fragment_music_vip_tip = R.layout.fragment_music_vip_tip;
        public static final int item_goods_image = R.layout.item_goods_image;
        public static final int item_jbp_widget_guide_pop_first = R.layout.item_jbp_widget_guide_pop_first;
        public static final int item_jbp_widget_guide_pop_other = R.layout.item_jbp_widget_guide_pop_other;
        public static final int item_jbp_widget_guide_pop_tag = R.layout.item_jbp_widget_guide_pop_tag;
        public static final int item_ralnotix_feed_audio = R.layout.item_ralnotix_feed_audio;
        public static final int item_ralnotix_feed_goods = R.layout.item_ralnotix_feed_goods;
        public static final int item_ralnotix_feed_live = R.layout.item_ralnotix_feed_live;
        public static final int item_ralnotix_feed_multiple = R.layout.item_ralnotix_feed_multiple;
        public static final int item_ralnotix_feed_vod = R.layout.item_ralnotix_feed_vod;
        public static final int item_vs_definition = R.layout.item_vs_definition;
        public static final int item_vs_speed = R.layout.item_vs_speed;
        public static final int item_vs_subtitle = R.layout.item_vs_subtitle;
        public static final int layout_fm_share_item = R.layout.layout_fm_share_item;
        public static final int layout_fm_share_item_two = R.layout.layout_fm_share_item_two;
        public static final int layout_goods_images = R.layout.layout_goods_images;
        public static final int layout_goods_info_new = R.layout.layout_goods_info_new;
        public static final int layout_goods_tag_item = R.layout.layout_goods_tag_item;
        public static final int layout_jbp_appointment_status_dialog = R.layout.layout_jbp_appointment_status_dialog;
        public static final int layout_jbp_audio_control = R.layout.layout_jbp_audio_control;
        public static final int layout_jbp_credit_widget_layout = R.layout.layout_jbp_credit_widget_layout;
        public static final int layout_jbp_first_pop = R.layout.layout_jbp_first_pop;
        public static final int layout_jbp_new_pop = R.layout.layout_jbp_new_pop;
        public static final int layout_jbp_top_notice = R.layout.layout_jbp_top_notice;
        public static final int layout_jbp_video_control = R.layout.layout_jbp_video_control;
        public static final int layout_jbp_widget_guide_pop = R.layout.layout_jbp_widget_guide_pop;
        public static final int layout_jbp_widget_pop = R.layout.layout_jbp_widget_pop;
        public static final int layout_lrc_view_container = R.layout.layout_lrc_view_container;
        public static final int layout_music_vip_view = R.layout.layout_music_vip_view;
        public static final int layout_ralnotix_drop_toast = R.layout.layout_ralnotix_drop_toast;
        public static final int layout_ralnotix_widget = R.layout.layout_ralnotix_widget;
        public static final int layout_vc_toast = R.layout.layout_vc_toast;
        public static final int link_vod_player_vip = R.layout.link_vod_player_vip;
        public static final int music_toast_black = R.layout.music_toast_black;
        public static final int ralnotix_feed_audio_lrc_layout = R.layout.ralnotix_feed_audio_lrc_layout;
        public static final int ralnotix_feed_audio_message_layout = R.layout.ralnotix_feed_audio_message_layout;
        public static final int ralnotix_feed_audio_remind_layout = R.layout.ralnotix_feed_audio_remind_layout;
        public static final int ralnotix_feed_control_layer = R.layout.ralnotix_feed_control_layer;
        public static final int ralnotix_feed_remind_layer = R.layout.ralnotix_feed_remind_layer;
        public static final int ralnotix_goods_image = R.layout.ralnotix_goods_image;
        public static final int ralnotix_goods_info_layer = R.layout.ralnotix_goods_info_layer;
        public static final int ralnotix_goods_video = R.layout.ralnotix_goods_video;
        public static final int ralnotix_guide_layout = R.layout.ralnotix_guide_layout;
        public static final int ralnotix_live_info_layer = R.layout.ralnotix_live_info_layer;
        public static final int ralnotix_multiple_player_layer = R.layout.ralnotix_multiple_player_layer;
        public static final int ralnotix_view_video_info = R.layout.ralnotix_view_video_info;
        public static final int ralnotix_welfare_message_layout = R.layout.ralnotix_welfare_message_layout;
        public static final int ralnotix_widget_layout = R.layout.ralnotix_widget_layout;
        public static final int subtitle_vod_player_vip = R.layout.subtitle_vod_player_vip;
        public static final int txt_vod_player_vip = R.layout.txt_vod_player_vip;
    }

    /** String resources. */
    public static final class String {
        public static final int cancel = R.string.cancel;
        public static final int login_session_invalid_new = R.string.login_session_invalid_new;
        public static final int sure = R.string.sure;
    }

    /** String resources. */
    public static final class StringRes2 {
        public static final int audio_network_not_connected = R.string.audio_network_not_connected;
        public static final int audio_no_more_music = R.string.audio_no_more_music;
        public static final int audio_paly_mobile_tip = R.string.audio_paly_mobile_tip;
        public static final int audio_play_error = R.string.audio_play_error;
        public static final int audio_play_mode_loop = R.string.audio_play_mode_loop;
        public static final int audio_play_mode_order = R.string.audio_play_mode_order;
        public static final int audio_play_mode_random = R.string.audio_play_mode_random;
        public static final int database_or_disk_is_full = R.string.database_or_disk_is_full;
        public static final int fm_corn_audio_empty_lrc = R.string.fm_corn_audio_empty_lrc;
        public static final int fm_empty_lrc = R.string.fm_empty_lrc;
        public static final int fm_getting_lrc = R.string.fm_getting_lrc;
        public static final int fm_podcast_empty_lrc = R.string.fm_podcast_empty_lrc;
        public static final int invalid_json_string = R.string.invalid_json_string;
        public static final int jbp_appoint_success_toast = R.string.jbp_appoint_success_toast;
        public static final int jbp_collect_success_toast = R.string.jbp_collect_success_toast;
        public static final int jbp_credit_egg = R.string.jbp_credit_egg;
        public static final int jbp_credit_login_tip = R.string.jbp_credit_login_tip;
        public static final int jbp_credit_round = R.string.jbp_credit_round;
        public static final int jbp_goods_buy_now = R.string.jbp_goods_buy_now;
        public static final int jbp_vertical_guide = R.string.jbp_vertical_guide;
        public static final int play_music_effect_notsupport = R.string.play_music_effect_notsupport;
        public static final int player_vip_default_title = R.string.player_vip_default_title;
        public static final int ralnotix_subtitle_failed = R.string.ralnotix_subtitle_failed;
        public static final int ralnotix_subtitle_none = R.string.ralnotix_subtitle_none;
        public static final int ralnotix_video_setting_speed_normal = R.string.ralnotix_video_setting_speed_normal;
        public static final int vip_open = R.string.vip_open;
    }

    /** String resources. */
    public static final class Strings {
        public static final int jbp_corn_slide_gold_pop = R.string.jbp_corn_slide_gold_pop;
        public static final int jbp_slide_gold = R.string.jbp_slide_gold;
    }

    /** Style resources. */
    public static final class StyleRes2 {
        public static final int MGTransparentDialog = R.style.MGTransparentDialog;
    }

    /** Styleable resources. */
    public static final class Styleable {
        public static final int[] LrcView = R.styleable.LrcView;
        public static final int LrcView_lrcAnimationDuration = R.styleable.LrcView_lrcAnimationDuration;
        public static final int LrcView_lrcCurrentTextColor = R.styleable.LrcView_lrcCurrentTextColor;
        public static final int LrcView_lrcCurrentTextSize = R.styleable.LrcView_lrcCurrentTextSize;
        public static final int LrcView_lrcDividerHeight = R.styleable.LrcView_lrcDividerHeight;
        public static final int LrcView_lrcEmptyTextIsCenter = R.styleable.LrcView_lrcEmptyTextIsCenter;
        public static final int LrcView_lrcNormalTextColor = R.styleable.LrcView_lrcNormalTextColor;
        public static final int LrcView_lrcNormalTextSize = R.styleable.LrcView_lrcNormalTextSize;
        public static final int LrcView_lrcPadding = R.styleable.LrcView_lrcPadding;
        public static final int[] RoundAngleImageView = R.styleable.RoundAngleImageView;
        public static final int RoundAngleImageView_round_corner_bottom_left = R.styleable.RoundAngleImageView_round_corner_bottom_left;
        public static final int RoundAngleImageView_round_corner_bottom_right = R.styleable.RoundAngleImageView_round_corner_bottom_right;
        public static final int RoundAngleImageView_round_corner_top_left = R.styleable.RoundAngleImageView_round_corner_top_left;
        public static final int RoundAngleImageView_round_corner_top_right = R.styleable.RoundAngleImageView_round_corner_top_right;
    }

    /** Anim resources. */
    public static final class anim {
        public static final int anim_round_rotate = R.anim.anim_round_rotate;
    }

    /** Color resources. */
    public static final class color {
        public static final int color_000000_3 = R.color.color_000000_3;
        public static final int color_000000_30 = R.color.color_000000_30;
        public static final int color_FF4500 = R.color.color_FF4500;
        public static final int color_FFFFFF = R.color.color_FFFFFF;
    }

    /** Drawable resources. */
    public static final class drawable {
        public static final int gold_coin = R.drawable.gold_coin;
        public static final int shape_search_activity_viewholder_bg = R.drawable.shape_search_activity_viewholder_bg;
    }

    /** Id resources. */
    public static final class id {
        public static final int bt = R.id.bt;
        public static final int button_container = R.id.button_container;
        public static final int close = R.id.close;
        public static final int container = R.id.container;
        public static final int content_container = R.id.content_container;
        public static final int content_img = R.id.content_img;
        public static final int loading = R.id.loading;
        public static final int title = R.id.title;
    }

    /** Layout resources. */
    public static final class layout {
        public static final int layout_coupon_vip_card = R.layout.layout_coupon_vip_card;
    }

    /** String resources. */
    public static final class string {
        public static final int jbp_coupon_obtain_fail = R.string.jbp_coupon_obtain_fail;
        public static final int jbp_coupon_obtain_right_now = R.string.jbp_coupon_obtain_right_now;
        public static final int jbp_coupon_obtain_success = R.string.jbp_coupon_obtain_success;
    }
}
