/*
 * Calls ImmersivePlayActivity.scrollToBody with the activity at args[0], an int read from args[1]
 * by ArgConverter.intValue, and the JoinPoint at args[2]; returns null.
 */
package com.rallerel.oversea.immersive;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ActivityScrollCall extends JoinPointInvoker {
    public ActivityScrollCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] runArgs) {
        ImmersivePlayActivity.scrollToBody((ImmersivePlayActivity) args[0], ArgConverter.intValue(args[1]), (JoinPoint) args[2]);
        return null;
    }
}
