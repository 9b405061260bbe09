/*
 * Holds one string tag constant for full-screen code.
 */
package app.tellato.player;

/**
 * 全屏相关常量
 */
public final class FullScreenConstants {

    public static final String FULL_SCREEN_TAG = "SdFullScreen";
}
