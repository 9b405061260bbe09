package config;

/**
 * A subtitle setting that the subtitle panel sends to the player with VOD_SET_SUBTITLE_SIZE or
 * VOD_SET_SUBTITLE_BG: which setting it is and its level on the panel's seek bar.
 */
public class AdExtension {
    public static final int TYPE_SIZE = 1;
    public static final int TYPE_BG = 2;

    public int type;
    public int value;
}
