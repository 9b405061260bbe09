/*
 * Forwards a four-slot state array to ImmersivePlayActivity.switchVideo: the activity, two Strings
 * and the JoinPoint, in that order. run returns null and ignores its args parameter.
 */
package com.rallerel.oversea.immersive;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImmersivePlayActivitySwitchVideoInvoker extends AroundClosure {
    public ImmersivePlayActivitySwitchVideoInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ImmersivePlayActivity.switchVideo((ImmersivePlayActivity) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
