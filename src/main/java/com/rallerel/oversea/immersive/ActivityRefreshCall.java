/*
 * Calls ImmersivePlayActivity.refreshBody with the activity at args[0] and the JoinPoint at
 * args[1]; the result of invoke is always null.
 */
package com.rallerel.oversea.immersive;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ActivityRefreshCall extends JoinPointInvoker {
    public ActivityRefreshCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] runArgs) {
        ImmersivePlayActivity.refreshBody((ImmersivePlayActivity) args[0], (JoinPoint) args[1]);
        return null;
    }
}
