/*
 * Replays a captured P2pManager.applyP2pMode call from its stored arguments.
 */
package com.rallerel.oversea.lansaza.p2p;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

// Forwards the woven call to P2pManager.applyP2pMode with the captured state.
public class P2pManagerApplyModeInvoker extends JoinPointInvoker {
    public P2pManagerApplyModeInvoker(Object[] args) {
        super(args);
    }

    /**
     * Same layout as the enabled invoker: receiver, boolean from ArgConverter, JoinPoint. The args
     * parameter is unused and null is returned.
     */
    @Override
    public Object run(Object[] args) {
        P2pManager.applyP2pMode(
                (P2pManager) state[0],
                ArgConverter.booleanValue(state[1]),
                (JoinPoint) state[2]);
        return null;
    }
}
