/*
 * Calls ImmersivePlayActivity.stopBody using the activity held at args[0] and the JoinPoint at
 * args[1]; invoke returns null to its caller.
 */
package com.rallerel.oversea.immersive;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ActivityStopCall extends JoinPointInvoker {
    public ActivityStopCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] runArgs) {
        ImmersivePlayActivity.stopBody((ImmersivePlayActivity) args[0], (JoinPoint) args[1]);
        return null;
    }
}
