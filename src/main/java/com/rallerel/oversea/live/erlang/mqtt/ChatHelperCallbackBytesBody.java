/*
 * AspectJ around-advice closure that replays a stored decodePayload call when the advice proceeds.
 */
package com.rallerel.oversea.live.erlang.mqtt;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatHelperCallbackBytesBody extends AroundClosure {
    public ChatHelperCallbackBytesBody(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // This body returns a value, so the body's result goes back through proceed to the advice.
        return ErlangMqttChatHelper.InnerMqttMessageCallback._WithTcr_decodePayload((byte[]) state[0], (JoinPoint) state[1]);
    }
}
