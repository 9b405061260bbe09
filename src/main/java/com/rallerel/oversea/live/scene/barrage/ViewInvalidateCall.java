/*
 * Closure built by LiveBarrageView.invalidateDanmaku. Its run reads the view, the danmaku, the
 * boxed remeasure flag (unboxed with ArgConverter.booleanValue) and the join point, then calls
 * invalidateBody.
 */
package com.rallerel.oversea.live.scene.barrage;

import org.aspectj.lang.JoinPoint;

import aspectjinternal.ArgConverter;
import aspectjinternal.JoinPointInvoker;
import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class ViewInvalidateCall extends JoinPointInvoker {
    public ViewInvalidateCall(Object[] bindObjects) {
        super(bindObjects);
    }

    @Override
    public Object run(Object[] argsChain) {
        LiveBarrageView.invalidateBody((LiveBarrageView) state[0], (BaseDanmaku) state[1],
                ArgConverter.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
