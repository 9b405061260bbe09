package app.core.base.config;

/**
 * Run-time switches of the app that the play tasks read.
 */
public class AppConfig {

    /**
     * The P2P download mode: 0 (the default) lets the network and the P2P config decide whether a
     * stream goes through P2P; 1 sends every stream through P2P.
     */
    public static int mode;

    /** The live rooms' scene (the scene room's page logs under it, as the erlang room's does). */
    public static final int SCENE_TYPE_LIVE = 170;
}
