package jd;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class AppResourceIds {

    private AppResourceIds() {
    }

    /** Color resources. */
    public static final class ColorIds {
        public static final int mgtv_theme_color_000000_00 = R.color.mgtv_theme_color_000000_00;
        public static final int mgtv_theme_color_000000_10 = R.color.mgtv_theme_color_000000_10;
        public static final int mgtv_theme_color_000000_40 = R.color.mgtv_theme_color_000000_40;
        public static final int mgtv_theme_color_000000_80 = R.color.mgtv_theme_color_000000_80;
        public static final int mgtv_theme_color_000000_90 = R.color.mgtv_theme_color_000000_90;
    }

    /** Drawable resources. */
    public static final class DrawableIds {
        public static final int bg_nb_audio_item_line = R.drawable.bg_nb_audio_item_line;
        public static final int icon_vod_audio_item_bg = R.drawable.icon_vod_audio_item_bg;
        public static final int icon_vod_audio_play = R.drawable.icon_vod_audio_play;
        public static final int nb_vod_title_decorator = R.drawable.nb_vod_title_decorator;
    }

    /** Layout resources. */
    public static final class LayoutIds {
        public static final int fragment_mg_video_xiaomang_web = R.layout.fragment_mg_video_xiaomang_web;
        public static final int item_fullscreen_numgrid = R.layout.item_fullscreen_numgrid;
        public static final int nb_episode_number_float_item_layout = R.layout.nb_episode_number_float_item_layout;
        public static final int nb_vod_item_audio_book_info = R.layout.nb_vod_item_audio_book_info;
        public static final int nb_vod_item_audio_info = R.layout.nb_vod_item_audio_info;
        public static final int nb_vod_item_skin_content_layout = R.layout.nb_vod_item_skin_content_layout;
        public static final int player_selection_grid_item = R.layout.player_selection_grid_item;
    }

    /** Id resources. */
    public static final class ViewIds {
        public static final int audio_book_desc = R.id.audio_book_desc;
        public static final int audio_book_name = R.id.audio_book_name;
        public static final int audio_desc = R.id.audio_desc;
        public static final int audio_name = R.id.audio_name;
        public static final int episode_num_title = R.id.episode_num_title;
        public static final int episode_rl = R.id.episode_rl;
        public static final int gridRoundProgress = R.id.gridRoundProgress;
        public static final int gridRoundProgressRecommend = R.id.gridRoundProgressRecommend;
        public static final int im_audio = R.id.im_audio;
        public static final int im_audio_book = R.id.im_audio_book;
        public static final int im_audio_book_play = R.id.im_audio_book_play;
        public static final int im_audio_play = R.id.im_audio_play;
        public static final int ivDownloadStatus = R.id.ivDownloadStatus;
        public static final int ivDownloadStatusRecomm = R.id.ivDownloadStatusRecomm;
        public static final int l_line = R.id.l_line;
        public static final int left_title_decorator = R.id.left_title_decorator;
        public static final int line = R.id.line;
        public static final int local = R.id.local;
        public static final int nb_content_rv = R.id.nb_content_rv;
        public static final int nb_tab_rv = R.id.nb_tab_rv;
        public static final int nb_title_ly = R.id.nb_title_ly;
        public static final int playing_icon = R.id.playing_icon;
        public static final int recommend_local = R.id.recommend_local;
        public static final int recommend_playing_icon = R.id.recommend_playing_icon;
        public static final int recommend_rl = R.id.recommend_rl;
        public static final int recommend_title = R.id.recommend_title;
        public static final int recommend_vip_corner = R.id.recommend_vip_corner;
        public static final int right_title_ll = R.id.right_title_ll;
        public static final int rlDownloadBorder = R.id.rlDownloadBorder;
        public static final int rlDownloadBorderRecommend = R.id.rlDownloadBorderRecommend;
        public static final int rlDownloadingRecommend = R.id.rlDownloadingRecommend;
        public static final int rlGridDownloading = R.id.rlGridDownloading;
        public static final int rlRecommend = R.id.rlRecommend;
        public static final int rlSelected = R.id.rlSelected;
        public static final int rl_video = R.id.rl_video;
        public static final int template_name = R.id.template_name;
        public static final int title_layout = R.id.title_layout;
        public static final int tvIconLocal = R.id.tvIconLocal;
        public static final int tvIconLocalRecomm = R.id.tvIconLocalRecomm;
        public static final int tvIconStyle = R.id.tvIconStyle;
        public static final int tvIconStyleNum = R.id.tvIconStyleNum;
        public static final int tvIconStyleRecommend = R.id.tvIconStyleRecommend;
        public static final int tvIndex = R.id.tvIndex;
        public static final int tvName = R.id.tvName;
        public static final int tvVideoIndex = R.id.tvVideoIndex;
        public static final int v_bg = R.id.v_bg;
        public static final int v_book_bg = R.id.v_book_bg;
        public static final int vip_corner = R.id.vip_corner;
    }
}
