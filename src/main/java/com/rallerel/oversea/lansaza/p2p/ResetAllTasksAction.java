package com.rallerel.oversea.lansaza.p2p;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code PlayP2pHandler.resetAllTasks}: runs its body,
 * {@code resetAllTasksInternal}, with the state the woven method packs, in order: the
 * PlayP2pHandler, the join point.
 */
public class ResetAllTasksAction extends JoinPointInvoker {
    public ResetAllTasksAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayP2pHandler.resetAllTasksInternal((PlayP2pHandler) st[0], (JoinPoint) st[1]);
        return null;
    }
}
