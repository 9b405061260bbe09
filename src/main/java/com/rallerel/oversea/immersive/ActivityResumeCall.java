/*
 * Runs ImmersivePlayActivity.resumeBody for the activity stored at args[0], passing the JoinPoint
 * at args[1]; invoke always yields null.
 */
package com.rallerel.oversea.immersive;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ActivityResumeCall extends JoinPointInvoker {
    public ActivityResumeCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] runArgs) {
        ImmersivePlayActivity.resumeBody((ImmersivePlayActivity) args[0], (JoinPoint) args[1]);
        return null;
    }
}
