/*
 * Closure that runs LiveBarragePresenter$1$1.runTaskBody on the instance in state slot 0, passing
 * the join point from slot 1, and returns null.
 */
package com.rallerel.oversea.live.scene.barrage;

import org.aspectj.lang.JoinPoint;

import aspectjinternal.JoinPointInvoker;

public class PresenterTaskCall extends JoinPointInvoker {
    public PresenterTaskCall(Object[] bindObjects) {
        super(bindObjects);
    }

    @Override
    public Object run(Object[] argsChain) {
        LiveBarragePresenter$1$1.runTaskBody((LiveBarragePresenter$1$1) state[0],
                (JoinPoint) state[1]);
        return null;
    }
}
