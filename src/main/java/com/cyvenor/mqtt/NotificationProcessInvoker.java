/*
 * Unpacks the state array this around closure was built with and runs NotificationProcess's
 * advised body with the target, notification entity, activity and join point; run returns null.
 */
package com.cyvenor.mqtt;

import com.rallerel.imgo.base.RootActivity;
import com.cyvenor.mqtt.bean.MqttNotificationEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around closure for the woven body in NotificationProcess.
 */
public class NotificationProcessInvoker extends AroundClosure {

    public NotificationProcessInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The slots are read by position: 0 target, 1 entity, 2 activity, 3 join point. Whoever
        // builds the array must fill it in that order, or a cast fails here.
        NotificationProcess.processAroundBody((NotificationProcess) this.state[0], (MqttNotificationEntity) this.state[1], (RootActivity) this.state[2], (JoinPoint) this.state[3]);
        return null;
    }
}
