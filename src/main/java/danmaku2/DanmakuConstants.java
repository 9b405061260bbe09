/*
 * Holds shared constants for a danmaku rendering engine: integer codes, kinds, modes and levels,
 * timing values, a default text size and a log tag, plus getters for the two collection constants.
 */
package danmaku2;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class DanmakuConstants {
    public static final int CODE_1000 = 1000;
    public static final int CODE_1001 = 1001;
    public static final int CODE_1002 = 1002;
    public static final int CODE_1003 = 1003;
    public static final int CODE_1004 = 1004;
    public static final int CODE_1005 = 1005;
    public static final int CODE_1006 = 1006;
    /**
     * These letter-named codes reuse the values 1003, 1004, 1000, 1001 and 1002 of the numbered
     * codes, so only CODE_F adds a new value and a switch cannot list both names of a pair.
     */
    public static final int CODE_A = 1003;
    public static final int CODE_B = 1004;
    public static final int CODE_C = 1000;
    public static final int CODE_D = 1001;
    public static final int CODE_E = 1002;
    public static final int CODE_F = 9999;
    public static final float DEFAULT_TEXT_SIZE = 48.0f;
    public static final long DRAW_DELAY_MS = 14;

    @NotNull
    public static final String ENGINE_PERFORMANCE_TAG = "DanmakuRenderEnginePerformance";
    public static final int FLAG_G = 1;
    public static final int FLAG_H = 2;
    public static final long FRAME_INTERVAL_MS = 16;
    public static final int KIND_1000 = 1000;
    public static final int KIND_1001 = 1001;
    public static final int KIND_1002 = 1002;

    @NotNull
    public static final Integer[] LEVELS = {1000, 1100, 1200, Integer.MAX_VALUE};
    public static final int LEVEL_1000 = 1000;
    public static final int LEVEL_1100 = 1100;
    public static final int LEVEL_1200 = 1200;
    public static final int LEVEL_1300 = 1300;
    public static final int LEVEL_1400 = 1400;
    public static final int MAX_INT = Integer.MAX_VALUE;
    public static final int MODE_1000 = 1000;
    public static final int MODE_1001 = 1001;
    public static final int MODE_1002 = 1002;
    public static final int MODE_1003 = 1003;
    public static final int MODE_1004 = 1004;
    public static final int MODE_ONE = 1;
    public static final long SYNC_DELAY_MS = 160;

    @NotNull
    public static final ArrayList<Long> ZERO_IDS = CollectionsKt.arrayListOf(0L);
    public static final long ZERO_LONG = 0;

    @NotNull
    public static final ArrayList<Long> getZeroIds() {
        return ZERO_IDS;
    }

    @NotNull
    public static final Integer[] getLevels() {
        return LEVELS;
    }
}
