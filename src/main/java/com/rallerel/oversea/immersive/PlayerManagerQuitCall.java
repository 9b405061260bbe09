/*
 * Forwards to ImmersivePlayerManager.pauseOnBackground using the manager at args[0] and the
 * JoinPoint at args[1]; invoke always returns null.
 */
package com.rallerel.oversea.immersive;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class PlayerManagerQuitCall extends JoinPointInvoker {
    public PlayerManagerQuitCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] runArgs) {
        ImmersivePlayerManager.pauseOnBackground((ImmersivePlayerManager) args[0], (JoinPoint) args[1]);
        return null;
    }
}
