package dsl;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class ResourceIds {

    private ResourceIds() {
    }

    /** Color resources. */
    public static final class ColorRes {
        public static final int transparent = R.color.transparent;
    }

    /** Color resources. */
    public static final class ColorRes2 {
        public static final int color_dynamic_card = R.color.color_dynamic_card;
        public static final int color_v60_bg_primary = R.color.color_v60_bg_primary;
        public static final int color_v60_text_primary = R.color.color_v60_text_primary;
    }

    /** Id resources. */
    public static final class TagIds {
        public static final int channel_tag_style = R.id.channel_tag_style;
        public static final int dsl_tag_animation_changeAfter = R.id.dsl_tag_animation_changeAfter;
        public static final int dsl_tag_animation_changeBefore = R.id.dsl_tag_animation_changeBefore;
        public static final int dsl_tag_animation_click = R.id.dsl_tag_animation_click;
        public static final int dsl_tag_animation_clicked_flag = R.id.dsl_tag_animation_clicked_flag;
        public static final int dsl_tag_animation_disAppear = R.id.dsl_tag_animation_disAppear;
        public static final int dsl_tag_animation_init = R.id.dsl_tag_animation_init;
        public static final int dsl_tag_data_binder = R.id.dsl_tag_data_binder;
        public static final int dsl_tag_img_roundconfig = R.id.dsl_tag_img_roundconfig;
        public static final int dsl_tag_view_attr_tag = R.id.dsl_tag_view_attr_tag;
    }
}
