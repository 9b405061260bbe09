/*
 * Wraps another MqttCallback2 and turns each incoming String payload into a JsonInterface object
 * before passing it on, picking the target class from the topic through MgMqttUtils.getTopicClass.
 * Subscribe success and failure are passed straight through, and forwarding is skipped whenever
 * the delegate is null.
 */
package com.rallerel.oversea.mgtv.mgmqtt;

import android.text.TextUtils;

import com.mg.mgdc.interfaces.JsonInterface;

import app.device.Logger;

import json.JsonUtils;

public class MqttCallbackAdapter implements MqttCallback2 {
    public static final String TAG = "InnerSubscribeCallBack";

    public MqttCallback2 delegate;

    public MqttCallbackAdapter(MqttCallback2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onSubscribeSuccess(String topic) {
        if (delegate != null){
            delegate.onSubscribeSuccess(topic);
        }
    }

    @Override
    public void onReceive(String topic, Object message) {
        // Payloads that are not Strings are dropped and never reach the delegate.
        if (!(message instanceof String)) {
            return;
        }
        JsonInterface messageObject = null;
        Class type = MgMqttUtils.getTopicClass(topic);
        Logger.debug(TAG, "onReceive message = " + message);
        // An empty message, a topic with no mapped class, or a parse failure still reaches the
        // delegate, but with a null object.
        if (!TextUtils.isEmpty(((String) message)) && type != null) {
            try {
                messageObject = JsonUtils.fromJson((String) message, type);
            } catch (Throwable throwable) {
                Logger.error(TAG, "jsonStringToObject error clazz=" + type.getName(), throwable);
            }
        }
        Logger.debug(TAG, "onReceive message to object = " + messageObject);
        if (delegate != null){
            delegate.onReceive(topic, messageObject);
        }
    }

    @Override
    public void onSubscribeFailure(String topic, String msg) {
        if (delegate != null){
            delegate.onSubscribeFailure(topic, msg);
        }
    }
}
