/*
 * Wraps another MqttCallback2 and turns raw MQTT payloads into typed objects before passing them
 * on. Subscribe success and failure are forwarded unchanged. onReceive looks up the class
 * registered for the topic through MgMqttUtils.getTopicClass and parses the JSON text into it. It
 * then hands the wrapped callback either that object or null.
 */
package com.rallerel.oversea.mgtv.mgmqtt;

import android.text.TextUtils;

import com.mg.mgdc.interfaces.JsonInterface;

import app.util7.Logger2;

import json.JsonUtils;

public class SubscribeCallbackWrapper implements MqttCallback2 {

    public static final String TAG = "InnerSubscribeCallBack";

    /**
     * May be null; every method checks it before forwarding.
     */
    public MqttCallback2 callback;

    public SubscribeCallbackWrapper(MqttCallback2 callback){
        this.callback = callback;
    }
    @Override
    public void onSubscribeSuccess(String topic) {
        if (callback != null) {
            callback.onSubscribeSuccess(topic);
        }
    }

    @Override
    public void onReceive(String topic, Object message) {
        // A non-String payload is dropped here and the wrapped callback is not told about it.
        if (!(message instanceof String))
            return;
        Class clazz = MgMqttUtils.getTopicClass(topic);
        String strMsg = (String) message;
        Logger2.info(TAG,"onReceive message = "+strMsg);

        JsonInterface msg = null;
        // An empty payload, a topic with no registered class, or a parse error all leave msg null,
        // yet the callback below is still invoked with that null.
        if (!TextUtils.isEmpty(strMsg) && clazz != null) {
            try {
                msg = JsonUtils.fromJson(strMsg, clazz);
            } catch (Throwable e) {
                Logger2.verboseWithThrowable(TAG,"jsonStringToObject error clazz=" + clazz.getName(),e);
            }
        }
        Logger2.info(TAG,"onReceive message to object = "+msg);

        if (callback != null) {
            callback.onReceive(topic,msg);
        }
    }

    @Override
    public void onSubscribeFailure(String topic, String message) {
        if (callback != null) {
            callback.onSubscribeFailure(topic,message);
        }
    }
}
