package caltebex.support;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class ResourceIds {

    private ResourceIds() {
    }

    /** Anim resources. */
    public static final class AnimIds {
        public static final int cncul_screen_zoom_in = R.anim.cncul_screen_zoom_in;
        public static final int cncul_screen_zoom_in_2 = R.anim.cncul_screen_zoom_in_2;
        public static final int cncul_screen_zoom_out = R.anim.cncul_screen_zoom_out;
        public static final int cncul_screen_zoom_out_2 = R.anim.cncul_screen_zoom_out_2;
        public static final int slide_in_from_left = R.anim.slide_in_from_left;
        public static final int slide_in_from_right = R.anim.slide_in_from_right;
        public static final int slide_out_to_left = R.anim.slide_out_to_left;
        public static final int slide_out_to_right = R.anim.slide_out_to_right;
    }

    /** String resources. */
    public static final class CncultStringIds {
        public static final int cncul_collapse_text = R.string.cncul_collapse_text;
        public static final int cncul_concerned = R.string.cncul_concerned;
        public static final int cncul_copy_link_success = R.string.cncul_copy_link_success;
        public static final int cncul_creator_feed_str = R.string.cncul_creator_feed_str;
        public static final int cncul_creator_keep_str = R.string.cncul_creator_keep_str;
        public static final int cncul_expand_text = R.string.cncul_expand_text;
        public static final int cncul_input_details = R.string.cncul_input_details;
        public static final int cncul_input_email = R.string.cncul_input_email;
        public static final int cncul_input_right_email = R.string.cncul_input_right_email;
        public static final int cncul_load_failure_unknown_reason = R.string.cncul_load_failure_unknown_reason;
        public static final int cncul_login_session_invalid = R.string.cncul_login_session_invalid;
        public static final int cncul_play_error = R.string.cncul_play_error;
        public static final int cncul_player_error_100701 = R.string.cncul_player_error_100701;
        public static final int cncul_player_falsify_error = R.string.cncul_player_falsify_error;
        public static final int cncul_player_get_play_url_failed = R.string.cncul_player_get_play_url_failed;
        public static final int cncul_player_parse_data_error = R.string.cncul_player_parse_data_error;
        public static final int cncul_player_request_timeout = R.string.cncul_player_request_timeout;
        public static final int cncul_report_action = R.string.cncul_report_action;
        public static final int cncul_report_action_fail = R.string.cncul_report_action_fail;
        public static final int cncul_report_action_succ = R.string.cncul_report_action_succ;
        public static final int cncul_share_title = R.string.cncul_share_title;
        public static final int cncul_to_concern = R.string.cncul_to_concern;
    }

    /** Color resources. */
    public static final class ColorIds {
        public static final int cncul_orange = R.color.cncul_orange;
        public static final int cncul_white = R.color.cncul_white;
    }

    /** Drawable resources. */
    public static final class DrawableIds {
        public static final int cncul_bg_concern = R.drawable.cncul_bg_concern;
        public static final int cncul_bg_concerned = R.drawable.cncul_bg_concerned;
        public static final int cncul_icon_dislike = R.drawable.cncul_icon_dislike;
        public static final int cncul_icon_followed = R.drawable.cncul_icon_followed;
        public static final int cncul_icon_plus = R.drawable.cncul_icon_plus;
        public static final int cncul_icon_report = R.drawable.cncul_icon_report;
        public static final int cncul_icon_unfollow = R.drawable.cncul_icon_unfollow;
        public static final int cncul_icon_yes = R.drawable.cncul_icon_yes;
        public static final int cncul_player_logo = R.drawable.cncul_player_logo;
        public static final int cncul_star = R.drawable.cncul_star;
        public static final int cncul_star_selected = R.drawable.cncul_star_selected;
        public static final int cncul_unlike_icon = R.drawable.cncul_unlike_icon;
    }

    /** Drawable resources. */
    public static final class ImageIds {
        public static final int cncul_bg_video_placeholder = R.drawable.cncul_bg_video_placeholder;
        public static final int cncul_like_icon = R.drawable.cncul_like_icon;
    }

    /** Layout resources. */
    public static final class LayoutIds {
        public static final int activity_follow_list = R.layout.activity_follow_list;
        public static final int cncul_act_china_culture = R.layout.cncul_act_china_culture;
        public static final int cncul_act_complaint = R.layout.cncul_act_complaint;
        public static final int cncul_act_multi_channe_china_culture = R.layout.cncul_act_multi_channe_china_culture;
        public static final int cncul_creator_homepage = R.layout.cncul_creator_homepage;
        public static final int cncul_custom_tab = R.layout.cncul_custom_tab;
        public static final int cncul_dialog_bottom_buttons = R.layout.cncul_dialog_bottom_buttons;
        public static final int cncul_dialog_captions_sel = R.layout.cncul_dialog_captions_sel;
        public static final int cncul_dialog_captions_setting = R.layout.cncul_dialog_captions_setting;
        public static final int cncul_dialog_share = R.layout.cncul_dialog_share;
        public static final int cncul_feed_fullscreen_host = R.layout.cncul_feed_fullscreen_host;
        public static final int cncul_feed_video_cover = R.layout.cncul_feed_video_cover;
        public static final int cncul_feed_video_cover_v2 = R.layout.cncul_feed_video_cover_v2;
        public static final int cncul_frag_creator_homepage = R.layout.cncul_frag_creator_homepage;
        public static final int cncul_item_empty = R.layout.cncul_item_empty;
        public static final int cncul_item_grid = R.layout.cncul_item_grid;
        public static final int cncul_item_loading = R.layout.cncul_item_loading;
        public static final int cncul_item_subtitle_sel = R.layout.cncul_item_subtitle_sel;
        public static final int cncul_item_summary_tag = R.layout.cncul_item_summary_tag;
        public static final int cncul_layout_select_channel_tab = R.layout.cncul_layout_select_channel_tab;
        public static final int cncul_loading_dialog = R.layout.cncul_loading_dialog;
        public static final int cncul_multi_channel_frag_short_video = R.layout.cncul_multi_channel_frag_short_video;
        public static final int cncul_multi_channel_root = R.layout.cncul_multi_channel_root;
        public static final int cncul_no_items = R.layout.cncul_no_items;
        public static final int cncul_short_video_item = R.layout.cncul_short_video_item;
        public static final int cncul_unknown_item = R.layout.cncul_unknown_item;
        public static final int item_follow_list = R.layout.item_follow_list;
    }

    /** String resources. */
    public static final class StringIds {
        public static final int cncul_report_action = R.string.cncul_report_action;
        public static final int cncul_uninterested = R.string.cncul_uninterested;
    }

    /** Style resources. */
    public static final class StyleIds {
        public static final int cncul_BottomSheetDialog = R.style.cncul_BottomSheetDialog;
    }

    /** Id resources. */
    public static final class ViewIds {
        public static final int author_name_tv = R.id.author_name_tv;
        public static final int back_iv = R.id.back_iv;
        public static final int base_layout = R.id.base_layout;
        public static final int captions_iv = R.id.captions_iv;
        public static final int channelViewPager = R.id.channelViewPager;
        public static final int clClipTitle = R.id.clClipTitle;
        public static final int clPlayFeed = R.id.clPlayFeed;
        public static final int clip_icon_iv = R.id.clip_icon_iv;
        public static final int clip_img_iv = R.id.clip_img_iv;
        public static final int clip_info_layout = R.id.clip_info_layout;
        public static final int clip_line_v = R.id.clip_line_v;
        public static final int clip_rectangle = R.id.clip_rectangle;
        public static final int clip_title_tv = R.id.clip_title_tv;
        public static final int close_iv = R.id.close_iv;
        public static final int container = R.id.container;
        public static final int edgeTransView = R.id.edgeTransView;
        public static final int edit_contact = R.id.edit_contact;
        public static final int edit_reason = R.id.edit_reason;
        public static final int flBack = R.id.flBack;
        public static final int flPersonal = R.id.flPersonal;
        public static final int followLayout = R.id.followLayout;
        public static final int frag_container = R.id.frag_container;
        public static final int fs_back_btn = R.id.fs_back_btn;
        public static final int fs_bottom_bar = R.id.fs_bottom_bar;
        public static final int fs_cur_time_tv = R.id.fs_cur_time_tv;
        public static final int fs_loading = R.id.fs_loading;
        public static final int fs_play_btn = R.id.fs_play_btn;
        public static final int fs_seek_bar = R.id.fs_seek_bar;
        public static final int fs_texture_view = R.id.fs_texture_view;
        public static final int fs_total_time_tv = R.id.fs_total_time_tv;
        public static final int fullscreen_container = R.id.fullscreen_container;
        public static final int fullscreen_guide = R.id.fullscreen_guide;
        public static final int fullscreen_iv = R.id.fullscreen_iv;
        public static final int fullscreen_tv = R.id.fullscreen_tv;
        public static final int horizontalDragView = R.id.horizontalDragView;
        public static final int iconLoading = R.id.iconLoading;
        public static final int itemStub = R.id.itemStub;
        public static final int item_text = R.id.item_text;
        public static final int ivArrow = R.id.ivArrow;
        public static final int ivAvatar = R.id.ivAvatar;
        public static final int ivBack = R.id.ivBack;
        public static final int ivBgBlur = R.id.ivBgBlur;
        public static final int ivClips = R.id.ivClips;
        public static final int ivFirstFrame = R.id.ivFirstFrame;
        public static final int ivPersonal = R.id.ivPersonal;
        public static final int iv_copy_icon = R.id.iv_copy_icon;
        public static final int keepLayout = R.id.keepLayout;
        public static final int label_contact = R.id.label_contact;
        public static final int label_reason = R.id.label_reason;
        public static final int label_reason_count = R.id.label_reason_count;
        public static final int lang_ret_tv = R.id.lang_ret_tv;
        public static final int likeLayout = R.id.likeLayout;
        public static final int likeLayoutH = R.id.likeLayoutH;
        public static final int llPlay = R.id.llPlay;
        public static final int llTips = R.id.llTips;
        public static final int llTitleBar = R.id.llTitleBar;
        public static final int llTop = R.id.llTop;
        public static final int ll_copy_link = R.id.ll_copy_link;
        public static final int loading = R.id.loading;
        public static final int loading_container = R.id.loading_container;
        public static final int msg_tv = R.id.msg_tv;
        public static final int play_btn = R.id.play_btn;
        public static final int recycler_view = R.id.recycler_view;
        public static final int ret_area = R.id.ret_area;
        public static final int right_action_container = R.id.right_action_container;
        public static final int rootViewPager = R.id.rootViewPager;
        public static final int rvSummaryTag = R.id.rvSummaryTag;
        public static final int seek_bar = R.id.seek_bar;
        public static final int seek_cur_pos_tv = R.id.seek_cur_pos_tv;
        public static final int seek_duration_tv = R.id.seek_duration_tv;
        public static final int seek_pre_layout = R.id.seek_pre_layout;
        public static final int share_iv = R.id.share_iv;
        public static final int submit_btn = R.id.submit_btn;
        public static final int sw_area = R.id.sw_area;
        public static final int switch_btn = R.id.switch_btn;
        public static final int tabLayout = R.id.tabLayout;
        public static final int title_container = R.id.title_container;
        public static final int title_tv = R.id.title_tv;
        public static final int tvClipTitle = R.id.tvClipTitle;
        public static final int tvEmpty = R.id.tvEmpty;
        public static final int tvFeedStory = R.id.tvFeedStory;
        public static final int tvFeedTitle = R.id.tvFeedTitle;
        public static final int tvNickname = R.id.tvNickname;
        public static final int tvPlayCount = R.id.tvPlayCount;
        public static final int tvTakeALook = R.id.tvTakeALook;
        public static final int tvTitle = R.id.tvTitle;
        public static final int tvTitleLogo = R.id.tvTitleLogo;
        public static final int tv_copy_text = R.id.tv_copy_text;
        public static final int tv_title = R.id.tv_title;
        public static final int video_controller = R.id.video_controller;
        public static final int video_cover_view = R.id.video_cover_view;
        public static final int video_remind_view = R.id.video_remind_view;
    }

    /** Color resources. */
    public static final class color {
        public static final int cncul_color_select_channel_tab = R.color.cncul_color_select_channel_tab;
        public static final int cncul_white = R.color.cncul_white;
    }

    /** Id resources. */
    public static final class id {
        public static final int appBarLayout = R.id.appBarLayout;
        public static final int clMain = R.id.clMain;
        public static final int clProfile = R.id.clProfile;
        public static final int clToolbar = R.id.clToolbar;
        public static final int flLoading = R.id.flLoading;
        public static final int ivAuth = R.id.ivAuth;
        public static final int ivAvatar = R.id.ivAvatar;
        public static final int ivBack = R.id.ivBack;
        public static final int ivFollowIcon = R.id.ivFollowIcon;
        public static final int ivMore = R.id.ivMore;
        public static final int llAuth = R.id.llAuth;
        public static final int llConcern = R.id.llConcern;
        public static final int llEmpty = R.id.llEmpty;
        public static final int llFollow = R.id.llFollow;
        public static final int llStats = R.id.llStats;
        public static final int llTopUserProfile = R.id.llTopUserProfile;
        public static final int llUpName = R.id.llUpName;
        public static final int loadingView = R.id.loadingView;
        public static final int loading_view = R.id.loading_view;
        public static final int refreshLayout = R.id.refreshLayout;
        public static final int rvFeeds = R.id.rvFeeds;
        public static final int rvFollow = R.id.rvFollow;
        public static final int tabLayout = R.id.tabLayout;
        public static final int tvAuthName = R.id.tvAuthName;
        public static final int tvAuthName2 = R.id.tvAuthName2;
        public static final int tvAvatarMini = R.id.tvAvatarMini;
        public static final int tvConcern = R.id.tvConcern;
        public static final int tvConcernCount = R.id.tvConcernCount;
        public static final int tvFollowText = R.id.tvFollowText;
        public static final int tvFragTitle = R.id.tvFragTitle;
        public static final int tvFuns = R.id.tvFuns;
        public static final int tvFunsCount = R.id.tvFunsCount;
        public static final int tvLikeCount = R.id.tvLikeCount;
        public static final int tvNickName = R.id.tvNickName;
        public static final int tvNickNameMini = R.id.tvNickNameMini;
        public static final int tvPrise = R.id.tvPrise;
        public static final int viewPager = R.id.viewPager;
        public static final int viewStub = R.id.viewStub;
        public static final int viewpager = R.id.viewpager;
    }

    /** Layout resources. */
    public static final class layout {
        public static final int cncul_frag_creator_homepage = R.layout.cncul_frag_creator_homepage;
        public static final int cncul_frag_follow_list = R.layout.cncul_frag_follow_list;
        public static final int cncul_frag_short_video = R.layout.cncul_frag_short_video;
        public static final int cncul_frag_test = R.layout.cncul_frag_test;
        public static final int cncul_frag_video_feed_list = R.layout.cncul_frag_video_feed_list;
    }
}
