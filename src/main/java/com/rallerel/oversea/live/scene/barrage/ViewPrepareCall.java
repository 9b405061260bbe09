/*
 * Closure built by LiveBarrageView.prepare. Its run passes four values to prepareBody in the order
 * prepare stored them: the view, the parser (possibly null), the DanmakuContext and the join
 * point.
 */
package com.rallerel.oversea.live.scene.barrage;

import org.aspectj.lang.JoinPoint;

import aspectjinternal.JoinPointInvoker;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

public class ViewPrepareCall extends JoinPointInvoker {
    public ViewPrepareCall(Object[] bindObjects) {
        super(bindObjects);
    }

    @Override
    public Object run(Object[] argsChain) {
        LiveBarrageView.prepareBody((LiveBarrageView) state[0], (BaseDanmakuParser) state[1], (DanmakuContext) state[2], (JoinPoint) state[3]);
        return null;
    }
}
