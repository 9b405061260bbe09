/*
 * Runs ImmersivePlayActivity.startBody on the activity at args[0] with the JoinPoint at args[1];
 * invoke declares Throwable, so checked failures can propagate to the caller.
 */
package com.rallerel.oversea.immersive;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ActivityStartCall extends JoinPointInvoker {
    public ActivityStartCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] runArgs) throws Throwable {
        ImmersivePlayActivity.startBody((ImmersivePlayActivity) args[0], (JoinPoint) args[1]);
        return null;
    }
}
