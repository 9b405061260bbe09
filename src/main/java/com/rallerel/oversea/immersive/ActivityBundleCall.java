/*
 * Calls ImmersivePlayActivity.createWithStateBody with the activity, Bundle and JoinPoint held at
 * indexes 0 to 2 of the inherited args array; invoke returns null and may propagate Throwable.
 */
package com.rallerel.oversea.immersive;

import android.os.Bundle;
import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ActivityBundleCall extends JoinPointInvoker {
    public ActivityBundleCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] runArgs) throws Throwable {
        ImmersivePlayActivity.createWithStateBody((ImmersivePlayActivity) args[0], (Bundle) args[1], (JoinPoint) args[2]);
        return null;
    }
}
