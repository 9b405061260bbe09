/*
 * Closure whose run calls LiveBarragePresenter.initBody with the presenter and join point stored
 * in state, and returns null once that call completes.
 */
package com.rallerel.oversea.live.scene.barrage;

import org.aspectj.lang.JoinPoint;

import aspectjinternal.JoinPointInvoker;

public class PresenterInitCall extends JoinPointInvoker {
    public PresenterInitCall(Object[] bindObjects) {
        super(bindObjects);
    }

    @Override
    public Object run(Object[] argsChain) throws Throwable {
        LiveBarragePresenter.initBody((LiveBarragePresenter) state[0], (JoinPoint) state[1]);
        return null;
    }
}
