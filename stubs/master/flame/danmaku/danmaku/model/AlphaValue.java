/*
 * Stand-in for master.flame.danmaku.danmaku.model.AlphaValue (DanmakuFlameMaster, which no registry serves).
 */
package master.flame.danmaku.danmaku.model;

/** Alpha values of comments. */
public class AlphaValue {

    /** Fully opaque. */
    public static final int MAX = 255;
    /** Fully transparent. */
    public static final int TRANSPARENT = 0;

    private AlphaValue() {
    }
}
