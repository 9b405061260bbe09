/*
 * Closure built by LiveBarrageView.add. Its run reads the view, the BaseDanmaku and the join point
 * in the order add packs them, then calls addDanmakuBody.
 */
package com.rallerel.oversea.live.scene.barrage;

import org.aspectj.lang.JoinPoint;

import aspectjinternal.JoinPointInvoker;
import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class ViewAddCall extends JoinPointInvoker {
    public ViewAddCall(Object[] bindObjects) {
        super(bindObjects);
    }

    @Override
    public Object run(Object[] argsChain) {
        LiveBarrageView.addDanmakuBody((LiveBarrageView) state[0], (BaseDanmaku) state[1], (JoinPoint) state[2]);
        return null;
    }
}
