/*
 * Stand-in for master.flame.danmaku.danmaku.model.android.BaseCacheStuffer (DanmakuFlameMaster, which no registry serves).
 */
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/**
 * Measures and draws comments. Subclasses decide how a comment looks; the view asks them to
 * measure a comment before its first draw and to draw it at its place on each frame.
 */
public abstract class BaseCacheStuffer {

    /** Told before a comment is first drawn and when it is no longer needed. */
    public abstract static class Proxy {
        public abstract void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread);

        public abstract void releaseResource(BaseDanmaku danmaku);
    }

    protected Proxy mProxy;

    public void setProxy(Proxy proxy) {
        mProxy = proxy;
    }

    /** Measures a comment, setting its paintWidth and paintHeight. */
    public abstract void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread);

    /** Draws a comment with its top-left corner at (left, top). */
    public abstract void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top,
                                     boolean fromWorkerThread, AndroidDisplayer.DisplayerConfig displayerConfig);

    /** Drops every cached drawing. */
    public void clearCaches() {
    }

    /** Drops what is cached for one comment. */
    public void clearCache(BaseDanmaku danmaku) {
    }

    /** Gets a comment ready to be drawn: tells the proxy. */
    public void prepare(BaseDanmaku danmaku, boolean fromWorkerThread) {
        if (mProxy != null) {
            mProxy.prepareDrawing(danmaku, fromWorkerThread);
        }
    }

    /** A comment left the screen for good: tells the proxy. */
    public void releaseResource(BaseDanmaku danmaku) {
        if (mProxy != null) {
            mProxy.releaseResource(danmaku);
        }
    }
}
