/*
 * Around closure for ImmersivePlayerManager.attachAndPlay, with state slot 0 as the manager and
 * slot 1 as the JoinPoint. run returns null and declares Throwable, which its callers must handle.
 */
package com.rallerel.oversea.immersive;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImmersivePlayerManagerAttachAndPlayInvoker extends AroundClosure {
    public ImmersivePlayerManagerAttachAndPlayInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ImmersivePlayerManager.attachAndPlay((ImmersivePlayerManager) state[0], (JoinPoint) state[1]);
        return null;
    }
}
