/*
 * Closure that forwards the presenter and join point held in state to
 * LiveBarragePresenter.releaseBody and returns null. Any throwable from that call propagates.
 */
package com.rallerel.oversea.live.scene.barrage;

import org.aspectj.lang.JoinPoint;

import aspectjinternal.JoinPointInvoker;

public class PresenterReleaseCall extends JoinPointInvoker {
    public PresenterReleaseCall(Object[] bindObjects) {
        super(bindObjects);
    }

    @Override
    public Object run(Object[] argsChain) throws Throwable {
        LiveBarragePresenter.releaseBody((LiveBarragePresenter) state[0], (JoinPoint) state[1]);
        return null;
    }
}
