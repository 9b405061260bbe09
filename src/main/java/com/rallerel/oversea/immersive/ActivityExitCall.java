/*
 * Runs ImmersivePlayActivity.exitBody on the activity at args[0] with the JoinPoint at args[1];
 * invoke always returns null and lets any Throwable pass through.
 */
package com.rallerel.oversea.immersive;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ActivityExitCall extends JoinPointInvoker {
    public ActivityExitCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] runArgs) throws Throwable {
        ImmersivePlayActivity.exitBody((ImmersivePlayActivity) args[0], (JoinPoint) args[1]);
        return null;
    }
}
