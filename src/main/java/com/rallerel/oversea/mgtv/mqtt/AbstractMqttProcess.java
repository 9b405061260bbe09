/*
 * Base link of a chain of MQTT message handlers, each bound to one topic. process either handles a
 * message itself or passes it to next, so a message walks the chain until one link accepts it.
 * Handling needs a live activity, a matching topic string, and a message whose runtime class
 * exactly equals the class registered for that topic.
 */
package com.rallerel.oversea.mgtv.mqtt;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.base.RootActivity;
import com.rallerel.oversea.mgtv.mgmqtt.MgMqttUtils;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

public abstract class AbstractMqttProcess<T> {
    public AbstractMqttProcess next;

    public AbstractMqttProcess getNext() {
        return next;
    }

    public void setNext(AbstractMqttProcess next) {
        this.next = next;
    }

    public AbstractMqttProcess(AbstractMqttProcess next) {
        this.next = next;
    }

    @WithTryCatchRuntime
    public void process(String topic, Object msg, RootActivity activity) {
        // A null message or a destroyed or finishing activity stops the walk here, so later links
        // never see it.
        if (msg != null && activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            Class clazz = MgMqttUtils.getTopicClass(topic);
            // Exact class comparison rather than instanceof, so a subclass of the registered type
            // is not handled by this link and moves on.
            if (TextUtils.equals(topic,getTopic()) && msg.getClass() == clazz) {
                // Unchecked cast; the class check above is what keeps it consistent with T.
                handler((T) msg,activity);
            } else if (next != null) {
                next.process(topic,msg,activity);
            }
        }
    }

    public abstract String getTopic();

    public abstract void handler(T msg, @Nullable RootActivity activity);
}
