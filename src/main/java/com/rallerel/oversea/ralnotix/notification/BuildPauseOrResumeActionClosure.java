/*
 * Unpacks a notification, three strings and a join point from the array and passes them to
 * ImgoNotification.onPauseOrResumeAdvice, returning null since the advice yields no result.
 */
package com.rallerel.oversea.ralnotix.notification;

import aopruntime.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class BuildPauseOrResumeActionClosure extends JoinPointInvoker {
    public BuildPauseOrResumeActionClosure(Object[] args) {
        super(args);
    }
    @Override
    public Object invoke(Object[] argsArray) {
        // Values come from the inherited args field, not argsArray; an array packed in another
        // order fails at these casts.
        ImgoNotification imgoNotification = (ImgoNotification) args[0];
        String str = (String) args[1];
        String str2 = (String) args[2];
        String str3 = (String) args[3];
        JoinPoint joinPoint = (JoinPoint) args[4];

        ImgoNotification.onPauseOrResumeAdvice(imgoNotification,str,str2,str3,joinPoint);

        return null;
    }
}
