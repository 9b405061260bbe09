/*
 * Around closure that passes state slot 0, the ImmersivePlayerManager, and slot 1, the JoinPoint,
 * to releaseResources. run returns null and may throw Throwable.
 */
package com.rallerel.oversea.immersive;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImmersivePlayerManagerReleaseResourcesInvoker extends AroundClosure {
    public ImmersivePlayerManagerReleaseResourcesInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ImmersivePlayerManager.releaseResources((ImmersivePlayerManager) state[0], (JoinPoint) state[1]);
        return null;
    }
}
