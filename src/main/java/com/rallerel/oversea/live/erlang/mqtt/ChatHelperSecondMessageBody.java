/*
 * AspectJ closure that lets around advice proceed into the stored dispatchMessage body of
 * ErlangMqttChatHelper.
 */
package com.rallerel.oversea.live.erlang.mqtt;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatHelperSecondMessageBody extends AroundClosure {
    public ChatHelperSecondMessageBody(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // state holds the helper, the message and the join point, in that order.
        ErlangMqttChatHelper._WithTcr_dispatchMessage((ErlangMqttChatHelper) state[0], (ErlangLiveMqttMessage) state[1], (JoinPoint) state[2]);
        return null;
    }
}
