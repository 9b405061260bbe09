/*
 * Closure that delivers a LiveChatDataEntity to LiveBarragePresenter.addChatBody, together with
 * the presenter and join point read from state. Anything that method throws propagates; otherwise
 * run returns null.
 */
package com.rallerel.oversea.live.scene.barrage;

import com.rallerel.oversea.live.scene.bean.LiveChatDataEntity;

import org.aspectj.lang.JoinPoint;

import aspectjinternal.JoinPointInvoker;

public class PresenterChatCall extends JoinPointInvoker {
    public PresenterChatCall(Object[] bindObjects) {
        super(bindObjects);
    }

    @Override
    public Object run(Object[] argsChain) throws Throwable {
        LiveBarragePresenter.addChatBody((LiveBarragePresenter) state[0], (LiveChatDataEntity) state[1], (JoinPoint) state[2]);
        return null;
    }
}
