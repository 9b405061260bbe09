/*
 * Evaluates ImmersivePlayerManager.isFullscreenMode for the manager at args[0] with the JoinPoint
 * at args[1] and returns the boolean wrapped as an object by ArgConverter.booleanObject.
 */
package com.rallerel.oversea.immersive;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class PlayerManagerFullscreenCall extends JoinPointInvoker {
    public PlayerManagerFullscreenCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] runArgs) {
        return ArgConverter.booleanObject(ImmersivePlayerManager.isFullscreenMode((ImmersivePlayerManager) args[0], (JoinPoint) args[1]));
    }
}
