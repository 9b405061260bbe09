/*
 * Returns whatever ImmersivePlayerManager.fetchResultBody yields for the manager at args[0] and
 * the JoinPoint at args[1], without conversion, propagating any Throwable.
 */
package com.rallerel.oversea.immersive;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class PlayerManagerResultCall extends JoinPointInvoker {
    public PlayerManagerResultCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] runArgs) throws Throwable {
        return ImmersivePlayerManager.fetchResultBody((ImmersivePlayerManager) args[0], (JoinPoint) args[1]);
    }
}
