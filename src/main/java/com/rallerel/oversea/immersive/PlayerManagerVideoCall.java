/*
 * Forwards to ImmersivePlayerManager.onItemSelected with the manager at args[0], the VideoInfo at
 * args[1] and the JoinPoint at args[2]; returns null and lets any Throwable propagate.
 */
package com.rallerel.oversea.immersive;

import weaving.JoinPointInvoker;
import com.rallerel.oversea.immersive.entity.VideoInfo;
import org.aspectj.lang.JoinPoint;

public class PlayerManagerVideoCall extends JoinPointInvoker {
    public PlayerManagerVideoCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] runArgs) throws Throwable {
        ImmersivePlayerManager.onItemSelected((ImmersivePlayerManager) args[0], (VideoInfo) args[1], (JoinPoint) args[2]);
        return null;
    }
}
