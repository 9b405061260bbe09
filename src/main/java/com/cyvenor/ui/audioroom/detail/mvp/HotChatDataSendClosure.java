/*
 * Built by AudioLiveHotChatData.sendMsg with the data object, six strings and the join point; its
 * run casts those eight slots back in the same order and calls doSendMsg.
 */
package com.cyvenor.ui.audioroom.detail.mvp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HotChatDataSendClosure extends AroundClosure {
    public HotChatDataSendClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        com.cyvenor.ui.audioroom.detail.mvp.AudioLiveHotChatData.doSendMsg((com.cyvenor.ui.audioroom.detail.mvp.AudioLiveHotChatData) state[0], (String) state[1], (String) state[2], (String) state[3], (String) state[4], (String) state[5], (String) state[6], (JoinPoint) state[7]);
        return null;
    }
}
