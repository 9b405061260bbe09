/*
 * Stand-in for master.flame.danmaku.controller.IDanmakuView (DanmakuFlameMaster, which no registry serves).
 */
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.IDanmakus;

/** A view that shows comments. */
public interface IDanmakuView {

    /** Told of taps on comments, and on the view where there is none. */
    interface OnDanmakuClickListener {
        /** Comments under a tap; returns whether the tap was handled. */
        boolean onDanmakuClick(IDanmakus danmakus);

        /** Comments under a long press; returns whether it was handled. */
        default boolean onDanmakuLongClick(IDanmakus danmakus) {
            return false;
        }

        /** A tap where there is no comment; returns whether it was handled. */
        default boolean onViewClick(IDanmakuView view) {
            return false;
        }
    }

    boolean isPrepared();

    /** Whether comments are being shown. */
    boolean isShown();

    long getCurrentTime();
}
