package playstate;

/**
 * The player's state at the moment a play event is reported; the play reporters receive it with
 * the event.
 */
public class PlayStateEvent {
    public int retryCount;
    public String plId;
    public String seriesId;
    public String playPriority;
}
