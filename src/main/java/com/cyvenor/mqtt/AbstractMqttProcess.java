/*
 * A chain of responsibility for MQTT messages. A link handles a message only when the topic equals
 * its getTopic() and the message's runtime class is exactly the class MgMqttUtils maps to that
 * topic. Otherwise it passes the message to next, and a null next ends the chain silently.
 */
package com.cyvenor.mqtt;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.base.RootActivity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.rallerel.oversea.mgtv.mgmqtt.MgMqttUtils;

/**
 * 通用处理流程
 */
public abstract class AbstractMqttProcess<T> {

    private final AbstractMqttProcess next;

    AbstractMqttProcess(AbstractMqttProcess next) {
        this.next = next;
    }

    @WithTryCatchRuntime
    public void process(String topic, Object message, RootActivity activity) {
        // A null message, or a null, destroyed or finishing activity, stops the whole chain here.
        if (message == null || activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        Class msgClz = MgMqttUtils.getTopicClass(topic);
        // This uses exact class equality, so a subclass of the mapped class does not match.
        if (TextUtils.equals(topic, getTopic()) && message.getClass() == msgClz) {
            handler((T) message, activity);
        } else {
            if (next != null) {
                next.process(topic, message, activity);
            }

        }

    }

    abstract void handler(T message, @Nullable RootActivity activity);

    abstract String getTopic();

}
