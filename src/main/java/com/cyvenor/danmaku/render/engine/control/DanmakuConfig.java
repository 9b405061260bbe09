package com.cyvenor.danmaku.render.engine.control;

import android.graphics.Color;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

/**
 * The engine's settings: how the layers lay out their lines ({@link #getLayout()}) and how fast
 * the comments' clock runs against the player's ({@link #getPlayback()}). A change to a layout
 * value is told to every {@link ConfigChangeListener} with the value's TYPE_ constant.
 */
public class DanmakuConfig {

    private final List<ConfigChangeListener> listeners = new ArrayList<>();
    private final LayoutConfig layout = new LayoutConfig();
    private final PlaybackConfig playback = new PlaybackConfig();
    private final TextConfig text = new TextConfig();

    public LayoutConfig getLayout() {
        return layout;
    }

    public PlaybackConfig getPlayback() {
        return playback;
    }

    public TextConfig getText() {
        return text;
    }

    public void addConfigListener(ConfigChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    void notifyChanged(int type) {
        for (ConfigChangeListener listener : new ArrayList<>(listeners)) {
            listener.onConfigChanged(type);
        }
    }

    /**
     * Lines of a layer, sizes in pixels, times in milliseconds. A line item counts the time it
     * has been shown: it gives way to a newer item after the enter time and leaves its line after
     * the recycle time. Items that find no free line wait in the layer's buffer, at most the
     * buffer size of them and no longer than the buffer time past their due position.
     */
    public class LayoutConfig {
        public static final int TYPE_LINES = 1602;
        public static final int TYPE_LINE_HEIGHT = 1603;
        public static final int TYPE_LINE_GAP = 1604;
        public static final int TYPE_BOTTOM_MARGIN = 1605;
        public static final int TYPE_BUFFER_SIZE = 1606;
        public static final int TYPE_BUFFER_TIME = 1607;

        private int lines = 3;
        private int lineHeight = 60;
        private int lineGap = 12;
        private int bottomMargin = 24;
        private int bufferSize = 20;
        private long bufferTime = 3000L;
        private long recycleTime = 4000L;
        private long enterTime = 2000L;
        private float horizontalMargin;

        public int getLines() {
            return lines;
        }

        public void setLines(int lines) {
            this.lines = Math.max(0, lines);
            notifyChanged(TYPE_LINES);
        }

        public int getLineHeight() {
            return lineHeight;
        }

        public void setLineHeight(int lineHeight) {
            this.lineHeight = lineHeight;
            notifyChanged(TYPE_LINE_HEIGHT);
        }

        public int getLineGap() {
            return lineGap;
        }

        public void setLineGap(int lineGap) {
            this.lineGap = lineGap;
            notifyChanged(TYPE_LINE_GAP);
        }

        public int getBottomMargin() {
            return bottomMargin;
        }

        public void setBottomMargin(int bottomMargin) {
            this.bottomMargin = bottomMargin;
            notifyChanged(TYPE_BOTTOM_MARGIN);
        }

        public int getBufferSize() {
            return bufferSize;
        }

        public void setBufferSize(int bufferSize) {
            this.bufferSize = bufferSize;
            notifyChanged(TYPE_BUFFER_SIZE);
        }

        public long getBufferTime() {
            return bufferTime;
        }

        public void setBufferTime(long bufferTime) {
            this.bufferTime = bufferTime;
            notifyChanged(TYPE_BUFFER_TIME);
        }

        public long getRecycleTime() {
            return recycleTime;
        }

        public void setRecycleTime(long recycleTime) {
            this.recycleTime = recycleTime;
        }

        public long getEnterTime() {
            return enterTime;
        }

        public void setEnterTime(long enterTime) {
            this.enterTime = enterTime;
        }

        /** The room the lines leave on each side, in pixels. */
        public float getHorizontalMargin() {
            return horizontalMargin;
        }

        public void setHorizontalMargin(float horizontalMargin) {
            this.horizontalMargin = horizontalMargin;
        }
    }

    /**
     * The comments' clock: {@code speed} is a percentage of the player's speed (100 runs with it,
     * 200 twice as fast).
     */
    public static class PlaybackConfig {
        private int speed = 100;

        public int getSpeed() {
            return speed;
        }

        public void setSpeed(int speed) {
            this.speed = speed;
        }
    }

    /** How text comments are drawn: size in pixels, colour and typeface. */
    public static class TextConfig {
        private float size = 36f;
        private int color = Color.WHITE;
        private Typeface typeface = Typeface.DEFAULT;

        public float getSize() {
            return size;
        }

        public void setSize(float size) {
            this.size = size;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public Typeface getTypeface() {
            return typeface;
        }

        public void setTypeface(Typeface typeface) {
            this.typeface = typeface;
        }
    }
}
