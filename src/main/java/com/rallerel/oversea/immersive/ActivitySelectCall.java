/*
 * Invokes ImmersivePlayActivity.selectBody with the activity at args[0], the int produced by
 * ArgConverter.intValue from args[1], and the JoinPoint at args[2]; returns null.
 */
package com.rallerel.oversea.immersive;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ActivitySelectCall extends JoinPointInvoker {
    public ActivitySelectCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] runArgs) {
        ImmersivePlayActivity.selectBody((ImmersivePlayActivity) args[0], ArgConverter.intValue(args[1]), (JoinPoint) args[2]);
        return null;
    }
}
