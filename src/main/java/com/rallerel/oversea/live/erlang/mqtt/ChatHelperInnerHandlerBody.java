/*
 * AspectJ closure that lets around advice proceed into the stored postMessage body of the chat
 * helper's InnerHandler.
 */
package com.rallerel.oversea.live.erlang.mqtt;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatHelperInnerHandlerBody extends AroundClosure {
    public ChatHelperInnerHandlerBody(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // state holds the handler, the message and the join point, in that order.
        ErlangMqttChatHelper.InnerHandler._WithTcr_postMessage((ErlangMqttChatHelper.InnerHandler) state[0], (ErlangLiveMqttMessage) state[1], (JoinPoint) state[2]);
        return null;
    }
}
