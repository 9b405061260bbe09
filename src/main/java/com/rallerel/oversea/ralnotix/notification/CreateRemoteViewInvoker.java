/*
 * Runs createRemoteView's body under the try-catch aspect: unpacks the notification, the boxed
 * playing flag, the cover bitmap and the join point, and returns the RemoteViews from
 * buildRemoteView.
 */
package com.rallerel.oversea.ralnotix.notification;

import android.graphics.Bitmap;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class CreateRemoteViewInvoker extends JoinPointInvoker {
    public CreateRemoteViewInvoker(Object[] args) {
        super(args);
    }
    @Override
    public Object invoke(Object[] argsArray) {
        MgMusicNotification mgMusicNotification = (MgMusicNotification) args[0];
        // createRemoteView boxes isPlaying to fit the Object array, so it is unboxed here.
        boolean z = ArgConverter.unboxBoolean(args[1]);
        Bitmap bitmap = (Bitmap) args[2];
        JoinPoint joinPoint = (JoinPoint) args[3];

        return MgMusicNotification.buildRemoteView(mgMusicNotification, z,bitmap,joinPoint);

    }
}
