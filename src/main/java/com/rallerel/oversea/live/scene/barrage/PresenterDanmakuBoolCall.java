/*
 * Closure that calls LiveBarragePresenter$1.danmakuUpdateBody with the instance and danmaku from
 * state slots 0 and 1, then returns null.
 */
package com.rallerel.oversea.live.scene.barrage;

import org.aspectj.lang.JoinPoint;

import aspectjinternal.ArgConverter;
import aspectjinternal.JoinPointInvoker;
import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class PresenterDanmakuBoolCall extends JoinPointInvoker {
    public PresenterDanmakuBoolCall(Object[] bindObjects) {
        super(bindObjects);
    }

    @Override
    public Object run(Object[] argsChain) {
        // Slot 2 holds the boolean as an Object, and ArgConverter.booleanValue unboxes it to the
        // primitive the method takes. Slot 3 is the join point.
        LiveBarragePresenter$1.danmakuUpdateBody((LiveBarragePresenter$1) state[0], (BaseDanmaku) state[1],
                ArgConverter.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
