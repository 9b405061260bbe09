/*
 * Passes stored arguments to ImmersivePlayActivity.handleFailureBody: the activity at args[0], an
 * int converted from args[1], a String at args[2], an HttpTraceObject at args[3] and the JoinPoint
 * at args[4].
 */
package com.rallerel.oversea.immersive;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;
import com.cyvenor.task.http.HttpTraceObject;
import org.aspectj.lang.JoinPoint;

public class ActivityTraceCall extends JoinPointInvoker {
    public ActivityTraceCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] runArgs) {
        ImmersivePlayActivity.handleFailureBody((ImmersivePlayActivity) args[0], ArgConverter.intValue(args[1]), (String) args[2], (HttpTraceObject) args[3], (JoinPoint) args[4]);
        return null;
    }
}
