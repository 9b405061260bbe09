/*
 * Built by AudioLiveHotChatPresenter.sendNormalMsg with the presenter, five strings and the join
 * point; its run casts the seven slots back in order and calls doSendNormalMsg.
 */
package com.cyvenor.ui.audioroom.detail.mvp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HotChatPresenterNormalClosure extends AroundClosure {
    public HotChatPresenterNormalClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        com.cyvenor.ui.audioroom.detail.mvp.AudioLiveHotChatPresenter.doSendNormalMsg((com.cyvenor.ui.audioroom.detail.mvp.AudioLiveHotChatPresenter) state[0], (String) state[1], (String) state[2], (String) state[3], (String) state[4], (String) state[5], (JoinPoint) state[6]);
        return null;
    }
}
