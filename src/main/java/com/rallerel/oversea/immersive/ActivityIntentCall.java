/*
 * Passes five stored arguments to ImmersivePlayActivity.activityResultBody: the activity, two ints
 * converted by ArgConverter.intValue from args[1] and args[2], the Intent at args[3] and the
 * JoinPoint at args[4].
 */
package com.rallerel.oversea.immersive;

import android.content.Intent;
import weaving.ArgConverter;
import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ActivityIntentCall extends JoinPointInvoker {
    public ActivityIntentCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] runArgs) {
        ImmersivePlayActivity.activityResultBody((ImmersivePlayActivity) args[0], ArgConverter.intValue(args[1]), ArgConverter.intValue(args[2]), (Intent) args[3], (JoinPoint) args[4]);
        return null;
    }
}
