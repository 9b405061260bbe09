package com.rallerel.oversea.search;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class SearchResourceIds {

    private SearchResourceIds() {
    }

    /** Color resources. */
    public static final class ColorResourceIds {
        public static final int color_0A0A0A = R.color.color_0A0A0A;
        public static final int color_888888 = R.color.color_888888;
        public static final int color_F06000 = R.color.color_F06000;
        public static final int color_FF0000 = R.color.color_FF0000;
        public static final int color_FF4500 = R.color.color_FF4500;
        public static final int color_FF5F00 = R.color.color_FF5F00;
        public static final int color_FF7D00 = R.color.color_FF7D00;
        public static final int color_FFFFFF = R.color.color_FFFFFF;
        public static final int color_FFFFFF_20 = R.color.color_FFFFFF_20;
        public static final int color_FFFFFF_30 = R.color.color_FFFFFF_30;
        public static final int color_FFFFFF_40 = R.color.color_FFFFFF_40;
        public static final int color_FFFFFF_50 = R.color.color_FFFFFF_50;
        public static final int mgtv_theme_color_888888 = R.color.mgtv_theme_color_888888;
        public static final int mgtv_theme_color_DDAF5A = R.color.mgtv_theme_color_DDAF5A;
        public static final int mgtv_theme_color_FF4500 = R.color.mgtv_theme_color_FF4500;
    }

    /** Drawable resources. */
    public static final class DrawableResourceIds {
        public static final int bg_image_placeholder = R.drawable.bg_image_placeholder;
        public static final int icon_search_more_unfold = R.drawable.icon_search_more_unfold;
        public static final int shape_ff4500_87_r_6 = R.drawable.shape_ff4500_87_r_6;
        public static final int shape_ffffff_4_r_15 = R.drawable.shape_ffffff_4_r_15;
        public static final int shape_ffffff_95_r_6 = R.drawable.shape_ffffff_95_r_6;
        public static final int shape_img_place_holder = R.drawable.shape_img_place_holder;
        public static final int shape_placeholder = R.drawable.shape_placeholder;
    }

    /** Id resources. */
    public static final class IdResourceIds {
        public static final int btnLeft = R.id.btnLeft;
        public static final int btnRight = R.id.btnRight;
        public static final int hint_search_icon = R.id.hint_search_icon;
        public static final int search_clear_container = R.id.search_clear_container;
        public static final int search_edit = R.id.search_edit;
        public static final int search_marquee = R.id.search_marquee;
        public static final int tvTitle = R.id.tvTitle;
    }

    /** Layout resources. */
    public static final class LayoutResourceIds {
        public static final int activity_search_transfer_layout = R.layout.activity_search_transfer_layout;
        public static final int dialog_search_history_clear_alert = R.layout.dialog_search_history_clear_alert;
        public static final int fragment_search_history_hot_new = R.layout.fragment_search_history_hot_new;
        public static final int fragment_search_history_hot_new_head_view = R.layout.fragment_search_history_hot_new_head_view;
        public static final int fragment_search_layout = R.layout.fragment_search_layout;
        public static final int fragment_search_main_content = R.layout.fragment_search_main_content;
        public static final int fragment_search_result_layout = R.layout.fragment_search_result_layout;
        public static final int fragment_search_suggestions_layout = R.layout.fragment_search_suggestions_layout;
        public static final int item_channel_library_advert = R.layout.item_channel_library_advert;
        public static final int item_channel_library_list = R.layout.item_channel_library_list;
        public static final int item_channel_search_key_item = R.layout.item_channel_search_key_item;
        public static final int item_search_entrance_tab = R.layout.item_search_entrance_tab;
        public static final int item_search_history_word = R.layout.item_search_history_word;
        public static final int item_search_hot_recommend = R.layout.item_search_hot_recommend;
        public static final int item_template_err = R.layout.item_template_err;
        public static final int item_template_hypsog = R.layout.item_template_hypsog;
        public static final int item_template_scrossm = R.layout.item_template_scrossm;
        public static final int view_holder_media_item_jcross = R.layout.view_holder_media_item_jcross;
        public static final int view_holder_media_item_qcross = R.layout.view_holder_media_item_qcross;
        public static final int view_holder_search_hotword = R.layout.view_holder_search_hotword;
        public static final int view_holder_search_result_ad = R.layout.view_holder_search_result_ad;
        public static final int view_holder_search_result_correct_error = R.layout.view_holder_search_result_correct_error;
        public static final int view_holder_search_result_desc = R.layout.view_holder_search_result_desc;
        public static final int view_holder_search_result_dvideo = R.layout.view_holder_search_result_dvideo;
        public static final int view_holder_search_result_film_item = R.layout.view_holder_search_result_film_item;
        public static final int view_holder_search_result_media = R.layout.view_holder_search_result_media;
        public static final int view_holder_search_result_never = R.layout.view_holder_search_result_never;
        public static final int view_holder_search_result_scene_live = R.layout.view_holder_search_result_scene_live;
        public static final int view_holder_search_result_star = R.layout.view_holder_search_result_star;
        public static final int view_holder_search_result_vertical_recycler = R.layout.view_holder_search_result_vertical_recycler;
        public static final int view_search_pian_ku = R.layout.view_search_pian_ku;
        public static final int view_search_pian_ku_item = R.layout.view_search_pian_ku_item;
    }

    /** String resources. */
    public static final class StringResourceIds {
        public static final int network_failed_retry = R.string.network_failed_retry;
        public static final int search_can_not_cache = R.string.search_can_not_cache;
        public static final int search_live_count_down_tips = R.string.search_live_count_down_tips;
        public static final int search_live_countdown1 = R.string.search_live_countdown1;
        public static final int search_live_countdown2 = R.string.search_live_countdown2;
        public static final int search_live_countdown3 = R.string.search_live_countdown3;
        public static final int search_live_ing = R.string.search_live_ing;
        public static final int search_no_result = R.string.search_no_result;
        public static final int search_videos = R.string.search_videos;
        public static final int search_view_more = R.string.search_view_more;
    }

    /** Style resources. */
    public static final class StyleResourceIds {
        public static final int MGTransparentDialog = R.style.MGTransparentDialog;
    }

    /** Id resources. */
    public static final class ViewResourceIds {
        public static final int activity_cover = R.id.activity_cover;
        public static final int activity_enter_detail = R.id.activity_enter_detail;
        public static final int activity_right_down_corner = R.id.activity_right_down_corner;
        public static final int activity_right_top_corner = R.id.activity_right_top_corner;
        public static final int activity_sub_title = R.id.activity_sub_title;
        public static final int activity_title = R.id.activity_title;
        public static final int adLayout = R.id.adLayout;
        public static final int ad_layout = R.id.ad_layout;
        public static final int card_view = R.id.card_view;
        public static final int container = R.id.container;
        public static final int cover = R.id.cover;
        public static final int desc_1 = R.id.desc_1;
        public static final int desc_2 = R.id.desc_2;
        public static final int desc_3 = R.id.desc_3;
        public static final int desc_container = R.id.desc_container;
        public static final int divide_1 = R.id.divide_1;
        public static final int empty_view = R.id.empty_view;
        public static final int film_name = R.id.film_name;
        public static final int flexLayout = R.id.flexLayout;
        public static final int fragment_container = R.id.fragment_container;
        public static final int hint_search_icon = R.id.hint_search_icon;
        public static final int icon_container = R.id.icon_container;
        public static final int icon_new = R.id.icon_new;
        public static final int icon_up = R.id.icon_up;
        public static final int img = R.id.img;
        public static final int index = R.id.index;
        public static final int infoLayout = R.id.infoLayout;
        public static final int ivImage1 = R.id.ivImage1;
        public static final int ivImage2 = R.id.ivImage2;
        public static final int ivImage3 = R.id.ivImage3;
        public static final int iv_cover_img = R.id.iv_cover_img;
        public static final int iv_right_top_corner = R.id.iv_right_top_corner;
        public static final int left_down_corner = R.id.left_down_corner;
        public static final int left_icon = R.id.left_icon;
        public static final int left_mask = R.id.left_mask;
        public static final int llLayout1 = R.id.llLayout1;
        public static final int llLayout2 = R.id.llLayout2;
        public static final int llLayout3 = R.id.llLayout3;
        public static final int llRightCorner1 = R.id.llRightCorner1;
        public static final int llRightCorner2 = R.id.llRightCorner2;
        public static final int llRightCorner3 = R.id.llRightCorner3;
        public static final int ll_btn_cache = R.id.ll_btn_cache;
        public static final int ll_sr2_media_qcross_content = R.id.ll_sr2_media_qcross_content;
        public static final int lv_search_results = R.id.lv_search_results;
        public static final int more_bt = R.id.more_bt;
        public static final int more_container = R.id.more_container;
        public static final int qcross_layout = R.id.qcross_layout;
        public static final int query = R.id.query;
        public static final int rank = R.id.rank;
        public static final int recycler = R.id.recycler;
        public static final int recyclerView = R.id.recyclerView;
        public static final int recycler_container = R.id.recycler_container;
        public static final int refresh = R.id.refresh;
        public static final int refreshLayout = R.id.refreshLayout;
        public static final int refresh_layout = R.id.refresh_layout;
        public static final int right_bottom_corner_tv = R.id.right_bottom_corner_tv;
        public static final int right_down_corner = R.id.right_down_corner;
        public static final int right_top_corner = R.id.right_top_corner;
        public static final int right_top_corner_tv = R.id.right_top_corner_tv;
        public static final int rv_jcross = R.id.rv_jcross;
        public static final int rv_qcross = R.id.rv_qcross;
        public static final int searchChildContainer = R.id.searchChildContainer;
        public static final int search_clear_container = R.id.search_clear_container;
        public static final int search_edit = R.id.search_edit;
        public static final int search_history_container = R.id.search_history_container;
        public static final int search_history_delete = R.id.search_history_delete;
        public static final int search_history_flow_layout = R.id.search_history_flow_layout;
        public static final int search_hot_container = R.id.search_hot_container;
        public static final int search_hot_recycler = R.id.search_hot_recycler;
        public static final int search_hot_title = R.id.search_hot_title;
        public static final int search_marquee = R.id.search_marquee;
        public static final int search_minotro_recycler = R.id.search_minotro_recycler;
        public static final int search_result_play_icon = R.id.search_result_play_icon;
        public static final int search_suggest_recycler = R.id.search_suggest_recycler;
        public static final int sr2_tag_key_res_data = R.id.sr2_tag_key_res_data;
        public static final int sr2_tag_key_res_path = R.id.sr2_tag_key_res_path;
        public static final int star_avatar = R.id.star_avatar;
        public static final int star_info = R.id.star_info;
        public static final int star_name = R.id.star_name;
        public static final int start_time = R.id.start_time;
        public static final int statusBarPlaceHolder = R.id.statusBarPlaceHolder;
        public static final int tab_name = R.id.tab_name;
        public static final int title = R.id.title;
        public static final int top_filter_view = R.id.top_filter_view;
        public static final int tvErrorTips = R.id.tvErrorTips;
        public static final int tvName = R.id.tvName;
        public static final int tvRightCorner = R.id.tvRightCorner;
        public static final int tvRightCorner1 = R.id.tvRightCorner1;
        public static final int tvRightCorner2 = R.id.tvRightCorner2;
        public static final int tvRightCorner3 = R.id.tvRightCorner3;
        public static final int tvRightUpdInfo1 = R.id.tvRightUpdInfo1;
        public static final int tvRightUpdInfo2 = R.id.tvRightUpdInfo2;
        public static final int tvRightUpdInfo3 = R.id.tvRightUpdInfo3;
        public static final int tvTitle = R.id.tvTitle;
        public static final int tvTitle1 = R.id.tvTitle1;
        public static final int tvTitle2 = R.id.tvTitle2;
        public static final int tvTitle3 = R.id.tvTitle3;
        public static final int tv_btn_download = R.id.tv_btn_download;
        public static final int tv_content = R.id.tv_content;
        public static final int tv_date = R.id.tv_date;
        public static final int tv_desc = R.id.tv_desc;
        public static final int tv_right_bottom_corner = R.id.tv_right_bottom_corner;
        public static final int tv_right_top_corner = R.id.tv_right_top_corner;
        public static final int tv_search_result_name = R.id.tv_search_result_name;
        public static final int tv_title = R.id.tv_title;
        public static final int viewBottomShadow = R.id.viewBottomShadow;
        public static final int vip_icon = R.id.vip_icon;
    }

    /** Color resources. */
    public static final class color {
        public static final int color_FF4500 = R.color.color_FF4500;
        public static final int color_FFFFFF_50 = R.color.color_FFFFFF_50;
        public static final int transparent = R.color.transparent;
    }

    /** Drawable resources. */
    public static final class drawable {
        public static final int shape_filters_tab_indicator = R.drawable.shape_filters_tab_indicator;
    }

    /** Id resources. */
    public static final class id {
        public static final int child_tab_container = R.id.child_tab_container;
        public static final int filter_arrow = R.id.filter_arrow;
        public static final int filter_button_container = R.id.filter_button_container;
        public static final int filter_name = R.id.filter_name;
        public static final int search_result_child_tab_layout = R.id.search_result_child_tab_layout;
        public static final int search_result_tab_layout = R.id.search_result_tab_layout;
        public static final int sub_filter_container = R.id.sub_filter_container;
    }

    /** Layout resources. */
    public static final class layout {
        public static final int item_filter_tab_layout = R.layout.item_filter_tab_layout;
        public static final int layout_search_result_top_filters = R.layout.layout_search_result_top_filters;
    }

    /** Styleable resources. */
    public static final class styleable {
        public static final int[] triangle = R.styleable.triangle;
        public static final int triangle_tlv_color = R.styleable.triangle_tlv_color;
        public static final int triangle_tlv_mode = R.styleable.triangle_tlv_mode;
    }
}
