/*
 * Stand-in for master.flame.danmaku.danmaku.model.AbsDanmakuSync (DanmakuFlameMaster, which no registry serves).
 */
package master.flame.danmaku.danmaku.model;

/**
 * Ties the comments' clock to the player: while the player plays, the view draws at the
 * player's position; when it halts, the comments stop.
 */
public abstract class AbsDanmakuSync {

    /** The player is halted. */
    public static final int SYNC_STATE_HALT = 1;
    /** The player is playing. */
    public static final int SYNC_STATE_PLAYING = 2;

    /** {@link #SYNC_STATE_HALT} or {@link #SYNC_STATE_PLAYING}. */
    public abstract int getSyncState();

    /** The player's position, in ms. */
    public abstract long getUptimeMillis();
}
