package s8;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class AppResources {

    private AppResources() {
    }

    /** Drawable resources. */
    public static final class Drawable {
        public static final int audio_hdr_vivid_logo = R.drawable.audio_hdr_vivid_logo;
        public static final int audio_vivid_logo = R.drawable.audio_vivid_logo;
        public static final int hdr_vivid_logo = R.drawable.hdr_vivid_logo;
    }

    /** Layout resources. */
    public static final class LayoutIds {
        public static final int layout_layer_control_slide_toggle_view = R.layout.layout_layer_control_slide_toggle_view;
    }

    /** Id resources. */
    public static final class ViewIds {
        public static final int cl_unlock_root = R.id.cl_unlock_root;
        public static final int iv_unlock = R.id.iv_unlock;
        public static final int tv_unlock_text = R.id.tv_unlock_text;
    }

    /** Id resources. */
    public static final class id {
        public static final int btHotChatGuideButton = R.id.btHotChatGuideButton;
        public static final int comment_send_icon_unuse = R.id.comment_send_icon_unuse;
        public static final int edit_liveroom_input_hotchat = R.id.edit_liveroom_input_hotchat;
        public static final int gl_center = R.id.gl_center;
        public static final int img = R.id.img;
        public static final int ivDefinitionCorner = R.id.ivDefinitionCorner;
        public static final int ivShowImg = R.id.ivShowImg;
        public static final int iv_unlock = R.id.iv_unlock;
        public static final int right = R.id.right;
        public static final int rvList = R.id.rvList;
        public static final int time = R.id.time;
        public static final int tvDefinition = R.id.tvDefinition;
        public static final int tv_cancel = R.id.tv_cancel;
        public static final int tv_continue = R.id.tv_continue;
        public static final int tv_unlock_text = R.id.tv_unlock_text;
        public static final int v_selected_line = R.id.v_selected_line;
    }

    /** Layout resources. */
    public static final class layout {
        public static final int layout_erlang_square_banner_view = R.layout.layout_erlang_square_banner_view;
        public static final int layout_erlang_vote_entry = R.layout.layout_erlang_vote_entry;
        public static final int layout_flow = R.layout.layout_flow;
        public static final int layout_layer_control_slide_toggle_view = R.layout.layout_layer_control_slide_toggle_view;
        public static final int layout_live_camera_switch_new = R.layout.layout_live_camera_switch_new;
        public static final int layout_live_change_definition_item = R.layout.layout_live_change_definition_item;
        public static final int layout_liveroom_guide_hotchat = R.layout.layout_liveroom_guide_hotchat;
        public static final int layout_liveroom_hotchat_inputport_dialog = R.layout.layout_liveroom_hotchat_inputport_dialog;
        public static final int layout_liveroom_hotchat_inputview = R.layout.layout_liveroom_hotchat_inputview;
        public static final int layout_liveroom_hotchat_inputview_dialog = R.layout.layout_liveroom_hotchat_inputview_dialog;
    }
}
