/*
 * Runs doShowNotification's body: unpacks the notification, the boxed playing flag, the possibly
 * null cover bitmap and the join point, and calls refreshNotification, which rebuilds and posts
 * the layout only while the notification is showing.
 */
package com.rallerel.oversea.ralnotix.notification;

import android.graphics.Bitmap;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class UpdateRemoteViewInvoker extends JoinPointInvoker {
    public UpdateRemoteViewInvoker(Object[] args) {
        super(args);
    }
    @Override
    public Object invoke(Object[] argsArray) {
        MgMusicNotification mgMusicNotification = (MgMusicNotification) args[0];
        boolean z = ArgConverter.unboxBoolean(args[1]);
        Bitmap bitmap = (Bitmap) args[2];
        JoinPoint joinPoint = (JoinPoint) args[3];

        MgMusicNotification.refreshNotification(mgMusicNotification, z,bitmap,joinPoint);

        return null;
    }
}
