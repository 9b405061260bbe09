/*
 * Singleton of fixed player settings: source URLs, timeouts, retry and cache limits, preload and
 * paging sizes, a concurrency cap and tags. It also provides getPreloadRange, which turns a
 * position into the window of indexes to preload.
 */
package app.tellato.player;

import java.util.List;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import org.jetbrains.annotations.NotNull;

public final class TellaToConfig {

    public static final TellaToConfig INSTANCE = new TellaToConfig();

    // ── 源 ──
    @NotNull
    public final List<String> getSourceUrls() { return SOURCE_URLS; }

    /**
     * getSourceUrls returns this same read-only list instance.
     */
    public static final List<String> SOURCE_URLS = kotlin.collections.CollectionsKt.listOf(new String[]{
            "https://stream.video-source.example/v1/video/source",
            "https://stream2.video-source.example/v1/video/source"
    });

    public static final long SHORT_TIMEOUT_MS = 5_000L;
    public static final long LONG_TIMEOUT_MS = 15 * 60_000L;
    public static final long MINUTE_MS = 60_000L;

    public static final int RETRY_COUNT = 2;
    public static final int MAX_RETRIES = 5;
    public static final int PROBE_TIMEOUT_MS = 3_000;

    /**
     * Multiplied in long: 30 * 60 * 1000 = 1,800,000 ms.
     */
    public static final long MAX_TIMEOUT_MS = 30 * 60L * 1000L; // 30分钟
    public static final int MAX_CACHE_SIZE = 100;

    public static final int PRELOAD_AHEAD = 2;
    public static final int MIN_PRELOAD_COUNT = 1;
    public static final int MAX_PRELOAD_PAGES = 4;

    public static final int FEED_PAGE_SIZE = 37;

    public static final int MIN_SCROLL_STEP = 1;

    public static final int MAX_CONCURRENT_REQUESTS = 20;

    /**
     * Same value as AuthConstants.AUTH_TAG.
     */
    public static final String AUTH_TAG = "TellaToAuth";
    public static final String PLAYER_TAG = "TellaToPlayer";

    // 当前位置前后各 PRELOAD_AHEAD 个，截断到 [0, totalCount - 1]
    @NotNull
    public IntRange getPreloadRange(int currentIndex, int totalCount) {
        // With currentIndex 1 and totalCount 3: start = max(-1, 0) = 0 and end = min(3, 2) = 2,
        // giving 0..2. With totalCount 0 the end is -1 and the range is empty.
        int start = RangesKt.coerceAtLeast(currentIndex - PRELOAD_AHEAD, 0);
        int end = RangesKt.coerceAtMost(currentIndex + PRELOAD_AHEAD, totalCount - 1);
        return new IntRange(start, end);
    }
}
