/*
 * Runs ImmersivePlayActivity.prepareMediaBody for the activity at args[0] with the JoinPoint at
 * args[1], then returns null to the caller.
 */
package com.rallerel.oversea.immersive;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ActivityMediaCall extends JoinPointInvoker {
    public ActivityMediaCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] runArgs) {
        ImmersivePlayActivity.prepareMediaBody((ImmersivePlayActivity) args[0], (JoinPoint) args[1]);
        return null;
    }
}
