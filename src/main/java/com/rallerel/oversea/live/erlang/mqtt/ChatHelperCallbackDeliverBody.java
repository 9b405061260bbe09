/*
 * AspectJ closure that lets around advice proceed into the stored messageArrived body of the inner
 * MQTT callback.
 */
package com.rallerel.oversea.live.erlang.mqtt;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class ChatHelperCallbackDeliverBody extends AroundClosure {
    public ChatHelperCallbackDeliverBody(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // The state order is receiver, topic, MqttMessage, join point; anything the body throws
        // passes out through run, which declares Throwable.
        ErlangMqttChatHelper.InnerMqttMessageCallback._WithTcr_messageArrived((ErlangMqttChatHelper.InnerMqttMessageCallback) state[0], (String) state[1], (MqttMessage) state[2], (JoinPoint) state[3]);
        return null;
    }
}
