/*
 * Holds five constant key strings for a video id, clip id, playlist id, start position and preview
 * type, plus an eagerly created shared instance; the class itself stores and reads no values.
 */
package app.player.config;

import org.jetbrains.annotations.NotNull;

public final class PlayerExtras {

    @NotNull
    public static final PlayerExtras instance = new PlayerExtras();

    @NotNull
    public static final String videoIdExtra = "videoid";

    @NotNull
    public static final String clipIdExtra = "clipid";

    @NotNull
    public static final String playlistIdExtra = "plid";

    @NotNull
    public static final String startPositionExtra = "START_POSITION";

    @NotNull
    public static final String previewTypeExtra = "previewType";
}
