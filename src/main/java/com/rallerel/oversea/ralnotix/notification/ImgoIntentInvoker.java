/*
 * Unpacks a notification, an Intent, two strings and a join point, in that order, and passes them
 * to ImgoNotification.onApkProgressIntentAdvice, returning null as the advice yields nothing.
 */
package com.rallerel.oversea.ralnotix.notification;

import android.content.Intent;

import aopruntime.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ImgoIntentInvoker extends JoinPointInvoker {
    public ImgoIntentInvoker(Object[] args) {
        super(args);
    }
    @Override
    public Object invoke(Object[] argsArray) {
        // Reads the inherited args field; a differently ordered array fails at these casts.
        ImgoNotification imgoNotification = (ImgoNotification) args[0];
        Intent intent = (Intent) args[1];
        String str = (String) args[2];
        String str2 = (String) args[3];
        JoinPoint joinPoint = (JoinPoint) args[4];

        ImgoNotification.onApkProgressIntentAdvice(imgoNotification, intent, str, str2, joinPoint);

        return null;
    }
}
