/*
 * An AspectJ AroundClosure. On run, it hands the receiver, Context, NotificationMessage and
 * JoinPoint held in state, in that order, to JPushMsgReceiver.notificationAroundBody; run ignores
 * its arguments and returns null.
 */
package com.cyvenor.push.repository.jpush;

import android.content.Context;

import cn.jpush.android.api.NotificationMessage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class JPushNotificationAdvice extends AroundClosure {

    public JPushNotificationAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        JPushMsgReceiver.notificationAroundBody((JPushMsgReceiver) state[0],
                (Context) state[1],
                (NotificationMessage) state[2],
                (JoinPoint) state[3]);
        return null;
    }

}
