package com.rallerel.oversea.lansaza.p2p;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code PlayP2pHandler.runP2pTask}: runs its body,
 * {@code runTaskByVidInternal}, with the state the woven method packs, in order: the
 * PlayP2pHandler, vid, definition, the join point.
 */
public class RunTaskByVidAction extends JoinPointInvoker {
    public RunTaskByVidAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return PlayP2pHandler.runTaskByVidInternal((PlayP2pHandler) st[0], (String) st[1], Conversions.intValue(st[2]), (JoinPoint) st[3]);
    }
}
