/*
 * AspectJ around-closure that, when run, calls LiveHotChatPresenter.doSendNormalMsg with the
 * stored presenter, the five strings in slots 1 to 5 and the join point in slot 6, returning null.
 */
package com.cyvenor.ui.liveroom.detail.mvp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LiveHotChatNormalClosure extends AroundClosure {
    public LiveHotChatNormalClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        LiveHotChatPresenter.doSendNormalMsg((LiveHotChatPresenter) state[0], (String) state[1], (String) state[2], (String) state[3], (String) state[4], (String) state[5], (JoinPoint) state[6]);
        return null;
    }
}
