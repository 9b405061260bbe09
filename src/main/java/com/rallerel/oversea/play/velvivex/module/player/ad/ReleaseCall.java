/*
 * Runs finishAdLoader's body by passing state[0] as the helper and state[1] as the join point to
 * NbPlayerFloatAdHelper.releaseResources.
 */
package com.rallerel.oversea.play.velvivex.module.player.ad;

import runtime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ReleaseCall extends JoinPointInvoker {
    public ReleaseCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        NbPlayerFloatAdHelper.releaseResources((NbPlayerFloatAdHelper) state[0], (JoinPoint) state[1]);
        return null;
    }
}
