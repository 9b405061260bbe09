/*
 * Calls ImmersivePlayerManager.switchToLandscape with the manager at args[0] and the JoinPoint at
 * args[1]; invoke returns null and declares Throwable for failures.
 */
package com.rallerel.oversea.immersive;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class PlayerManagerLandscapeCall extends JoinPointInvoker {
    public PlayerManagerLandscapeCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] runArgs) throws Throwable {
        ImmersivePlayerManager.switchToLandscape((ImmersivePlayerManager) args[0], (JoinPoint) args[1]);
        return null;
    }
}
