package com.rallerel.oversea.lansaza.p2p;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code PlayP2pHandler.pauseP2pTask}: runs its body,
 * {@code pauseTaskByVidInternal}, with the state the woven method packs, in order: the
 * PlayP2pHandler, vid, definition, the join point.
 */
public class PauseTaskByVidAction extends JoinPointInvoker {
    public PauseTaskByVidAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayP2pHandler.pauseTaskByVidInternal((PlayP2pHandler) st[0], (String) st[1], Conversions.intValue(st[2]), (JoinPoint) st[3]);
        return null;
    }
}
