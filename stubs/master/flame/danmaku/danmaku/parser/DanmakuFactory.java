/*
 * Stand-in for master.flame.danmaku.danmaku.parser.DanmakuFactory (DanmakuFlameMaster, which no registry serves).
 */
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

/** Makes comments of a type, set up for a context. */
public class DanmakuFactory {

    /** A new comment of the type, or null for a type this engine does not show. */
    public BaseDanmaku createDanmaku(int type, DanmakuContext context) {
        if (type != BaseDanmaku.TYPE_SCROLL_RL && type != BaseDanmaku.TYPE_FIX_TOP
                && type != BaseDanmaku.TYPE_FIX_BOTTOM) {
            return null;
        }
        BaseDanmaku danmaku = new BaseDanmaku(type);
        danmaku.flags = context.mGlobalFlagValues;
        danmaku.duration = context.durationOf(type);
        return danmaku;
    }
}
