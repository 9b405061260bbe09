/*
 * Forwards to ImmersivePlayerManager.showLoadingFrame using the manager stored at args[0] and the
 * JoinPoint at args[1], returning null afterwards.
 */
package com.rallerel.oversea.immersive;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class PlayerManagerLoadingCall extends JoinPointInvoker {
    public PlayerManagerLoadingCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] runArgs) {
        ImmersivePlayerManager.showLoadingFrame((ImmersivePlayerManager) args[0], (JoinPoint) args[1]);
        return null;
    }
}
