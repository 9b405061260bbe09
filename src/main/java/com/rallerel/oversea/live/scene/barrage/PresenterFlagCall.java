/*
 * Closure that unboxes the boolean in state slot 1 with ArgConverter.booleanValue. It passes that
 * value, with the presenter and join point, to LiveBarragePresenter.setFlagBody.
 */
package com.rallerel.oversea.live.scene.barrage;

import org.aspectj.lang.JoinPoint;

import aspectjinternal.ArgConverter;
import aspectjinternal.JoinPointInvoker;

public class PresenterFlagCall extends JoinPointInvoker {
    public PresenterFlagCall(Object[] bindObjects) {
        super(bindObjects);
    }

    @Override
    public Object run(Object[] argsChain) throws Throwable {
        LiveBarragePresenter.setFlagBody((LiveBarragePresenter) state[0], ArgConverter.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
