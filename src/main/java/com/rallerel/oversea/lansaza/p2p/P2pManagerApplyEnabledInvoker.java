/*
 * Replays a captured P2pManager.applyP2pEnabled call from its stored arguments.
 */
package com.rallerel.oversea.lansaza.p2p;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

// Forwards the woven call to P2pManager.applyP2pEnabled with the captured state.
public class P2pManagerApplyEnabledInvoker extends JoinPointInvoker {
    public P2pManagerApplyEnabledInvoker(Object[] args) {
        super(args);
    }

    /**
     * ArgConverter turns slot 1 into the boolean flag. Slot 0 must be the P2pManager and slot 2
     * the JoinPoint. Returns null.
     */
    @Override
    public Object run(Object[] args) {
        P2pManager.applyP2pEnabled(
                (P2pManager) state[0],
                ArgConverter.booleanValue(state[1]),
                (JoinPoint) state[2]);
        return null;
    }
}
