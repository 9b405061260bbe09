/*
 * AspectJ around-closure that, when run, calls LiveHotChatData.doSendMsg with slot 0 as the data
 * object, slots 1 to 6 as the six strings and slot 7 as the join point, returning null.
 */
package com.cyvenor.ui.liveroom.detail.mvp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LiveHotChatDataSendClosure extends AroundClosure {
    public LiveHotChatDataSendClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        LiveHotChatData.doSendMsg((LiveHotChatData) state[0], (String) state[1], (String) state[2], (String) state[3], (String) state[4], (String) state[5], (String) state[6], (JoinPoint) state[7]);
        return null;
    }
}
