/*
 * AspectJ closure that replays the stored onTokenReceived call of MqttHttpCallback, with the
 * received token data, when the around advice proceeds.
 */
package com.rallerel.oversea.live.erlang.mqtt;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveMqttTokenData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatHelperHttpCallbackBody extends AroundClosure {
    public ChatHelperHttpCallbackBody(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // The state order is callback instance, token data, join point; run reads only state.
        ErlangMqttChatHelper.MqttHttpCallback._WithTcr_onTokenReceived((ErlangMqttChatHelper.MqttHttpCallback) state[0], (ErlangLiveMqttTokenData) state[1], (JoinPoint) state[2]);
        return null;
    }
}
