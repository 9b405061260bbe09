/*
 * Stand-in for master.flame.danmaku.controller.DrawHandler (DanmakuFlameMaster, which no registry serves).
 */
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

/** Holds the callback a comment view reports its drawing to. */
public final class DrawHandler {

    private DrawHandler() {
    }

    /** Told that the view is ready, each frame's time, each comment first shown, and the end. */
    public interface Callback {
        void prepared();

        void updateTimer(DanmakuTimer timer);

        void danmakuShown(BaseDanmaku danmaku);

        void drawingFinished();
    }
}
