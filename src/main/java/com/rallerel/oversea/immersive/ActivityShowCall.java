/*
 * Forwards to ImmersivePlayActivity.showBody with the activity at args[0] and the JoinPoint at
 * args[1], returning null after the call completes.
 */
package com.rallerel.oversea.immersive;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ActivityShowCall extends JoinPointInvoker {
    public ActivityShowCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] runArgs) {
        ImmersivePlayActivity.showBody((ImmersivePlayActivity) args[0], (JoinPoint) args[1]);
        return null;
    }
}
