/*
 * Runs the body of MgMusicNotification.cancelNotification by unpacking the notification and join
 * point that method packs and calling hideNotification.
 */
package com.rallerel.oversea.ralnotix.notification;

import aopruntime.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ClearNotificationInvoker extends JoinPointInvoker {
    public ClearNotificationInvoker(Object[] args) {
        super(args);
    }
    @Override
    public Object invoke(Object[] argsArray) {
        // Index order must match the {this, joinPoint} array built by cancelNotification.
        MgMusicNotification musicNotification = (MgMusicNotification) args[0];
        JoinPoint joinPoint = (JoinPoint) args[1];

        MgMusicNotification.hideNotification(musicNotification, joinPoint);
        return null;
    }
}
