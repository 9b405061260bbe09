/*
 * Runs setAudioInfo's body: unpacks the notification, music name, singers and cover URL, in the
 * order setAudioInfo packs them, and passes them to applyAudioInfo, which stores them without
 * drawing anything.
 */
package com.rallerel.oversea.ralnotix.notification;

import aopruntime.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class SetAudioInfoInvoker extends JoinPointInvoker {
    public SetAudioInfoInvoker(Object[] args) {
        super(args);
    }
    @Override
    public Object invoke(Object[] argsArray) {
        MgMusicNotification mgMusicNotification = (MgMusicNotification) args[0];
        String str = (String) args[1];
        String str2 = (String) args[2];
        String str3 = (String) args[3];
        JoinPoint joinPoint = (JoinPoint) args[4];

        MgMusicNotification.applyAudioInfo(mgMusicNotification,str,str2,str3,joinPoint);
        return null;
    }
}
