/*
 * Runs showNotification's body: unboxes isPlaying from args[1] and changeCoverImage from args[2],
 * as showNotification packs them, and calls applyShowNotification, which reuses the cached cover
 * or starts a new load.
 */
package com.rallerel.oversea.ralnotix.notification;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ShowNotificationInvoker extends JoinPointInvoker {
    public ShowNotificationInvoker(Object[] args) {
        super(args);
    }
    @Override
    public Object invoke(Object[] argsArray) {
        MgMusicNotification mgMusicNotification = (MgMusicNotification) args[0];
        boolean z = ArgConverter.unboxBoolean(args[1]);
        boolean z2 = ArgConverter.unboxBoolean(args[2]);
        JoinPoint joinPoint = (JoinPoint) args[3];

        MgMusicNotification.applyShowNotification(mgMusicNotification, z,z2,joinPoint);
        return null;
    }
}
