/*
 * Calls ImmersivePlayerManager.layoutPlayerInContainer with the manager at args[0] and the
 * JoinPoint at args[1]; invoke returns null and declares Throwable.
 */
package com.rallerel.oversea.immersive;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class PlayerManagerStopCall extends JoinPointInvoker {
    public PlayerManagerStopCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] runArgs) throws Throwable {
        ImmersivePlayerManager.layoutPlayerInContainer((ImmersivePlayerManager) args[0], (JoinPoint) args[1]);
        return null;
    }
}
