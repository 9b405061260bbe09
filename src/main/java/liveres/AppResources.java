package liveres;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class AppResources {

    private AppResources() {
    }

    /** Dimen resources. */
    public static final class Dimens {
        public static final int live_barrage_avator_width = R.dimen.live_barrage_avator_width;
        public static final int live_port_barrage_text_width = R.dimen.live_port_barrage_text_width;
    }

    /** Drawable resources. */
    public static final class Drawable2 {
        public static final int bg_live_camera = R.drawable.bg_live_camera;
        public static final int icon_default_avatar_70 = R.drawable.icon_default_avatar_70;
        public static final int icon_live_host_logo = R.drawable.icon_live_host_logo;
        public static final int icon_live_vip_logo = R.drawable.icon_live_vip_logo;
        public static final int shape_live_barrage_land_bg = R.drawable.shape_live_barrage_land_bg;
        public static final int shape_live_barrage_land_more_bg = R.drawable.shape_live_barrage_land_more_bg;
    }

    /** Layout resources. */
    public static final class LayoutIds {
        public static final int dialog_subscribe_push_alert_layout = R.layout.dialog_subscribe_push_alert_layout;
        public static final int item_camera_view = R.layout.item_camera_view;
        public static final int item_liveroom_hotchats_common_user = R.layout.item_liveroom_hotchats_common_user;
        public static final int item_liveroom_hotchats_cur_user = R.layout.item_liveroom_hotchats_cur_user;
    }

    /** Style resources. */
    public static final class StyleIds {
        public static final int MGTransparentDialog = R.style.MGTransparentDialog;
    }

    /** Id resources. */
    public static final class ViewIds {
        public static final int content = R.id.content;
        public static final int iv_avatar = R.id.iv_avatar;
        public static final int iv_camera_cover = R.id.iv_camera_cover;
        public static final int iv_camera_select = R.id.iv_camera_select;
        public static final int iv_level = R.id.iv_level;
        public static final int rl_level = R.id.rl_level;
        public static final int rl_root = R.id.rl_root;
        public static final int tvCancel = R.id.tvCancel;
        public static final int tvOpen = R.id.tvOpen;
        public static final int tv_camera_name = R.id.tv_camera_name;
        public static final int tv_camera_vip = R.id.tv_camera_vip;
        public static final int tv_level = R.id.tv_level;
    }
}
