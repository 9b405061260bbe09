package constants;

/**
 * Base of the actions posted on the event bus: {@link #type} says what the receiver is asked to
 * do, one of the constants below.
 */
public class ActionConstants extends BaseConstants {

    /**
     * Asks the receiver to pause its playback.
     */
    public static final int PAUSE = 1;

    public int type;
}
