/*
 * Calls ImmersivePlayerManager.switchToPortrait for the manager at args[0] with the JoinPoint at
 * args[1]; invoke returns null and declares Throwable.
 */
package com.rallerel.oversea.immersive;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class PlayerManagerYieldCall extends JoinPointInvoker {
    public PlayerManagerYieldCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] runArgs) throws Throwable {
        ImmersivePlayerManager.switchToPortrait((ImmersivePlayerManager) args[0], (JoinPoint) args[1]);
        return null;
    }
}
