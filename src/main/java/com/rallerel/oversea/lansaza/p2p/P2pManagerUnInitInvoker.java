package com.rallerel.oversea.lansaza.p2p;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

// Forwards the woven call to P2pManager.unInitP2p with the captured state.
public class P2pManagerUnInitInvoker extends JoinPointInvoker {
    public P2pManagerUnInitInvoker(Object[] args) {
        super(args);
    }

    /**
     * Expects state as [manager, JoinPoint] only. Always returns null because unInitP2p produces
     * nothing.
     */
    @Override
    public Object run(Object[] args) {
        P2pManager.unInitP2p(
                (P2pManager) state[0],
                (JoinPoint) state[1]);
        return null;
    }
}
