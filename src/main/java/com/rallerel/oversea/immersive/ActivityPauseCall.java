/*
 * Forwards to ImmersivePlayActivity.pauseBody using the activity stored at args[0] and the
 * JoinPoint at args[1]; invoke declares no checked exceptions.
 */
package com.rallerel.oversea.immersive;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ActivityPauseCall extends JoinPointInvoker {
    public ActivityPauseCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] runArgs) {
        ImmersivePlayActivity.pauseBody((ImmersivePlayActivity) args[0], (JoinPoint) args[1]);
        return null;
    }
}
