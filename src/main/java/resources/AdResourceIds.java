package resources;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class AdResourceIds {

    private AdResourceIds() {
    }

    /** Drawable resources. */
    public static final class Drawable2 {
        public static final int inner_star_info_default = R.drawable.inner_star_info_default;
    }

    /** Id resources. */
    public static final class Id {
        public static final int all_bg = R.id.all_bg;
        public static final int back = R.id.back;
        public static final int circleProgressBar = R.id.circleProgressBar;
        public static final int cname = R.id.cname;
        public static final int cover_bg = R.id.cover_bg;
        public static final int ename = R.id.ename;
        public static final int expand_text_view = R.id.expand_text_view;
        public static final int head_image = R.id.head_image;
        public static final int interact_backgroundcolor = R.id.interact_backgroundcolor;
        public static final int interact_progresscolor = R.id.interact_progresscolor;
        public static final int iv_Image = R.id.iv_Image;
        public static final int linearProgressBar = R.id.linearProgressBar;
        public static final int ll_content = R.id.ll_content;
        public static final int rl_content = R.id.rl_content;
        public static final int rl_show = R.id.rl_show;
        public static final int rv_head_list = R.id.rv_head_list;
        public static final int rv_recommend_list = R.id.rv_recommend_list;
        public static final int tv_tips = R.id.tv_tips;
    }

    /** Layout resources. */
    public static final class LayoutIds {
        public static final int mgmi_inner_ai_head_layout = R.layout.mgmi_inner_ai_head_layout;
        public static final int mgmi_interact_custom_progress_bar = R.layout.mgmi_interact_custom_progress_bar;
        public static final int mgmi_interact_progress_bar = R.layout.mgmi_interact_progress_bar;
    }
}
