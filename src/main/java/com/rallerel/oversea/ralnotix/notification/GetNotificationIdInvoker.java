/*
 * Supplies getNotificationId's result: reads the id through readNotificationId and boxes it,
 * because invoke must return an Object; getNotificationId unboxes it again.
 */
package com.rallerel.oversea.ralnotix.notification;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class GetNotificationIdInvoker extends JoinPointInvoker {
    public GetNotificationIdInvoker(Object[] args) {
        super(args);
    }
    @Override
    public Object invoke(Object[] argsArray) {
        MgMusicNotification mgMusicNotification = (MgMusicNotification) args[0];
        JoinPoint joinPoint = (JoinPoint) args[1];

        return ArgConverter.boxInt(MgMusicNotification.readNotificationId(mgMusicNotification, joinPoint));
    }
}
