/*
 * Calls ImmersivePlayerManager.applyClipInfo with the manager at args[0], the ClipInfo at args[1]
 * and the JoinPoint at args[2]; invoke returns null and may propagate any Throwable.
 */
package com.rallerel.oversea.immersive;

import weaving.JoinPointInvoker;
import com.rallerel.oversea.immersive.entity.ClipInfo;
import org.aspectj.lang.JoinPoint;

public class PlayerManagerClipCall extends JoinPointInvoker {
    public PlayerManagerClipCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] runArgs) throws Throwable {
        ImmersivePlayerManager.applyClipInfo((ImmersivePlayerManager) args[0], (ClipInfo) args[1], (JoinPoint) args[2]);
        return null;
    }
}
