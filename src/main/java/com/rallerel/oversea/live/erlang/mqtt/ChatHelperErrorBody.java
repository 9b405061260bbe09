/*
 * AspectJ closure that lets around advice proceed into the stored onError body of
 * ErlangMqttChatHelper$1.
 */
package com.rallerel.oversea.live.erlang.mqtt;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ChatHelperErrorBody extends AroundClosure {
    public ChatHelperErrorBody(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The two int arguments sit boxed in state[2] and state[3], and Conversions.intValue
        // unboxes them before the call.
        ErlangMqttChatHelper$1._WithTcr_onError((ErlangMqttChatHelper$1) state[0], (ErlangLiveMqttMessage) state[1], Conversions.intValue(state[2]), Conversions.intValue(state[3]), (String) state[4], (Throwable) state[5], (JoinPoint) state[6]);
        return null;
    }
}
