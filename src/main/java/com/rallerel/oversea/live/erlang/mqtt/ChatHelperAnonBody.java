/*
 * AspectJ around-advice closure: when the advice proceeds, run replays the stored call into the
 * woven onSuccess body of ErlangMqttChatHelper$1.
 */
package com.rallerel.oversea.live.erlang.mqtt;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatHelperAnonBody extends AroundClosure {
    public ChatHelperAnonBody(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Reads only state, which the constructor filled in the order receiver, message, join
        // point; run's own args go unused.
        ErlangMqttChatHelper$1._WithTcr_onSuccess((ErlangMqttChatHelper$1) state[0], (ErlangLiveMqttMessage) state[1], (JoinPoint) state[2]);
        return null;
    }
}
