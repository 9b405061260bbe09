package app.resource;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class ResourceIds {

    private ResourceIds() {
    }

    /** Anim resources. */
    public static final class Anim {
        public static final int mgmi_scale_right_out = R.anim.mgmi_scale_right_out;
        public static final int right_out = R.anim.right_out;
    }

    /** Anim resources. */
    public static final class AnimRes {
        public static final int left_enter = R.anim.left_enter;
        public static final int left_out = R.anim.left_out;
        public static final int middle_scale_enter = R.anim.middle_scale_enter;
        public static final int middle_scale_out = R.anim.middle_scale_out;
        public static final int right_enter = R.anim.right_enter;
        public static final int right_out = R.anim.right_out;
    }

    /** Color resources. */
    public static final class ColorRes2 {
        public static final int cl_08000000 = R.color.cl_08000000;
        public static final int cl_4D000000 = R.color.cl_4D000000;
        public static final int cl_66000000 = R.color.cl_66000000;
        public static final int cl_E0000000 = R.color.cl_E0000000;
        public static final int mgmi_B5B5B5 = R.color.mgmi_B5B5B5;
        public static final int mgmi_bubble_yellow_color = R.color.mgmi_bubble_yellow_color;
        public static final int mgmi_ffffff = R.color.mgmi_ffffff;
        public static final int mgmi_progress_bg_color = R.color.mgmi_progress_bg_color;
        public static final int mgmi_progress_text_start_color = R.color.mgmi_progress_text_start_color;
        public static final int mgmi_skin_color_text_minor = R.color.mgmi_skin_color_text_minor;
        public static final int mgmi_skin_color_title_text_minor = R.color.mgmi_skin_color_title_text_minor;
        public static final int transparent = R.color.transparent;
    }

    /** Drawable resources. */
    public static final class Drawable {
        public static final int ad_text_bg_shape_yellow1 = R.drawable.ad_text_bg_shape_yellow1;
        public static final int hot_recommend_bg = R.drawable.hot_recommend_bg;
        public static final int hot_recommend_bg_portrait = R.drawable.hot_recommend_bg_portrait;
        public static final int inner_corner_left = R.drawable.inner_corner_left;
        public static final int mgmi_shape_placeholder = R.drawable.mgmi_shape_placeholder;
    }

    /** Drawable resources. */
    public static final class Drawable2 {
        public static final int ad_action_line_bg = R.drawable.ad_action_line_bg;
        public static final int ad_action_sp_bg = R.drawable.ad_action_sp_bg;
        public static final int ad_action_sp_bg_td = R.drawable.ad_action_sp_bg_td;
        public static final int ad_text_bg_shape = R.drawable.ad_text_bg_shape;
        public static final int ad_text_bg_shape_floatwindow = R.drawable.ad_text_bg_shape_floatwindow;
        public static final int arrow_end = R.drawable.arrow_end;
        public static final int arrow_start = R.drawable.arrow_start;
        public static final int boot_log = R.drawable.boot_log;
        public static final int boot_log_vn = R.drawable.boot_log_vn;
        public static final int boot_logo_black = R.drawable.boot_logo_black;
        public static final int boot_logo_black_vn = R.drawable.boot_logo_black_vn;
        public static final int dianzan_press = R.drawable.dianzan_press;
        public static final int flicker = R.drawable.flicker;
        public static final int ic_page_indicator = R.drawable.ic_page_indicator;
        public static final int ic_page_indicator_focused = R.drawable.ic_page_indicator_focused;
        public static final int icon_arrow_gray_right = R.drawable.icon_arrow_gray_right;
        public static final int inner_down = R.drawable.inner_down;
        public static final int inner_head_default = R.drawable.inner_head_default;
        public static final int like_nor = R.drawable.like_nor;
        public static final int mgmi_ad_more_f = R.drawable.mgmi_ad_more_f;
        public static final int mgmi_ad_more_icon = R.drawable.mgmi_ad_more_icon;
        public static final int mgmi_ad_pause = R.drawable.mgmi_ad_pause;
        public static final int mgmi_ad_play = R.drawable.mgmi_ad_play;
        public static final int mgmi_download_h = R.drawable.mgmi_download_h;
        public static final int mgmi_download_v = R.drawable.mgmi_download_v;
        public static final int mgmi_enter_h = R.drawable.mgmi_enter_h;
        public static final int mgmi_enter_v = R.drawable.mgmi_enter_v;
        public static final int mgmi_feed_play_control_pause = R.drawable.mgmi_feed_play_control_pause;
        public static final int mgmi_feed_play_control_play = R.drawable.mgmi_feed_play_control_play;
        public static final int mgmi_foot_more = R.drawable.mgmi_foot_more;
        public static final int mgmi_icon_ad_voice_close = R.drawable.mgmi_icon_ad_voice_close;
        public static final int mgmi_icon_ad_voice_open = R.drawable.mgmi_icon_ad_voice_open;
        public static final int mgmi_icon_player_to_fullscreen = R.drawable.mgmi_icon_player_to_fullscreen;
        public static final int mgmi_icon_slidead_voice_close = R.drawable.mgmi_icon_slidead_voice_close;
        public static final int mgmi_icon_slidead_voice_open = R.drawable.mgmi_icon_slidead_voice_open;
        public static final int mgmi_player_gesture_volume_left_light = R.drawable.mgmi_player_gesture_volume_left_light;
        public static final int mgmi_player_gesture_volume_left_trans = R.drawable.mgmi_player_gesture_volume_left_trans;
        public static final int mgmi_player_gesture_volume_middle_light = R.drawable.mgmi_player_gesture_volume_middle_light;
        public static final int mgmi_player_gesture_volume_middle_trans = R.drawable.mgmi_player_gesture_volume_middle_trans;
        public static final int mgmi_player_gesture_volume_right_light = R.drawable.mgmi_player_gesture_volume_right_light;
        public static final int mgmi_player_gesture_volume_right_trans = R.drawable.mgmi_player_gesture_volume_right_trans;
        public static final int mgmi_pop_window_bg = R.drawable.mgmi_pop_window_bg;
        public static final int mgmi_pop_window_bg_up = R.drawable.mgmi_pop_window_bg_up;
        public static final int mgmi_radio_checked = R.drawable.mgmi_radio_checked;
        public static final int mgmi_screen_small = R.drawable.mgmi_screen_small;
        public static final int mgmi_seedetails_h = R.drawable.mgmi_seedetails_h;
        public static final int mgmi_seedetails_v = R.drawable.mgmi_seedetails_v;
        public static final int mgmi_shape_placeholder = R.drawable.mgmi_shape_placeholder;
        public static final int mgmi_shopcar_h = R.drawable.mgmi_shopcar_h;
        public static final int mgmi_shopcar_v = R.drawable.mgmi_shopcar_v;
        public static final int mobile_icon = R.drawable.mobile_icon;
        public static final int telecom_icon = R.drawable.telecom_icon;
        public static final int unicom_icon = R.drawable.unicom_icon;
        public static final int wish_avatar_stroke = R.drawable.wish_avatar_stroke;
        public static final int wish_top = R.drawable.wish_top;
        public static final int xuandong_left = R.drawable.xuandong_left;
    }

    /** Id resources. */
    public static final class Id {
        public static final int action_bar = R.id.action_bar;
        public static final int action_head_bar = R.id.action_head_bar;
        public static final int adBg = R.id.adBg;
        public static final int adSkip = R.id.adSkip;
        public static final int ad_area = R.id.ad_area;
        public static final int ad_container = R.id.ad_container;
        public static final int ad_content = R.id.ad_content;
        public static final int ad_media = R.id.ad_media;
        public static final int ad_report = R.id.ad_report;
        public static final int ad_tvToast = R.id.ad_tvToast;
        public static final int adbanner = R.id.adbanner;
        public static final int adhead = R.id.adhead;
        public static final int adloading = R.id.adloading;
        public static final int adzzle_container = R.id.adzzle_container;
        public static final int alertTitleLayout = R.id.alertTitleLayout;
        public static final int animate_title_bar = R.id.animate_title_bar;
        public static final int autoplayerview = R.id.autoplayerview;
        public static final int avatarBorder = R.id.avatarBorder;
        public static final int bannerContentFrame = R.id.bannerContentFrame;
        public static final int banner_webview = R.id.banner_webview;
        public static final int bgbuttom = R.id.bgbuttom;
        public static final int boot_log_icon = R.id.boot_log_icon;
        public static final int bootwebview = R.id.bootwebview;
        public static final int bottom_bar = R.id.bottom_bar;
        public static final int bubble_option_item = R.id.bubble_option_item;
        public static final int buttonDetail = R.id.buttonDetail;
        public static final int button_area = R.id.button_area;
        public static final int canSkippre = R.id.canSkippre;
        public static final int cb_item_tag = R.id.cb_item_tag;
        public static final int center_line = R.id.center_line;
        public static final int circleImageView = R.id.circleImageView;
        public static final int closeAdIcon = R.id.closeAdIcon;
        public static final int closeIcon = R.id.closeIcon;
        public static final int closePlay = R.id.closePlay;
        public static final int close_ad = R.id.close_ad;
        public static final int close_inner_banner = R.id.close_inner_banner;
        public static final int close_line = R.id.close_line;
        public static final int congtentView = R.id.congtentView;
        public static final int connerTitle = R.id.connerTitle;
        public static final int connerTitleLayout = R.id.connerTitleLayout;
        public static final int conner_left = R.id.conner_left;
        public static final int conner_right = R.id.conner_right;
        public static final int contactIcon = R.id.contactIcon;
        public static final int contactTitle = R.id.contactTitle;
        public static final int contactcount = R.id.contactcount;
        public static final int contactname = R.id.contactname;
        public static final int container = R.id.container;
        public static final int content = R.id.content;
        public static final int contentArea = R.id.contentArea;
        public static final int contentFrame = R.id.contentFrame;
        public static final int contentText = R.id.contentText;
        public static final int contentcontainer = R.id.contentcontainer;
        public static final int control_area = R.id.control_area;
        public static final int countTime = R.id.countTime;
        public static final int cover = R.id.cover;
        public static final int creative_close = R.id.creative_close;
        public static final int creative_img = R.id.creative_img;
        public static final int creative_webview = R.id.creative_webview;
        public static final int des_text = R.id.des_text;
        public static final int detai = R.id.detai;
        public static final int detaiButton = R.id.detaiButton;
        public static final int dianzanButton = R.id.dianzanButton;
        public static final int dividerVertical = R.id.dividerVertical;
        public static final int downloadText = R.id.downloadText;
        public static final int download_background = R.id.download_background;
        public static final int download_backgroundChange = R.id.download_backgroundChange;
        public static final int download_backgroundcolor = R.id.download_backgroundcolor;
        public static final int download_icon = R.id.download_icon;
        public static final int download_progresscolor = R.id.download_progresscolor;
        public static final int expand_collapse = R.id.expand_collapse;
        public static final int expandable_text = R.id.expandable_text;
        public static final int extraSkip = R.id.extraSkip;
        public static final int float_webview = R.id.float_webview;
        public static final int floatparent = R.id.floatparent;
        public static final int freeIcon = R.id.freeIcon;
        public static final int good_best = R.id.good_best;
        public static final int h5_pause_ad_web = R.id.h5_pause_ad_web;
        public static final int hd_buttonDetail = R.id.hd_buttonDetail;
        public static final int hd_mgmi_ad_dec = R.id.hd_mgmi_ad_dec;
        public static final int head = R.id.head;
        public static final int headview = R.id.headview;
        public static final int hot_recommend_ad_log = R.id.hot_recommend_ad_log;
        public static final int hot_recommend_ad_log_act = R.id.hot_recommend_ad_log_act;
        public static final int hot_recommend_ad_log_goods = R.id.hot_recommend_ad_log_goods;
        public static final int hot_recommend_ad_log_p = R.id.hot_recommend_ad_log_p;
        public static final int hot_recommend_ad_log_p_act = R.id.hot_recommend_ad_log_p_act;
        public static final int hot_recommend_ad_log_p_goods = R.id.hot_recommend_ad_log_p_goods;
        public static final int hot_recommend_ad_log_p_styletop = R.id.hot_recommend_ad_log_p_styletop;
        public static final int hot_recommend_ad_log_styletop = R.id.hot_recommend_ad_log_styletop;
        public static final int hot_recommend_title = R.id.hot_recommend_title;
        public static final int hot_recommend_title_act = R.id.hot_recommend_title_act;
        public static final int hot_recommend_title_goods = R.id.hot_recommend_title_goods;
        public static final int hot_recommend_title_styletop = R.id.hot_recommend_title_styletop;
        public static final int hot_recommendtt_act = R.id.hot_recommendtt_act;
        public static final int hot_recommendtt_goods = R.id.hot_recommendtt_goods;
        public static final int icon = R.id.icon;
        public static final int icon_close = R.id.icon_close;
        public static final int icon_inner = R.id.icon_inner;
        public static final int image = R.id.image;
        public static final int imageLayout = R.id.imageLayout;
        public static final int image_corner_content = R.id.image_corner_content;
        public static final int imge_recommend_icon = R.id.imge_recommend_icon;
        public static final int imge_recommend_icon_act = R.id.imge_recommend_icon_act;
        public static final int imge_recommend_icon_goods = R.id.imge_recommend_icon_goods;
        public static final int imge_recommend_icon_p = R.id.imge_recommend_icon_p;
        public static final int imge_recommend_icon_p_styletop = R.id.imge_recommend_icon_p_styletop;
        public static final int imge_recommend_icon_styletop = R.id.imge_recommend_icon_styletop;
        public static final int imgv_close_recommend = R.id.imgv_close_recommend;
        public static final int imgv_close_recommend_act = R.id.imgv_close_recommend_act;
        public static final int imgv_close_recommend_goods = R.id.imgv_close_recommend_goods;
        public static final int imgv_close_recommend_p = R.id.imgv_close_recommend_p;
        public static final int imgv_close_recommend_p_styletop = R.id.imgv_close_recommend_p_styletop;
        public static final int imgv_close_recommend_styletop = R.id.imgv_close_recommend_styletop;
        public static final int imgv_foot_more = R.id.imgv_foot_more;
        public static final int imgv_hot_icon = R.id.imgv_hot_icon;
        public static final int imgv_hot_icon_act = R.id.imgv_hot_icon_act;
        public static final int imgv_hot_icon_goods = R.id.imgv_hot_icon_goods;
        public static final int imgv_hot_icon_p = R.id.imgv_hot_icon_p;
        public static final int imgv_hot_icon_p_styletop = R.id.imgv_hot_icon_p_styletop;
        public static final int imgv_hot_icon_styletop = R.id.imgv_hot_icon_styletop;
        public static final int imgv_hot_play = R.id.imgv_hot_play;
        public static final int imgv_hot_play_act = R.id.imgv_hot_play_act;
        public static final int imgv_hot_play_goods = R.id.imgv_hot_play_goods;
        public static final int imgv_hot_play_p = R.id.imgv_hot_play_p;
        public static final int imgv_hot_play_p_styletop = R.id.imgv_hot_play_p_styletop;
        public static final int imgv_hot_play_styletop = R.id.imgv_hot_play_styletop;
        public static final int imgv_view_ad_icon = R.id.imgv_view_ad_icon;
        public static final int imgv_view_ad_icon_act = R.id.imgv_view_ad_icon_act;
        public static final int imgv_view_ad_icon_goods = R.id.imgv_view_ad_icon_goods;
        public static final int imgv_view_ad_icon_p = R.id.imgv_view_ad_icon_p;
        public static final int imgv_view_ad_icon_p_styletop = R.id.imgv_view_ad_icon_p_styletop;
        public static final int imgv_view_ad_icon_styletop = R.id.imgv_view_ad_icon_styletop;
        public static final int imgv_view_bg = R.id.imgv_view_bg;
        public static final int imgv_view_bg_act = R.id.imgv_view_bg_act;
        public static final int imgv_view_bg_goods = R.id.imgv_view_bg_goods;
        public static final int imgv_view_bg_p = R.id.imgv_view_bg_p;
        public static final int imgv_view_bg_p_styletop = R.id.imgv_view_bg_p_styletop;
        public static final int imgv_view_bg_styletop = R.id.imgv_view_bg_styletop;
        public static final int itemimage = R.id.itemimage;
        public static final int itemimage_wb = R.id.itemimage_wb;
        public static final int ivAd = R.id.ivAd;
        public static final int ivAdLarge = R.id.ivAdLarge;
        public static final int ivAdVoice = R.id.ivAdVoice;
        public static final int ivClose = R.id.ivClose;
        public static final int ivDividerHor = R.id.ivDividerHor;
        public static final int ivPortraitToFullScreen = R.id.ivPortraitToFullScreen;
        public static final int ivProgress = R.id.ivProgress;
        public static final int iv_avatar = R.id.iv_avatar;
        public static final int iv_play_pause_landscape = R.id.iv_play_pause_landscape;
        public static final int iv_rob = R.id.iv_rob;
        public static final int largeimage = R.id.largeimage;
        public static final int lay_hot_content = R.id.lay_hot_content;
        public static final int lay_lay_recommend_content_view = R.id.lay_lay_recommend_content_view;
        public static final int lay_recommend_act_view = R.id.lay_recommend_act_view;
        public static final int lay_recommend_goods_view = R.id.lay_recommend_goods_view;
        public static final int lay_recommend_view_content_styletop = R.id.lay_recommend_view_content_styletop;
        public static final int lay_recommend_view_p = R.id.lay_recommend_view_p;
        public static final int lay_recommend_view_p_styletop = R.id.lay_recommend_view_p_styletop;
        public static final int layout_boot_skip = R.id.layout_boot_skip;
        public static final int layout_logo = R.id.layout_logo;
        public static final int layout_player_seek_preview_window_tv_cur_pos = R.id.layout_player_seek_preview_window_tv_cur_pos;
        public static final int layout_player_seek_preview_window_tv_duration = R.id.layout_player_seek_preview_window_tv_duration;
        public static final int layout_player_seek_preview_window_tv_sep = R.id.layout_player_seek_preview_window_tv_sep;
        public static final int layout_time = R.id.layout_time;
        public static final int left = R.id.left;
        public static final int leftArea = R.id.leftArea;
        public static final int leftBtnFrame = R.id.leftBtnFrame;
        public static final int leftImage = R.id.leftImage;
        public static final int leftText = R.id.leftText;
        public static final int left_icon = R.id.left_icon;
        public static final int line = R.id.line;
        public static final int listview = R.id.listview;
        public static final int llBackView = R.id.llBackView;
        public static final int ll_bg = R.id.ll_bg;
        public static final int ll_content = R.id.ll_content;
        public static final int ll_head_info = R.id.ll_head_info;
        public static final int ll_noad = R.id.ll_noad;
        public static final int ll_time = R.id.ll_time;
        public static final int ll_two_buttons = R.id.ll_two_buttons;
        public static final int logPic = R.id.logPic;
        public static final int logo_content = R.id.logo_content;
        public static final int message01 = R.id.message01;
        public static final int message02 = R.id.message02;
        public static final int mgmi_ad = R.id.mgmi_ad;
        public static final int mgmi_ad_close_button = R.id.mgmi_ad_close_button;
        public static final int mgmi_ad_countDown = R.id.mgmi_ad_countDown;
        public static final int mgmi_ad_countDown_text = R.id.mgmi_ad_countDown_text;
        public static final int mgmi_ad_dec = R.id.mgmi_ad_dec;
        public static final int mgmi_ad_dec_off = R.id.mgmi_ad_dec_off;
        public static final int mgmi_ad_dec_wb = R.id.mgmi_ad_dec_wb;
        public static final int mgmi_ad_dian_text = R.id.mgmi_ad_dian_text;
        public static final int mgmi_ad_fix_dec = R.id.mgmi_ad_fix_dec;
        public static final int mgmi_ad_h5_logo_inner = R.id.mgmi_ad_h5_logo_inner;
        public static final int mgmi_ad_r_dec = R.id.mgmi_ad_r_dec;
        public static final int mgmi_ad_skip_text = R.id.mgmi_ad_skip_text;
        public static final int mgmi_ad_tag = R.id.mgmi_ad_tag;
        public static final int mgmi_ad_time = R.id.mgmi_ad_time;
        public static final int mgmi_ad_vol = R.id.mgmi_ad_vol;
        public static final int mgmi_back_button = R.id.mgmi_back_button;
        public static final int mgmi_countView = R.id.mgmi_countView;
        public static final int mgmi_cover_left_botton = R.id.mgmi_cover_left_botton;
        public static final int mgmi_cover_right_botton = R.id.mgmi_cover_right_botton;
        public static final int mgmi_fire_ad = R.id.mgmi_fire_ad;
        public static final int mgmi_id_close_icon = R.id.mgmi_id_close_icon;
        public static final int mgmi_id_title_text_2 = R.id.mgmi_id_title_text_2;
        public static final int mgmi_land_ad_dec = R.id.mgmi_land_ad_dec;
        public static final int mgmi_land_ad_title = R.id.mgmi_land_ad_title;
        public static final int mgmi_landingpage_web = R.id.mgmi_landingpage_web;
        public static final int mgmi_learn_more = R.id.mgmi_learn_more;
        public static final int mgmi_play_control_current_time = R.id.mgmi_play_control_current_time;
        public static final int mgmi_play_control_left_time = R.id.mgmi_play_control_left_time;
        public static final int mgmi_play_control_mute = R.id.mgmi_play_control_mute;
        public static final int mgmi_play_control_playpause = R.id.mgmi_play_control_playpause;
        public static final int mgmi_play_control_screen = R.id.mgmi_play_control_screen;
        public static final int mgmi_play_control_time = R.id.mgmi_play_control_time;
        public static final int mgmi_play_control_total_time = R.id.mgmi_play_control_total_time;
        public static final int mgmi_portrait_ad_dec = R.id.mgmi_portrait_ad_dec;
        public static final int mgmi_portrait_ad_title = R.id.mgmi_portrait_ad_title;
        public static final int mgmi_slidead_logo = R.id.mgmi_slidead_logo;
        public static final int mgmiwebviewcontainer = R.id.mgmiwebviewcontainer;
        public static final int myrecyclerview = R.id.myrecyclerview;
        public static final int name = R.id.name;
        public static final int new_layout = R.id.new_layout;
        public static final int off_adcountTime = R.id.off_adcountTime;
        public static final int off_animate_title_bar = R.id.off_animate_title_bar;
        public static final int off_animate_title_bar_showTime = R.id.off_animate_title_bar_showTime;
        public static final int off_countTime_showTime = R.id.off_countTime_showTime;
        public static final int off_mgmi_ad_dec_showTime = R.id.off_mgmi_ad_dec_showTime;
        public static final int old_layout = R.id.old_layout;
        public static final int play_time = R.id.play_time;
        public static final int playbutton = R.id.playbutton;
        public static final int playebg = R.id.playebg;
        public static final int playerContainer = R.id.playerContainer;
        public static final int player_loading_view = R.id.player_loading_view;
        public static final int portraitPlayButton = R.id.portraitPlayButton;
        public static final int prepare_ad_countdown = R.id.prepare_ad_countdown;
        public static final int progress_indicator = R.id.progress_indicator;
        public static final int recommend_title = R.id.recommend_title;
        public static final int resource_content = R.id.resource_content;
        public static final int rightArea = R.id.rightArea;
        public static final int rightBtnFrame = R.id.rightBtnFrame;
        public static final int rightImage = R.id.rightImage;
        public static final int rightText = R.id.rightText;
        public static final int rlAd = R.id.rlAd;
        public static final int rlLoadingError = R.id.rlLoadingError;
        public static final int rl_head = R.id.rl_head;
        public static final int sbProgress = R.id.sbProgress;
        public static final int schemeClose = R.id.schemeClose;
        public static final int seekLandArea = R.id.seekLandArea;
        public static final int seekPortraitArea = R.id.seekPortraitArea;
        public static final int seekbarLandscape = R.id.seekbarLandscape;
        public static final int seekbarPortrait = R.id.seekbarPortrait;
        public static final int skipAdnow = R.id.skipAdnow;
        public static final int slide_video_adVoice = R.id.slide_video_adVoice;
        public static final int slide_webview = R.id.slide_webview;
        public static final int small_icon = R.id.small_icon;
        public static final int style_ad_ivImage = R.id.style_ad_ivImage;
        public static final int style_ad_ivImage_inner = R.id.style_ad_ivImage_inner;
        public static final int style_image_ivImage = R.id.style_image_ivImage;
        public static final int style_imagetext_ivImageup = R.id.style_imagetext_ivImageup;
        public static final int subTvTitle = R.id.subTvTitle;
        public static final int time = R.id.time;
        public static final int title = R.id.title;
        public static final int titleBar = R.id.titleBar;
        public static final int tvAdDetail = R.id.tvAdDetail;
        public static final int tvAdIcon = R.id.tvAdIcon;
        public static final int tvBufferringText = R.id.tvBufferringText;
        public static final int tvButton = R.id.tvButton;
        public static final int tvCurrentPositionPortrait = R.id.tvCurrentPositionPortrait;
        public static final int tvDurationPortrait = R.id.tvDurationPortrait;
        public static final int tvLandAdDetail = R.id.tvLandAdDetail;
        public static final int tvLogo = R.id.tvLogo;
        public static final int tvNoAd = R.id.tvNoAd;
        public static final int tvPortraitAdDetail = R.id.tvPortraitAdDetail;
        public static final int tvTitle = R.id.tvTitle;
        public static final int tv_ad_logo = R.id.tv_ad_logo;
        public static final int tv_alert = R.id.tv_alert;
        public static final int tv_conner_top = R.id.tv_conner_top;
        public static final int tv_content = R.id.tv_content;
        public static final int tv_cur_pos_landscape = R.id.tv_cur_pos_landscape;
        public static final int tv_detail = R.id.tv_detail;
        public static final int tv_goods_des = R.id.tv_goods_des;
        public static final int tv_goods_market_price = R.id.tv_goods_market_price;
        public static final int tv_goods_shop_price = R.id.tv_goods_shop_price;
        public static final int tv_hot_more = R.id.tv_hot_more;
        public static final int tv_hot_more_act_detail = R.id.tv_hot_more_act_detail;
        public static final int tv_hot_more_goods_detail = R.id.tv_hot_more_goods_detail;
        public static final int tv_hot_more_styletop = R.id.tv_hot_more_styletop;
        public static final int tv_land_duration = R.id.tv_land_duration;
        public static final int tv_logo = R.id.tv_logo;
        public static final int tv_name = R.id.tv_name;
        public static final int tv_recommend_abstract = R.id.tv_recommend_abstract;
        public static final int tv_recommend_abstract_styletop = R.id.tv_recommend_abstract_styletop;
        public static final int tv_recommend_content_title = R.id.tv_recommend_content_title;
        public static final int tv_recommend_content_title_act = R.id.tv_recommend_content_title_act;
        public static final int tv_recommend_content_title_p = R.id.tv_recommend_content_title_p;
        public static final int tv_recommend_content_title_p_styletop = R.id.tv_recommend_content_title_p_styletop;
        public static final int tv_recommend_content_title_styletop = R.id.tv_recommend_content_title_styletop;
        public static final int tv_rob = R.id.tv_rob;
        public static final int txtCenterTitle = R.id.txtCenterTitle;
        public static final int video_container = R.id.video_container;
        public static final int videoarea = R.id.videoarea;
        public static final int videobootLog = R.id.videobootLog;
        public static final int view_skip_expand = R.id.view_skip_expand;
        public static final int vote_item_bottom = R.id.vote_item_bottom;
        public static final int votecontacticon = R.id.votecontacticon;
        public static final int voteprogressbar = R.id.voteprogressbar;
        public static final int webViewPage = R.id.webViewPage;
        public static final int web_ad_dec = R.id.web_ad_dec;
        public static final int web_corner_close_icon = R.id.web_corner_close_icon;
        public static final int web_corner_content = R.id.web_corner_content;
        public static final int web_star_wish_content = R.id.web_star_wish_content;
        public static final int webviewContainer = R.id.webviewContainer;
        public static final int wind_closeAdIcon = R.id.wind_closeAdIcon;
        public static final int wish_top = R.id.wish_top;
    }

    /** Layout resources. */
    public static final class Layout {
        public static final int layout_recommend_hot = R.layout.layout_recommend_hot;
        public static final int layout_recommend_hot_act = R.layout.layout_recommend_hot_act;
        public static final int layout_recommend_hot_goods = R.layout.layout_recommend_hot_goods;
        public static final int layout_recommend_hot_portrail = R.layout.layout_recommend_hot_portrail;
        public static final int layout_recommend_hot_portrail_top = R.layout.layout_recommend_hot_portrail_top;
        public static final int layout_recommend_hot_top = R.layout.layout_recommend_hot_top;
        public static final int mgmi_common_h5ad_web_layout = R.layout.mgmi_common_h5ad_web_layout;
        public static final int mgmi_corner_atmosphere_image_layer = R.layout.mgmi_corner_atmosphere_image_layer;
        public static final int mgmi_largeimage_layout = R.layout.mgmi_largeimage_layout;
        public static final int mgmi_layout_player_ad_cover_scheme = R.layout.mgmi_layout_player_ad_cover_scheme;
        public static final int mgmi_layout_player_custom_ad_cover_view = R.layout.mgmi_layout_player_custom_ad_cover_view;
        public static final int mgmi_layout_player_seek_preview_window = R.layout.mgmi_layout_player_seek_preview_window;
        public static final int mgmi_pacth_ad_prepare_layout = R.layout.mgmi_pacth_ad_prepare_layout;
        public static final int mgmi_play_portraint_banner_video_cover = R.layout.mgmi_play_portraint_banner_video_cover;
        public static final int mgmi_recommend_marquee_layout = R.layout.mgmi_recommend_marquee_layout;
    }

    /** Layout resources. */
    public static final class Layout2 {
        public static final int ad_toast_black = R.layout.ad_toast_black;
        public static final int bannerlistviewlayoutext = R.layout.bannerlistviewlayoutext;
        public static final int bannerlistviewlayoutext_p = R.layout.bannerlistviewlayoutext_p;
        public static final int floatwebview = R.layout.floatwebview;
        public static final int inner_feed_item = R.layout.inner_feed_item;
        public static final int inner_scheme_head_item = R.layout.inner_scheme_head_item;
        public static final int layout_ad_top_imge_bar = R.layout.layout_ad_top_imge_bar;
        public static final int layout_ad_top_text_bar = R.layout.layout_ad_top_text_bar;
        public static final int layout_creative_interact = R.layout.layout_creative_interact;
        public static final int layout_creative_interact_ex = R.layout.layout_creative_interact_ex;
        public static final int layout_inner_banner_19 = R.layout.layout_inner_banner_19;
        public static final int layout_inner_banner_19_new = R.layout.layout_inner_banner_19_new;
        public static final int layout_inner_banner_onlyimage = R.layout.layout_inner_banner_onlyimage;
        public static final int layout_landingpage_activity = R.layout.layout_landingpage_activity;
        public static final int layout_player_bufferring_views = R.layout.layout_player_bufferring_views;
        public static final int mgad_custom_webview = R.layout.mgad_custom_webview;
        public static final int mgad_custom_webview_fragment = R.layout.mgad_custom_webview_fragment;
        public static final int mgad_feed_play_detail = R.layout.mgad_feed_play_detail;
        public static final int mgad_incentive_video_activity = R.layout.mgad_incentive_video_activity;
        public static final int mgmi_banner_style_h5 = R.layout.mgmi_banner_style_h5;
        public static final int mgmi_banner_style_image = R.layout.mgmi_banner_style_image;
        public static final int mgmi_banner_style_image_large_icon = R.layout.mgmi_banner_style_image_large_icon;
        public static final int mgmi_banner_style_image_large_icon_new = R.layout.mgmi_banner_style_image_large_icon_new;
        public static final int mgmi_banner_style_imagetext = R.layout.mgmi_banner_style_imagetext;
        public static final int mgmi_banner_style_imagetext_double_feed = R.layout.mgmi_banner_style_imagetext_double_feed;
        public static final int mgmi_banner_style_imagetext_huaxu = R.layout.mgmi_banner_style_imagetext_huaxu;
        public static final int mgmi_banner_style_imagetext_hx = R.layout.mgmi_banner_style_imagetext_hx;
        public static final int mgmi_banner_style_imagetext_new = R.layout.mgmi_banner_style_imagetext_new;
        public static final int mgmi_banner_style_imagetext_new_round = R.layout.mgmi_banner_style_imagetext_new_round;
        public static final int mgmi_banner_style_imagetext_round = R.layout.mgmi_banner_style_imagetext_round;
        public static final int mgmi_banner_style_imagetexthorizotal = R.layout.mgmi_banner_style_imagetexthorizotal;
        public static final int mgmi_banner_style_imagetexthorizotal_new = R.layout.mgmi_banner_style_imagetexthorizotal_new;
        public static final int mgmi_banner_style_imagetextup = R.layout.mgmi_banner_style_imagetextup;
        public static final int mgmi_banner_style_textimage = R.layout.mgmi_banner_style_textimage;
        public static final int mgmi_barrage_content = R.layout.mgmi_barrage_content;
        public static final int mgmi_barrage_content_image = R.layout.mgmi_barrage_content_image;
        public static final int mgmi_boot_googlesdk_view = R.layout.mgmi_boot_googlesdk_view;
        public static final int mgmi_boot_thirdsdk_noskip_view = R.layout.mgmi_boot_thirdsdk_noskip_view;
        public static final int mgmi_bubble_corner_item = R.layout.mgmi_bubble_corner_item;
        public static final int mgmi_circle_progress_layout = R.layout.mgmi_circle_progress_layout;
        public static final int mgmi_circle_progress_layout_expand = R.layout.mgmi_circle_progress_layout_expand;
        public static final int mgmi_common_video_control = R.layout.mgmi_common_video_control;
        public static final int mgmi_common_video_control_new = R.layout.mgmi_common_video_control_new;
        public static final int mgmi_common_video_cover = R.layout.mgmi_common_video_cover;
        public static final int mgmi_conner_harfscreen_scheme = R.layout.mgmi_conner_harfscreen_scheme;
        public static final int mgmi_conner_scheme_content = R.layout.mgmi_conner_scheme_content;
        public static final int mgmi_conner_scheme_left_content = R.layout.mgmi_conner_scheme_left_content;
        public static final int mgmi_conner_scheme_right_content = R.layout.mgmi_conner_scheme_right_content;
        public static final int mgmi_corner_atmosphere_h5_layer = R.layout.mgmi_corner_atmosphere_h5_layer;
        public static final int mgmi_corner_atmosphere_image_layer = R.layout.mgmi_corner_atmosphere_image_layer;
        public static final int mgmi_corner_player_widget_layout = R.layout.mgmi_corner_player_widget_layout;
        public static final int mgmi_download_button = R.layout.mgmi_download_button;
        public static final int mgmi_expand_floatad_item = R.layout.mgmi_expand_floatad_item;
        public static final int mgmi_image_bubble_corner_item = R.layout.mgmi_image_bubble_corner_item;
        public static final int mgmi_incentive_leave_dialog_layout = R.layout.mgmi_incentive_leave_dialog_layout;
        public static final int mgmi_interact_player_widget_layout = R.layout.mgmi_interact_player_widget_layout;
        public static final int mgmi_layout_auto_player_cover_view = R.layout.mgmi_layout_auto_player_cover_view;
        public static final int mgmi_layout_player_ima_ad_cover_view = R.layout.mgmi_layout_player_ima_ad_cover_view;
        public static final int mgmi_multichoose_image_layout = R.layout.mgmi_multichoose_image_layout;
        public static final int mgmi_multichoose_item = R.layout.mgmi_multichoose_item;
        public static final int mgmi_notify_barrage_content = R.layout.mgmi_notify_barrage_content;
        public static final int mgmi_offad_layout_player_ad_cover_view = R.layout.mgmi_offad_layout_player_ad_cover_view;
        public static final int mgmi_option_bubble_item = R.layout.mgmi_option_bubble_item;
        public static final int mgmi_oversea_layout_player_ad_cover_view = R.layout.mgmi_oversea_layout_player_ad_cover_view;
        public static final int mgmi_pause_player_widget_layout = R.layout.mgmi_pause_player_widget_layout;
        public static final int mgmi_pause_webview_item = R.layout.mgmi_pause_webview_item;
        public static final int mgmi_play_video_control = R.layout.mgmi_play_video_control;
        public static final int mgmi_refresh_ad_layout = R.layout.mgmi_refresh_ad_layout;
        public static final int mgmi_scheme_loop_center = R.layout.mgmi_scheme_loop_center;
        public static final int mgmi_scheme_loop_harlfscreen_center = R.layout.mgmi_scheme_loop_harlfscreen_center;
        public static final int mgmi_scheme_loop_left = R.layout.mgmi_scheme_loop_left;
        public static final int mgmi_scheme_loop_right = R.layout.mgmi_scheme_loop_right;
        public static final int mgmi_slidebanner_style_feedvideo = R.layout.mgmi_slidebanner_style_feedvideo;
        public static final int mgmi_star_wish_style_h5 = R.layout.mgmi_star_wish_style_h5;
        public static final int mgmi_video_boot_ad_ui = R.layout.mgmi_video_boot_ad_ui;
        public static final int mgmi_video_imax_ad_ui = R.layout.mgmi_video_imax_ad_ui;
        public static final int poptoolwindow = R.layout.poptoolwindow;
        public static final int vote_float_item = R.layout.vote_float_item;
        public static final int vote_float_item_harscreen = R.layout.vote_float_item_harscreen;
        public static final int vote_float_item_result = R.layout.vote_float_item_result;
        public static final int vote_float_item_result_harscreen = R.layout.vote_float_item_result_harscreen;
        public static final int vote_scheme_left = R.layout.vote_scheme_left;
        public static final int vote_scheme_right = R.layout.vote_scheme_right;
        public static final int vote_sheme_icon_item = R.layout.vote_sheme_icon_item;
        public static final int vote_sheme_noicon_item = R.layout.vote_sheme_noicon_item;
        public static final int vote_sheme_result_item = R.layout.vote_sheme_result_item;
        public static final int vote_sheme_result_item02 = R.layout.vote_sheme_result_item02;
    }

    /** String resources. */
    public static final class StringRes {
        public static final int imx_download_timeout = R.string.imx_download_timeout;
        public static final int mgmi_ad_mid_wait = R.string.mgmi_ad_mid_wait;
        public static final int mgmi_adform_dsc = R.string.mgmi_adform_dsc;
        public static final int mgmi_can_close_ad_pre = R.string.mgmi_can_close_ad_pre;
        public static final int mgmi_template_ad = R.string.mgmi_template_ad;
    }

    /** String resources. */
    public static final class StringRes2 {
        public static final int getadcard = R.string.getadcard;
        public static final int mgmi_ad_sdk_admob = R.string.mgmi_ad_sdk_admob;
        public static final int mgmi_adform_dsc = R.string.mgmi_adform_dsc;
        public static final int mgmi_banner_feed_pop = R.string.mgmi_banner_feed_pop;
        public static final int mgmi_banner_pop_close = R.string.mgmi_banner_pop_close;
        public static final int mgmi_banner_pop_fire = R.string.mgmi_banner_pop_fire;
        public static final int mgmi_boot_ad_skip = R.string.mgmi_boot_ad_skip;
        public static final int mgmi_buy_app = R.string.mgmi_buy_app;
        public static final int mgmi_call_phone = R.string.mgmi_call_phone;
        public static final int mgmi_can_mutilchoose_video_ad_pre = R.string.mgmi_can_mutilchoose_video_ad_pre;
        public static final int mgmi_common_cancel = R.string.mgmi_common_cancel;
        public static final int mgmi_common_confim = R.string.mgmi_common_confim;
        public static final int mgmi_common_continue_download = R.string.mgmi_common_continue_download;
        public static final int mgmi_common_start_download = R.string.mgmi_common_start_download;
        public static final int mgmi_complete_ad_get_jifen = R.string.mgmi_complete_ad_get_jifen;
        public static final int mgmi_confim_leave = R.string.mgmi_confim_leave;
        public static final int mgmi_confirm_download = R.string.mgmi_confirm_download;
        public static final int mgmi_down_load_app = R.string.mgmi_down_load_app;
        public static final int mgmi_enter_app = R.string.mgmi_enter_app;
        public static final int mgmi_enter_mimiprogram = R.string.mgmi_enter_mimiprogram;
        public static final int mgmi_feed_download = R.string.mgmi_feed_download;
        public static final int mgmi_feed_install_app = R.string.mgmi_feed_install_app;
        public static final int mgmi_feed_replay = R.string.mgmi_feed_replay;
        public static final int mgmi_feed_scheme_app = R.string.mgmi_feed_scheme_app;
        public static final int mgmi_install_app = R.string.mgmi_install_app;
        public static final int mgmi_player_ad_skip = R.string.mgmi_player_ad_skip;
        public static final int mgmi_player_learn_More = R.string.mgmi_player_learn_More;
        public static final int mgmi_player_learn_More_ext = R.string.mgmi_player_learn_More_ext;
        public static final int mgmi_showtime_count_ad_pre = R.string.mgmi_showtime_count_ad_pre;
        public static final int mgmi_str_downloading = R.string.mgmi_str_downloading;
        public static final int mgmi_str_open = R.string.mgmi_str_open;
        public static final int mgmi_str_paused = R.string.mgmi_str_paused;
        public static final int mgmi_template_ad = R.string.mgmi_template_ad;
        public static final int mgmi_template_ad_count_pre = R.string.mgmi_template_ad_count_pre;
        public static final int mgmi_template_detail = R.string.mgmi_template_detail;
        public static final int mgmi_template_download = R.string.mgmi_template_download;
        public static final int mgmi_template_download_fail = R.string.mgmi_template_download_fail;
        public static final int mgmi_wish_rob = R.string.mgmi_wish_rob;
        public static final int offline_ad_free = R.string.offline_ad_free;
    }

    /** String resources. */
    public static final class Strings {
        public static final int mgmi_adform_dsc = R.string.mgmi_adform_dsc;
        public static final int mgmi_rec = R.string.mgmi_rec;
        public static final int mgmi_template_ad = R.string.mgmi_template_ad;
    }

    /** Styleable resources. */
    public static final class Styleable {
        public static final int[] ADRationalLayout = R.styleable.ADRationalLayout;
        public static final int ADRationalLayout_baseHeight = R.styleable.ADRationalLayout_baseHeight;
        public static final int ADRationalLayout_disableRtio = R.styleable.ADRationalLayout_disableRtio;
        public static final int ADRationalLayout_ratioHeight = R.styleable.ADRationalLayout_ratioHeight;
        public static final int ADRationalLayout_ratioWidth = R.styleable.ADRationalLayout_ratioWidth;
        public static final int[] AdExpandableTextView = R.styleable.AdExpandableTextView;
        public static final int AdExpandableTextView_adanimAlphaStart = R.styleable.AdExpandableTextView_adanimAlphaStart;
        public static final int AdExpandableTextView_adcollapseIndicator = R.styleable.AdExpandableTextView_adcollapseIndicator;
        public static final int AdExpandableTextView_adexpandCollapseToggleId = R.styleable.AdExpandableTextView_adexpandCollapseToggleId;
        public static final int AdExpandableTextView_adexpandIndicator = R.styleable.AdExpandableTextView_adexpandIndicator;
        public static final int AdExpandableTextView_adexpandToggleOnTextClick = R.styleable.AdExpandableTextView_adexpandToggleOnTextClick;
        public static final int AdExpandableTextView_adexpandToggleType = R.styleable.AdExpandableTextView_adexpandToggleType;
        public static final int AdExpandableTextView_adexpandableTextId = R.styleable.AdExpandableTextView_adexpandableTextId;
        public static final int AdExpandableTextView_admaxCollapsedLines = R.styleable.AdExpandableTextView_admaxCollapsedLines;
        public static final int[] CircleProgressViewStyle = R.styleable.CircleProgressViewStyle;
        public static final int CircleProgressViewStyle_circleColor = R.styleable.CircleProgressViewStyle_circleColor;
        public static final int CircleProgressViewStyle_radius = R.styleable.CircleProgressViewStyle_radius;
        public static final int CircleProgressViewStyle_ringBgColor = R.styleable.CircleProgressViewStyle_ringBgColor;
        public static final int CircleProgressViewStyle_ringColor = R.styleable.CircleProgressViewStyle_ringColor;
        public static final int CircleProgressViewStyle_strokeWidth = R.styleable.CircleProgressViewStyle_strokeWidth;
        public static final int CircleProgressViewStyle_textColor = R.styleable.CircleProgressViewStyle_textColor;
        public static final int[] DownloadProgressButtonStyle = R.styleable.DownloadProgressButtonStyle;
        public static final int DownloadProgressButtonStyle_dl_borderWidth = R.styleable.DownloadProgressButtonStyle_dl_borderWidth;
        public static final int DownloadProgressButtonStyle_dl_loadingColor = R.styleable.DownloadProgressButtonStyle_dl_loadingColor;
        public static final int DownloadProgressButtonStyle_dl_loadingTextColor = R.styleable.DownloadProgressButtonStyle_dl_loadingTextColor;
        public static final int DownloadProgressButtonStyle_dl_minWidth = R.styleable.DownloadProgressButtonStyle_dl_minWidth;
        public static final int DownloadProgressButtonStyle_dl_radius = R.styleable.DownloadProgressButtonStyle_dl_radius;
        public static final int DownloadProgressButtonStyle_dl_startBgColor = R.styleable.DownloadProgressButtonStyle_dl_startBgColor;
        public static final int DownloadProgressButtonStyle_dl_startTextColor = R.styleable.DownloadProgressButtonStyle_dl_startTextColor;
        public static final int DownloadProgressButtonStyle_dl_stopBgColor = R.styleable.DownloadProgressButtonStyle_dl_stopBgColor;
        public static final int DownloadProgressButtonStyle_dl_stopTextColor = R.styleable.DownloadProgressButtonStyle_dl_stopTextColor;
        public static final int DownloadProgressButtonStyle_dl_supportChange = R.styleable.DownloadProgressButtonStyle_dl_supportChange;
        public static final int DownloadProgressButtonStyle_dl_supportIcon = R.styleable.DownloadProgressButtonStyle_dl_supportIcon;
        public static final int DownloadProgressButtonStyle_dl_textSize = R.styleable.DownloadProgressButtonStyle_dl_textSize;
        public static final int[] DownloadProgressViewStyle = R.styleable.DownloadProgressViewStyle;
        public static final int DownloadProgressViewStyle_dP_borderWidth = R.styleable.DownloadProgressViewStyle_dP_borderWidth;
        public static final int DownloadProgressViewStyle_dP_loadingColor = R.styleable.DownloadProgressViewStyle_dP_loadingColor;
        public static final int DownloadProgressViewStyle_dP_radius = R.styleable.DownloadProgressViewStyle_dP_radius;
        public static final int DownloadProgressViewStyle_dP_stopColor = R.styleable.DownloadProgressViewStyle_dP_stopColor;
        public static final int DownloadProgressViewStyle_dP_textColor = R.styleable.DownloadProgressViewStyle_dP_textColor;
        public static final int DownloadProgressViewStyle_dP_textSize = R.styleable.DownloadProgressViewStyle_dP_textSize;
        public static final int[] SuperProgressViewStyle = R.styleable.SuperProgressViewStyle;
        public static final int SuperProgressViewStyle_backgroundColor = R.styleable.SuperProgressViewStyle_backgroundColor;
        public static final int SuperProgressViewStyle_hilightColor = R.styleable.SuperProgressViewStyle_hilightColor;
    }

    /** Drawable resources. */
    public static final class drawable {
        public static final int boot_log = R.drawable.boot_log;
        public static final int boot_log_vn = R.drawable.boot_log_vn;
        public static final int boot_logo_black = R.drawable.boot_logo_black;
        public static final int boot_logo_black_vn = R.drawable.boot_logo_black_vn;
        public static final int mgmi_icon_notification_icon = R.drawable.mgmi_icon_notification_icon;
    }

    /** Id resources. */
    public static final class id {
        public static final int adBg = R.id.adBg;
        public static final int adicon = R.id.adicon;
        public static final int adloading = R.id.adloading;
        public static final int adtag = R.id.adtag;
        public static final int alertTitleLayout = R.id.alertTitleLayout;
        public static final int boot_log_icon = R.id.boot_log_icon;
        public static final int boot_log_icon_top = R.id.boot_log_icon_top;
        public static final int bottom_bar = R.id.bottom_bar;
        public static final int buttonDetail = R.id.buttonDetail;
        public static final int center_bar = R.id.center_bar;
        public static final int center_buttonDetail = R.id.center_buttonDetail;
        public static final int center_subTvTitle = R.id.center_subTvTitle;
        public static final int center_tvAdIcon = R.id.center_tvAdIcon;
        public static final int center_tvTitle = R.id.center_tvTitle;
        public static final int ivAd = R.id.ivAd;
        public static final int layout_boot_skip = R.id.layout_boot_skip;
        public static final int mgmi_ad_countDown = R.id.mgmi_ad_countDown;
        public static final int mgmi_ad_dec = R.id.mgmi_ad_dec;
        public static final int mgmi_ad_icon = R.id.mgmi_ad_icon;
        public static final int mgmi_ad_skip_text = R.id.mgmi_ad_skip_text;
        public static final int mgmi_boot_bottom_area = R.id.mgmi_boot_bottom_area;
        public static final int mgmi_boot_top_area = R.id.mgmi_boot_top_area;
        public static final int subTvTitle = R.id.subTvTitle;
        public static final int subtitle = R.id.subtitle;
        public static final int textContent = R.id.textContent;
        public static final int tvAdIcon = R.id.tvAdIcon;
        public static final int tvTitle = R.id.tvTitle;
        public static final int tv_alert = R.id.tv_alert;
        public static final int videoAd = R.id.videoAd;
        public static final int videoarea = R.id.videoarea;
        public static final int view_skip_expand = R.id.view_skip_expand;
    }

    /** Layout resources. */
    public static final class layout {
        public static final int mgmi_banner_h_holder_layout = R.layout.mgmi_banner_h_holder_layout;
        public static final int mgmi_banner_p_holder_layout = R.layout.mgmi_banner_p_holder_layout;
        public static final int mgmi_boot_ad_view = R.layout.mgmi_boot_ad_view;
        public static final int mgmi_incentive_layout = R.layout.mgmi_incentive_layout;
    }

    /** String resources. */
    public static final class string {
        public static final int mgmi_adform_dsc = R.string.mgmi_adform_dsc;
        public static final int mgmi_apk_download_finish_title = R.string.mgmi_apk_download_finish_title;
        public static final int mgmi_common_continue_download = R.string.mgmi_common_continue_download;
        public static final int mgmi_download_is_caching = R.string.mgmi_download_is_caching;
        public static final int mgmi_str_downloading = R.string.mgmi_str_downloading;
        public static final int mgmi_str_open = R.string.mgmi_str_open;
        public static final int mgmi_template_ad = R.string.mgmi_template_ad;
    }
}
