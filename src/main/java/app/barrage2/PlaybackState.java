package app.barrage2;

/**
 * The player's screen state that the special danmaku area is sized for: 1 landscape full screen
 * (the short side is the height budget), 2 half screen (60% of the long side), 3 portrait full
 * screen (the long side), 0 the inline player (a 16:9 box across the short side). The last state set is
 * kept for recomputing after a height or font-size change.
 */
public final class PlaybackState {
    public static final int INLINE = 0;
    public static final int HORIZONTAL_FULL = 1;
    public static final int HALF = 2;
    public static final int VERTICAL_FULL = 3;

    private static volatile int state = INLINE;

    private PlaybackState() {
    }

    public static int getState() {
        return state;
    }

    public static void setState(int newState) {
        state = newState;
    }

    public static String getStateName(int s) {
        switch (s) {
            case VERTICAL_FULL:
                return "VERTICAL_FULL";
            case HALF:
                return "HALF";
            case HORIZONTAL_FULL:
                return "HORIZONTAL_FULL";
            default:
                return "INLINE(" + s + ")";
        }
    }
}
