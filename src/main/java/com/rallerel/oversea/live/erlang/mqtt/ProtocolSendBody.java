/*
 * AspectJ closure that replays the stored dispatchMessage call of ErlangLiveMqttProtocolController
 * when the around advice proceeds.
 */
package com.rallerel.oversea.live.erlang.mqtt;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ProtocolSendBody extends AroundClosure {
    public ProtocolSendBody(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // The boolean argument is boxed in state[2], and Conversions.booleanValue unboxes it
        // before the call.
        ErlangLiveMqttProtocolController._WithTcr_dispatchMessage((ErlangLiveMqttProtocolController) state[0], (ErlangLiveMqttMessage) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
