/*
 * Invokes ImmersivePlayActivity.releaseBody on the activity held at args[0] with the JoinPoint at
 * args[1], returning null and passing any Throwable to the caller.
 */
package com.rallerel.oversea.immersive;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ActivityReleaseCall extends JoinPointInvoker {
    public ActivityReleaseCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] runArgs) throws Throwable {
        ImmersivePlayActivity.releaseBody((ImmersivePlayActivity) args[0], (JoinPoint) args[1]);
        return null;
    }
}
