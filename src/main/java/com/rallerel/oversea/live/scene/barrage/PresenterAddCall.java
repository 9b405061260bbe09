/*
 * Closure that passes the LiveBarragePresenter$1 instance, a BaseDanmaku and the join point, from
 * state slots 0 to 2, to LiveBarragePresenter$1.danmakuAddBody, then returns null.
 */
package com.rallerel.oversea.live.scene.barrage;

import org.aspectj.lang.JoinPoint;

import aspectjinternal.JoinPointInvoker;
import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class PresenterAddCall extends JoinPointInvoker {
    public PresenterAddCall(Object[] bindObjects) {
        super(bindObjects);
    }

    @Override
    public Object run(Object[] argsChain) {
        LiveBarragePresenter$1.danmakuAddBody((LiveBarragePresenter$1) state[0], (BaseDanmaku) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
