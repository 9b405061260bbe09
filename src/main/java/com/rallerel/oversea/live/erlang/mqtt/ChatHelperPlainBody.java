/*
 * AspectJ closure that replays the stored stop call of ErlangMqttChatHelper when the around advice
 * proceeds.
 */
package com.rallerel.oversea.live.erlang.mqtt;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatHelperPlainBody extends AroundClosure {
    public ChatHelperPlainBody(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // state holds only the receiver and the join point.
        ErlangMqttChatHelper._WithTcr_stop((ErlangMqttChatHelper) state[0], (JoinPoint) state[1]);
        return null;
    }
}
