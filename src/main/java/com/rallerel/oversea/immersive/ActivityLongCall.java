/*
 * Calls ImmersivePlayActivity.handleLongBody with the activity at args[0], an int taken from
 * args[1] through ArgConverter.intValue, and the JoinPoint at args[2]; returns null.
 */
package com.rallerel.oversea.immersive;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ActivityLongCall extends JoinPointInvoker {
    public ActivityLongCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] runArgs) {
        ImmersivePlayActivity.handleLongBody((ImmersivePlayActivity) args[0], ArgConverter.intValue(args[1]), (JoinPoint) args[2]);
        return null;
    }
}
