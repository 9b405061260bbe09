/*
 * AspectJ closure that replays the stored connectionLost call of the inner MQTT callback when the
 * around advice proceeds.
 */
package com.rallerel.oversea.live.erlang.mqtt;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatHelperCallbackErrorBody extends AroundClosure {
    public ChatHelperCallbackErrorBody(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // The state order is receiver, cause, join point; run returns null because the body is
        // void.
        ErlangMqttChatHelper.InnerMqttMessageCallback._WithTcr_connectionLost((ErlangMqttChatHelper.InnerMqttMessageCallback) state[0], (Throwable) state[1], (JoinPoint) state[2]);
        return null;
    }
}
