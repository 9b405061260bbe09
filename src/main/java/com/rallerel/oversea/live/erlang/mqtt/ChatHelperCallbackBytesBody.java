package com.rallerel.oversea.live.erlang.mqtt;

import org.aspectj.lang.JoinPoint;

public class ChatHelperCallbackBytesBody extends b80.a_2 {
    public ChatHelperCallbackBytesBody(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        Object[] state = this.a;
        return ErlangMqttChatHelper.InnerMqttMessageCallback._WithTcr_decodePayload((byte[]) state[0], (JoinPoint) state[1]);
    }
}
