package app.common;

import app.vod.VodPlayerState;

/**
 * Every check reads KEY_VIDEO_MODE from the current Moonbox. When there is no Moonbox, every check
 * returns false, including isModeZeroOrOne.
 */
public class VideoModes {
    public static boolean isModeOneOrThree() {
        if (VodPlayerState.getMoonbox() == null) return false;
        final int mode = VodPlayerState.getMoonbox().getIntOrZero("KEY_VIDEO_MODE");
        return (mode == 1 || mode == 3);
    }

    public static boolean isModeOne() {
        if (VodPlayerState.getMoonbox() == null) return false;
        final int mode = VodPlayerState.getMoonbox().getIntOrZero("KEY_VIDEO_MODE");
        return (mode == 1);
    }

    public static boolean isModeZeroOrOne() {
        if (VodPlayerState.getMoonbox() == null) return false;
        final int mode = VodPlayerState.getMoonbox().getIntOrZero("KEY_VIDEO_MODE");
        return (mode == 0 || mode == 1);
    }

    public static boolean isModeTwoOrThree() {
        if (VodPlayerState.getMoonbox() == null) return false;
        final int mode = VodPlayerState.getMoonbox().getIntOrZero("KEY_VIDEO_MODE");
        return (mode == 2 || mode == 3);
    }

    /**
     * No video mode of the page (0 and 1 landscape video, 2 and 3 portrait video) asks for the
     * older barrage feedback dialog: the newer one lays itself out for each of them.
     */
    public static boolean isOldFeedbackMode() {
        return false;
    }
}
