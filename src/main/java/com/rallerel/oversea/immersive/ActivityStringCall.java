/*
 * Forwards to ImmersivePlayActivity.handleTextBody with the activity at args[0], the String at
 * args[1] and the JoinPoint at args[2], then returns null.
 */
package com.rallerel.oversea.immersive;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ActivityStringCall extends JoinPointInvoker {
    public ActivityStringCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] runArgs) {
        ImmersivePlayActivity.handleTextBody((ImmersivePlayActivity) args[0], (String) args[1], (JoinPoint) args[2]);
        return null;
    }
}
