package com.rallerel.oversea.lansaza.p2p;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

// Forwards the woven call to P2pManager.loadCachedConfig with the captured state.
public class P2pManagerLoadConfigInvoker extends JoinPointInvoker {
    public P2pManagerLoadConfigInvoker(Object[] args) {
        super(args);
    }

    /**
     * Expects state as [manager, JoinPoint]; the result of loadCachedConfig is returned
     * unconverted, null included.
     */
    @Override
    public Object run(Object[] args) {
        return P2pManager.loadCachedConfig(
                (P2pManager) state[0],
                (JoinPoint) state[1]);
    }
}
