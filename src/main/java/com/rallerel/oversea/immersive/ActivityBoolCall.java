/*
 * Replays ImmersivePlayActivity.applyFlagBody from the inherited args array: the activity at index
 * 0, a flag read by ArgConverter.booleanValue at index 1, and the JoinPoint at index 2.
 */
package com.rallerel.oversea.immersive;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ActivityBoolCall extends JoinPointInvoker {
    public ActivityBoolCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] runArgs) {
        ImmersivePlayActivity.applyFlagBody((ImmersivePlayActivity) args[0], ArgConverter.booleanValue(args[1]), (JoinPoint) args[2]);
        return null;
    }
}
