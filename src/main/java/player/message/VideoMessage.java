/*
 * Player keys for plain video playback. All nine values also appear, with the same names and
 * strings, in VideoAdMessage and VideoVipMessage, so comparing strings cannot tell these classes
 * apart.
 */
package player.message;

public class VideoMessage extends RalnotixMessage {

    public static final String VIDEO_TICK_EVENT = "video_tick_event";
    public static final String VIDEO_STATUS_EVENT = "video_status_event";
    public static final String VIDEO_SEEK_COMPLETE_EVENT = "video_seek_complete_event";
    public static final String VIDEO_LAYOUT_PARAMS_EVENT = "video_layout_params_event";
    public static final String VIDEO_PLAY_PAUSE_CLICK_EVENT = "video_play_pause_click_event";
    public static final String VIDEO_SEEK_TO_EVENT = "video_seek_to_event";
    public static final String MESSAGE_LAYER_VISIBLE_EVENT = "message_layer_visible_event";

    public static final String VIDEO_RETRY_PLAY = "video_retry_play";

    public static final String VIDEO_BUFFER_LOADING = "video_buffer_loading";

}
