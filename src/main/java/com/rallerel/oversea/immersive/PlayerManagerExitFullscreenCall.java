/*
 * Runs ImmersivePlayerManager.exitFullscreenIfNeeded for the manager at args[0] with the JoinPoint
 * at args[1]; invoke returns null and throws no checked exceptions.
 */
package com.rallerel.oversea.immersive;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class PlayerManagerExitFullscreenCall extends JoinPointInvoker {
    public PlayerManagerExitFullscreenCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] runArgs) {
        ImmersivePlayerManager.exitFullscreenIfNeeded((ImmersivePlayerManager) args[0], (JoinPoint) args[1]);
        return null;
    }
}
