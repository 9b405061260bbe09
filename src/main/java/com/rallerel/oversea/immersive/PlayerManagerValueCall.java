/*
 * Returns the int from ImmersivePlayerManager.resolveIndex, computed for the manager at args[0]
 * with the JoinPoint at args[1], wrapped as an object by ArgConverter.intObject.
 */
package com.rallerel.oversea.immersive;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class PlayerManagerValueCall extends JoinPointInvoker {
    public PlayerManagerValueCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] runArgs) {
        return ArgConverter.intObject(ImmersivePlayerManager.resolveIndex((ImmersivePlayerManager) args[0], (JoinPoint) args[1]));
    }
}
