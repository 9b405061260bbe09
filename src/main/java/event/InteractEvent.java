package event;

/**
 * An event of the interactive video: its action name ("pause_play", "player_tick",
 * "switch_branch" ...) and the values that go with it. Layers send it to each other through the
 * layer host; an answer comes back as an event too.
 */
public class InteractEvent {

    /** The action's name. */
    public String action;
    /** The action's data, e.g. a flag, a tick or auth data. */
    public Object payload;
    /** The target of a branch switch. */
    public String target;
    /** 1 when the target is switched to at once. */
    public int flag;
    /** A numeric argument, e.g. a play speed or a seek fraction. */
    public float value;
    /** Width and height of the video, in an answer to "get_video_size". */
    public int[] size;

    public InteractEvent(String action) {
        this.action = action;
    }

    public InteractEvent(String action, Object payload) {
        this.action = action;
        this.payload = payload;
    }
}
