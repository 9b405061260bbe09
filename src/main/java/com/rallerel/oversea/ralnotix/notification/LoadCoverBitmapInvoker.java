/*
 * Runs loadCoverBitmap's body: unpacks the notification, the boxed playing flag and the join point
 * that loadCoverBitmap packs, then starts the cover load in loadCoverWithGlide.
 */
package com.rallerel.oversea.ralnotix.notification;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LoadCoverBitmapInvoker extends JoinPointInvoker {
    public LoadCoverBitmapInvoker(Object[] args) {
        super(args);
    }
    @Override
    public Object invoke(Object[] argsArray) {
        MgMusicNotification mgMusicNotification = (MgMusicNotification) args[0];
        boolean z = ArgConverter.unboxBoolean(args[1]);
        JoinPoint joinPoint = (JoinPoint) args[2];

        MgMusicNotification.loadCoverWithGlide(mgMusicNotification,z,joinPoint);

        // Null because loadCoverBitmap returns void and the load may finish later.
        return null;
    }
}
