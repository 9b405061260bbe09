package com.rallerel.oversea.live.erlang.mqtt;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveMqttTokenData;

import org.aspectj.lang.JoinPoint;

public class ChatHelperHttpCallbackBody extends b80.a_2 {
    public ChatHelperHttpCallbackBody(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] state = this.a;
        ErlangMqttChatHelper.MqttHttpCallback._WithTcr_onTokenReceived((ErlangMqttChatHelper.MqttHttpCallback) state[0], (ErlangLiveMqttTokenData) state[1], (JoinPoint) state[2]);
        return null;
    }
}
