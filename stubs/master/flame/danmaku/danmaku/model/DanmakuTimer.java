/*
 * Stand-in for master.flame.danmaku.danmaku.model.DanmakuTimer (DanmakuFlameMaster, which no registry serves).
 */
package master.flame.danmaku.danmaku.model;

/** The time the comments are drawn at, in ms of the video. */
public class DanmakuTimer {

    public long currMillisecond;

    /** Sets the time; returns how far it moved. */
    public long update(long curr) {
        long delta = curr - currMillisecond;
        currMillisecond = curr;
        return delta;
    }

    /** Moves the time on; returns the new time. */
    public long add(long mills) {
        currMillisecond += mills;
        return currMillisecond;
    }
}
