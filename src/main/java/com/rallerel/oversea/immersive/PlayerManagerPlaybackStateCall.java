/*
 * Runs ImmersivePlayerManager.updatePlaybackState with the manager at args[0] and the JoinPoint at
 * args[1]; invoke returns null and passes any Throwable on to its caller.
 */
package com.rallerel.oversea.immersive;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class PlayerManagerPlaybackStateCall extends JoinPointInvoker {
    public PlayerManagerPlaybackStateCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] runArgs) throws Throwable {
        ImmersivePlayerManager.updatePlaybackState((ImmersivePlayerManager) args[0], (JoinPoint) args[1]);
        return null;
    }
}
