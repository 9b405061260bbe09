/*
 * String names of video commands. Each value equals its field name, so a name can be compared
 * directly with command text.
 */
package interactive.listener;

public class VideoCommandNames {
    public static final String switchVideo    = "switchVideo";
    /**
     * This string and popOverlay also appear in InteractiveEventNames.
     */
    public static final String switchViewport = "switchViewport";
    public static final String changeFactor   = "changeFactor";
    public static final String showOverlay    = "showOverlay";
    public static final String seekVideo      = "seekVideo";
    public static final String jumpURL        = "jumpURL";
    public static final String resume         = "resume";
    public static final String pauseVideo     = "pauseVideo";
    public static final String popOverlay     = "popOverlay";
    public static final String showBubble     = "showBubble";
    public static final String showEffects    = "showEffects";
    public static final String playSound      = "playSound";
}
