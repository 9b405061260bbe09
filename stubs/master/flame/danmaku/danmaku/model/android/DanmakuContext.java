/*
 * Stand-in for master.flame.danmaku.danmaku.model.android.DanmakuContext (DanmakuFlameMaster, which no registry serves).
 */
package master.flame.danmaku.danmaku.model.android;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import master.flame.danmaku.danmaku.model.AbsDanmakuSync;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.GlobalFlagValues;
import master.flame.danmaku.danmaku.parser.DanmakuFactory;

/**
 * The settings comments are shown with: style, line spacing, speed, text scale, which kinds are
 * shown and how many lines each may use, how they are drawn, and what clock they follow.
 */
public class DanmakuContext {

    /** Text drawn plainly. */
    public static final int DANMAKU_STYLE_NONE = 0;
    /** Text drawn with an outline. */
    public static final int DANMAKU_STYLE_STROKEN = 2;

    /** Makes comments for this context. */
    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();
    /** Bumped when a change asks comments to be measured again. */
    public final GlobalFlagValues mGlobalFlagValues = new GlobalFlagValues();

    public int danmakuStyle = DANMAKU_STYLE_STROKEN;
    public float strokeWidth = 3.5f;
    /** Space between lines, in pixels. */
    public int danmakuMargin;
    public boolean duplicateMergingEnabled;
    /** Scroll time multiplier: more than 1 is slower. */
    public float scrollSpeedFactor = 1f;
    public float scaleTextSize = 1f;
    public boolean ftDanmakuVisibility = true;
    public boolean fbDanmakuVisibility = true;
    /** Most lines per comment type; absent means no limit. */
    public final Map<Integer, Integer> maxLinesPair = new HashMap<>();
    /** Per comment type, whether comments may overlap when their lines are full. */
    public final Map<Integer, Boolean> overlappingEnablePair = new HashMap<>();
    public BaseCacheStuffer cacheStuffer = new SimpleTextCacheStuffer();
    public AbsDanmakuSync danmakuSync;

    private final List<ConfigChangedCallback> callbacks = new ArrayList<>();

    /** Told when a setting changes. */
    public interface ConfigChangedCallback {
        boolean onDanmakuConfigChanged(DanmakuContext config, DanmakuConfigTag tag, Object... value);
    }

    /** Which setting changed. */
    public enum DanmakuConfigTag {
        DANMAKU_STYLE, DANMAKU_MARGIN, DUPLICATE_MERGING_ENABLED, SCROLL_SPEED_FACTOR, SCALE_TEXTSIZE,
        FT_DANMAKU_VISIBILITY, FB_DANMAKU_VISIBILITY, MAXIMUM_LINES, OVERLAPPING_ENABLE, CACHE_STUFFER
    }

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    private void notifyChanged(DanmakuConfigTag tag, Object... values) {
        for (ConfigChangedCallback callback : new ArrayList<>(callbacks)) {
            callback.onDanmakuConfigChanged(this, tag, values);
        }
    }

    /** How text is drawn: {@link #DANMAKU_STYLE_NONE}, or outlined with the given stroke width. */
    public DanmakuContext setDanmakuStyle(int style, float... values) {
        danmakuStyle = style;
        if (values.length > 0) {
            strokeWidth = values[0];
        }
        notifyChanged(DanmakuConfigTag.DANMAKU_STYLE, style);
        return this;
    }

    public DanmakuContext setDanmakuMargin(int margin) {
        danmakuMargin = margin;
        notifyChanged(DanmakuConfigTag.DANMAKU_MARGIN, margin);
        return this;
    }

    /** Whether identical comments close together are shown once. */
    public DanmakuContext setDuplicateMergingEnabled(boolean enabled) {
        duplicateMergingEnabled = enabled;
        notifyChanged(DanmakuConfigTag.DUPLICATE_MERGING_ENABLED, enabled);
        return this;
    }

    public DanmakuContext setScrollSpeedFactor(float factor) {
        scrollSpeedFactor = factor;
        notifyChanged(DanmakuConfigTag.SCROLL_SPEED_FACTOR, factor);
        return this;
    }

    public DanmakuContext setScaleTextSize(float scale) {
        scaleTextSize = scale;
        mGlobalFlagValues.updateMeasureFlag();
        notifyChanged(DanmakuConfigTag.SCALE_TEXTSIZE, scale);
        return this;
    }

    /** Whether comments fixed at the top are shown. */
    public DanmakuContext setFTDanmakuVisibility(boolean visible) {
        ftDanmakuVisibility = visible;
        notifyChanged(DanmakuConfigTag.FT_DANMAKU_VISIBILITY, visible);
        return this;
    }

    /** Whether comments fixed at the bottom are shown. */
    public DanmakuContext setFBDanmakuVisibility(boolean visible) {
        fbDanmakuVisibility = visible;
        notifyChanged(DanmakuConfigTag.FB_DANMAKU_VISIBILITY, visible);
        return this;
    }

    /** The most lines each comment type may use (keys are comment types). */
    public DanmakuContext setMaximumLines(Map<Integer, Integer> maxLines) {
        maxLinesPair.clear();
        if (maxLines != null) {
            maxLinesPair.putAll(maxLines);
        }
        notifyChanged(DanmakuConfigTag.MAXIMUM_LINES, maxLines);
        return this;
    }

    /** Per comment type, whether comments may overlap once their lines are full. */
    public DanmakuContext preventOverlapping(Map<Integer, Boolean> overlapping) {
        overlappingEnablePair.clear();
        if (overlapping != null) {
            overlappingEnablePair.putAll(overlapping);
        }
        notifyChanged(DanmakuConfigTag.OVERLAPPING_ENABLE, overlapping);
        return this;
    }

    /** How comments are measured and drawn, and who is told before each is drawn. */
    public DanmakuContext setCacheStuffer(BaseCacheStuffer stuffer, BaseCacheStuffer.Proxy proxy) {
        cacheStuffer = stuffer != null ? stuffer : new SimpleTextCacheStuffer();
        cacheStuffer.setProxy(proxy);
        notifyChanged(DanmakuConfigTag.CACHE_STUFFER, stuffer);
        return this;
    }

    public DanmakuContext registerConfigChangedCallback(ConfigChangedCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
        return this;
    }

    /** Makes the comments follow the player's clock. */
    public DanmakuContext danmakuSync(AbsDanmakuSync sync) {
        danmakuSync = sync;
        return this;
    }

    /** How long a comment of a type stays on screen, in ms. */
    public long durationOf(int type) {
        long base = type == BaseDanmaku.TYPE_SCROLL_RL ? 3800 : 4000;
        return type == BaseDanmaku.TYPE_SCROLL_RL ? (long) (base * scrollSpeedFactor) : base;
    }
}
