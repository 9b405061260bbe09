/*
 * Calls ImmersivePlayerManager.queryByIndexBody with the manager at args[0], an int converted from
 * args[1] by ArgConverter.intValue and the JoinPoint at args[2]; invoke returns null.
 */
package com.rallerel.oversea.immersive;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class PlayerManagerQueryCall extends JoinPointInvoker {
    public PlayerManagerQueryCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] runArgs) {
        ImmersivePlayerManager.queryByIndexBody((ImmersivePlayerManager) args[0], ArgConverter.intValue(args[1]), (JoinPoint) args[2]);
        return null;
    }
}
