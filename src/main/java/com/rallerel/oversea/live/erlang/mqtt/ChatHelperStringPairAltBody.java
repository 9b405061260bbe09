/*
 * AspectJ closure that replays the stored requestToken call of ErlangMqttChatHelper when the
 * around advice proceeds.
 */
package com.rallerel.oversea.live.erlang.mqtt;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatHelperStringPairAltBody extends AroundClosure {
    public ChatHelperStringPairAltBody(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The two String arguments are state[1] and state[2], in call order.
        ErlangMqttChatHelper._WithTcr_requestToken((ErlangMqttChatHelper) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
