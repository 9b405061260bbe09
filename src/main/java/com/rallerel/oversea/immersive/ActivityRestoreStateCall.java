/*
 * Calls ImmersivePlayActivity.restoreStateBody with the activity at args[0], the Bundle at args[1]
 * and the JoinPoint at args[2]; a null Bundle element casts without error.
 */
package com.rallerel.oversea.immersive;

import android.os.Bundle;
import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ActivityRestoreStateCall extends JoinPointInvoker {
    public ActivityRestoreStateCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] runArgs) {
        ImmersivePlayActivity.restoreStateBody((ImmersivePlayActivity) args[0], (Bundle) args[1], (JoinPoint) args[2]);
        return null;
    }
}
