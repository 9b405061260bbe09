/*
 * Stand-in for master.flame.danmaku.danmaku.model.BaseDanmaku (DanmakuFlameMaster, which no registry serves).
 */
package master.flame.danmaku.danmaku.model;

/**
 * One comment (danmaku): its text and style, when it appears and for how long, and, once the
 * view has laid it out, where it is. Scrolling comments cross the view from right to left; fixed
 * ones stay centred on a line at the top or bottom.
 */
public class BaseDanmaku {

    /** Scrolls from right to left. */
    public static final int TYPE_SCROLL_RL = 1;
    /** Stays at the bottom. */
    public static final int TYPE_FIX_BOTTOM = 4;
    /** Stays at the top. */
    public static final int TYPE_FIX_TOP = 5;

    private final int type;
    private long time;

    public CharSequence text;
    /** The text split at line breaks, set when the comment is measured. */
    public String[] lines;
    public int textColor;
    public int textShadowColor;
    /** Text size in pixels; -1 takes the default. */
    public float textSize = -1;
    /** Padding around the text, in pixels. */
    public int padding;
    /** Higher values are kept when lines are full and drawn on top. */
    public byte priority;
    public int underlineColor;
    public int borderColor;
    public boolean isLive;
    /** What the app attached to the comment. */
    public Object tag;
    /** Measured size, in pixels; -1 until measured. */
    public float paintWidth = -1;
    public float paintHeight = -1;
    /** How long the comment stays on screen, in ms. */
    public long duration;
    /** The flags of the context it was made in; a change of them asks for a new measure. */
    public GlobalFlagValues flags;

    /** Where the view last drew it, in pixels. */
    float left;
    float top;
    /** The line it was given, or -1. */
    int line = -1;
    int measureFlag = -1;
    boolean shown;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /** When the comment appears, in ms of the video. */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /** How long the comment stays on screen, in milliseconds. */
    public void setDuration(long durationMillis) {
        this.duration = durationMillis;
    }

    /** How long the comment stays on screen, in milliseconds. */
    public long getDuration() {
        return duration;
    }

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }

    public float getRight() {
        return left + paintWidth;
    }

    public float getBottom() {
        return top + paintHeight;
    }

    /** Whether the comment is on screen at the given time. */
    public boolean isShownAt(long currentTime) {
        return currentTime >= time && currentTime < time + duration;
    }

    /** Whether it needs measuring: never measured, or the context's flags changed since. */
    public boolean isMeasured() {
        return paintWidth >= 0 && (flags == null || measureFlag == flags.measureFlag);
    }

    /** Marks the comment measured under the current flags. */
    public void setMeasured(float width, float height) {
        paintWidth = width;
        paintHeight = height;
        measureFlag = flags == null ? -1 : flags.measureFlag;
    }

    /** Forgets the measure, so the comment is measured again before it is drawn next. */
    public void resetMeasure() {
        paintWidth = -1;
        paintHeight = -1;
    }

    public boolean isShown() {
        return shown;
    }

    /** Placement by the view (left and top edge, and line). */
    public void layout(float left, float top, int line) {
        this.left = left;
        this.top = top;
        this.line = line;
    }

    public int getLine() {
        return line;
    }

    /** Called by the view the first time it draws the comment. */
    public void markShown() {
        shown = true;
    }
}
