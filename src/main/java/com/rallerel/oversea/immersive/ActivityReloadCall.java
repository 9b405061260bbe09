/*
 * Forwards to ImmersivePlayActivity.reloadBody, casting args[0] to the activity and args[1] to
 * JoinPoint, and returns null once it finishes.
 */
package com.rallerel.oversea.immersive;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ActivityReloadCall extends JoinPointInvoker {
    public ActivityReloadCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] runArgs) {
        ImmersivePlayActivity.reloadBody((ImmersivePlayActivity) args[0], (JoinPoint) args[1]);
        return null;
    }
}
