/*
 * Calls ImmersivePlayerManager.updateDownloadCallbackImpl with the manager from state slot 0 and
 * the join point from slot 1; the run arguments are ignored and null is returned.
 */
package com.rallerel.oversea.immersive;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Runs a woven body of {@link ImmersivePlayerManager} without arguments.
 */
public class PlayerManagerUpdateAspect extends JoinPointInvoker {

    public PlayerManagerUpdateAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ImmersivePlayerManager.updateDownloadCallbackImpl((ImmersivePlayerManager) state[0], (JoinPoint) state[1]);
        return null;
    }
}
