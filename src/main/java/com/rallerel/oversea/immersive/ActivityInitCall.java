/*
 * Invokes ImmersivePlayActivity.initBody with the activity at args[0] and the JoinPoint at
 * args[1]; invoke returns null, so callers receive no value from it.
 */
package com.rallerel.oversea.immersive;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ActivityInitCall extends JoinPointInvoker {
    public ActivityInitCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] runArgs) throws Throwable {
        ImmersivePlayActivity.initBody((ImmersivePlayActivity) args[0], (JoinPoint) args[1]);
        return null;
    }
}
