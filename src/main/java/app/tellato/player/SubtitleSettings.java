package app.tellato.player;

import kotlin.ranges.RangesKt;

/**
 * 字幕设置的持久化存储。
 *
 * 两个维度：
 * - size：字幕文字大小 1-5 级
 * - background：字幕背景 1-5 级
 *
 * 列表索引（0-4）+ 1 = 级别（1-5）
 */
public final class SubtitleSettings {

    public static final SubtitleSettings INSTANCE = new SubtitleSettings();

    /** 共 5 级，size 和 background 均为 +1 后的级别值 */
    public static final int MIN_LEVEL = 1;
    public static final int MAX_LEVEL = 5;

    /** 列表中的最大选项索引（0-based） */
    public static final int MAX_INDEX = 4;

    /** 默认字幕大小（列表 index=2，即级别 3） */
    public static final int DEFAULT_SIZE_LEVEL = 3;

    /** 默认字幕背景（列表 index=3，即级别 4） */
    public static final int DEFAULT_BG_LEVEL = 4;

    public static final String KEY_SUBTITLE_SIZE = "subtitle_size";
    public static final String KEY_SUBTITLE_BG = "subtitle_bg";

    /**
     * 获取当前字幕大小（级别 1-5）。
     * 默认级别 3（列表 index=2）。
     */
    public int getSubtitleSize() {
        return RangesKt.coerceIn(TellaToPrefs.INSTANCE.getInt(KEY_SUBTITLE_SIZE, DEFAULT_SIZE_LEVEL), MIN_LEVEL, MAX_LEVEL);
    }

    /**
     * 设置字幕大小（级别 1-5）。
     *
     * @param size 级别 1-5
     */
    public void setSubtitleSize(int size) {
        TellaToPrefs.INSTANCE.putInt(KEY_SUBTITLE_SIZE, RangesKt.coerceIn(size, MIN_LEVEL, MAX_LEVEL));
    }

    /**
     * 获取当前字幕背景（级别 1-5）。
     * 默认级别 4（列表 index=3）。
     */
    public int getBackgroundLevel() {
        return RangesKt.coerceIn(TellaToPrefs.INSTANCE.getInt(KEY_SUBTITLE_BG, DEFAULT_BG_LEVEL), MIN_LEVEL, MAX_LEVEL);
    }

    /**
     * 设置字幕背景（级别 1-5）。
     *
     * @param level 级别 1-5
     */
    public void setBackgroundLevel(int level) {
        TellaToPrefs.INSTANCE.putInt(KEY_SUBTITLE_BG, RangesKt.coerceIn(level, MIN_LEVEL, MAX_LEVEL));
    }

    /**
     * 列表索引转级别（索引 0-4 → 级别 1-5）。
     */
    public int indexToLevel(int listIndex) {
        return RangesKt.coerceIn(listIndex + 1, MIN_LEVEL, MAX_LEVEL);
    }

    /**
     * 级别转列表索引（级别 1-5 → 索引 0-4）。
     */
    public int levelToIndex(int level) {
        return RangesKt.coerceIn(level - 1, 0, MAX_INDEX);
    }
}
