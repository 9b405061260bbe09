package com.cyvenor.danmaku.render.engine.render.draw;

import android.graphics.Canvas;

import androidx.annotation.Nullable;

import com.cyvenor.danmaku.render.engine.control.DanmakuConfig;

import app.danmaku.BarrageMessage;

/**
 * Draws one comment. The engine binds a comment ({@link #bindData}), measures the item
 * ({@link #measure}), the item's line places it ({@code left}, {@code top}) and draws it
 * ({@link #draw}); a recycled item ({@link #recycle}) drops its comment and waits in the cache
 * pool for the next one of its {@link #getType() type}. Subclasses draw through the on- hooks.
 *
 * @param <T> the comment type the item draws
 */
public abstract class DrawItem<T extends BarrageMessage> {

    private T data;
    private DanmakuConfig config;
    private float left;
    private float top;
    private int width;
    private int height;
    private long startTime;
    private boolean suspended;

    /** The draw type: the type of the comments this item draws. */
    public abstract int getType();

    protected abstract void onBindData(T data);

    protected abstract void onMeasure(DanmakuConfig config);

    protected abstract void onDraw(Canvas canvas, DanmakuConfig config);

    /** Releases what the item holds for its comment; the base has nothing to release. */
    protected void onRecycle() {
    }

    public final void bindData(T data) {
        this.data = data;
        onBindData(data);
    }

    public final void measure(DanmakuConfig config) {
        this.config = config;
        onMeasure(config);
    }

    public final void draw(Canvas canvas, DanmakuConfig config) {
        onDraw(canvas, config);
    }

    public final void recycle() {
        onRecycle();
        data = null;
        left = 0f;
        top = 0f;
        width = 0;
        height = 0;
        startTime = 0L;
        suspended = false;
    }

    @Nullable
    public T getData() {
        return data;
    }

    public DanmakuConfig getConfig() {
        return config;
    }

    public void setConfig(DanmakuConfig config) {
        this.config = config;
    }

    public float getLeft() {
        return left;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public float getTop() {
        return top;
    }

    public void setTop(float top) {
        this.top = top;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * How long, in milliseconds, the item has been shown on its line; the line counts it up
     * frame by frame while the item is not suspended.
     */
    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /** A suspended item (held by a touch) keeps its place and its time on the line. */
    public boolean isSuspended() {
        return suspended;
    }

    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }
}
