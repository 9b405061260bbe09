/*
 * Adds audio-player keys to the inherited RalnotixMessage constants. VIDEO_TICK_EVENT,
 * VIDEO_STATUS_EVENT and MESSAGE_LAYER_VISIBLE_EVENT hold the same strings as in VideoMessage, so
 * the string alone does not show which class supplied it.
 */
package player.message;

public class AudioMessage extends RalnotixMessage {

    public static final String VIDEO_TICK_EVENT = "video_tick_event";
    public static final String VIDEO_STATUS_EVENT = "video_status_event";
    public static final String AUDIO_SEEK_TO_EVENT = "audio_seek_to_event";
    public static final String RESTART_PLAY_TO_EVENT = "restart_play_to_event";
    public static final String PLAY_CLICK_TO_EVENT = "play_click_to_event";
    public static final String AUDIO_BUFFER_LOADING = "audio_buffer_loading";
    public static final String MESSAGE_LAYER_VISIBLE_EVENT = "message_layer_visible_event";
    public static final String MESSAGE_AUDIO_MOVE_UP = "MESSAGE_AUDIO_MOVE_UP";
    public static final String MESSAGE_AUDIO_MOVE_DOWN = "MESSAGE_AUDIO_MOVE_DOWN";
}
