/*
 * Adds ad-player keys to the inherited RalnotixMessage constants. All nine VideoMessage keys
 * reappear here with identical strings, and so does VideoVipMessage's VIDEO_SHOW_VIP_VIEW, so a
 * value alone does not show which class supplied it.
 */
package player.message;

public class VideoAdMessage extends RalnotixMessage {

    public static final String AD_CAR_BUY_MSG = "ad_car_buy_msg";

    public static final String AD_BARRAGE_BRAND_MSG = "ad_barrage_brand_msg";

    public static final String AD_PLAY_REAL_SIZE = "ad_play_real_size";

    /**
     * Lower-case incentive key, in the style of the inherited ralnotix_incentive_ad_* values.
     */
    public static final String RESTART_INCENTIVE_AD_TICK = "restart_incentive_ad_tick";
    /**
     * The only value here in upper case, equal to its constant name.
     */
    public static final String MSG_PLAYER_RENDER_FIRST_FRAME = "MSG_PLAYER_RENDER_FIRST_FRAME";
    /**
     * From here to MESSAGE_LAYER_VISIBLE_EVENT, the strings equal those in VideoMessage and
     * VideoVipMessage.
     */
    public static final String VIDEO_TICK_EVENT = "video_tick_event";
    public static final String VIDEO_STATUS_EVENT = "video_status_event";
    public static final String VIDEO_SEEK_COMPLETE_EVENT = "video_seek_complete_event";
    public static final String VIDEO_LAYOUT_PARAMS_EVENT = "video_layout_params_event";
    public static final String VIDEO_PLAY_PAUSE_CLICK_EVENT = "video_play_pause_click_event";
    public static final String VIDEO_SEEK_TO_EVENT = "video_seek_to_event";
    public static final String MESSAGE_LAYER_VISIBLE_EVENT = "message_layer_visible_event";

    public static final String VIDEO_RETRY_PLAY = "video_retry_play";

    public static final String VIDEO_MSG_AI_AD = "video_msg_ai_ad";

    public static final String VIDEO_REQUEST_AD = "video_request_ad";

    public static final String AD_HAS_FINISH = "ad_has_finish";

    public static final String MSG_NOTICE_AD_CONTROL = "msg_notice_ad_control";

    public static final String AD_FINISH_PLAY_VIDEO = "ad_finish_play_video";

    public static final String VIDEO_BARRAGE_STATUS = "video_barrage_status";

    public static final String VIDEO_JUMP = "video_jump";

    public static final String VIDEO_DEFINITION = "video_definition";

    public static final String VIDEO_BUFFER_LOADING = "video_buffer_loading";


    public static final String VIDEO_SHOW_VIP_VIEW = "video_show_vip_view";

    public static final String VIDEO_SEEK_BAR_LISTENER = "video_seek_bar_listener";

    /**
     * Two ad height keys whose strings differ only by bottom versus aver.
     */
    public static final String AD_BOTTOM_HEIGHT = "ad_bottom_height";

    public static final String AD_AVER_HEIGHT = "ad_aver_height";
}
