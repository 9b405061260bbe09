/*
 * Runs release's body under the try-catch aspect: unpacks the notification and join point that
 * release packs and calls cancelAndRecycleBitmap, which cancels the notification and recycles its
 * cover.
 */
package com.rallerel.oversea.ralnotix.notification;

import aopruntime.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ReleaseNotificationInvoker extends JoinPointInvoker {
    public ReleaseNotificationInvoker(Object[] args) {
        super(args);
    }
    @Override
    public Object invoke(Object[] argsArray) {
        MgMusicNotification mgMusicNotification = (MgMusicNotification) args[0];
        JoinPoint joinPoint1 = (JoinPoint) args[1];

        MgMusicNotification.cancelAndRecycleBitmap(mgMusicNotification, joinPoint1);
        return null;
    }
}
