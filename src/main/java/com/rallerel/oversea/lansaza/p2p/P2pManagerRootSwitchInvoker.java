/*
 * Runs the captured P2pManager.isRootSwitchOn call and returns its answer to woven advice.
 */
package com.rallerel.oversea.lansaza.p2p;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

// Forwards the woven call to P2pManager.isRootSwitchOn with the captured state.
public class P2pManagerRootSwitchInvoker extends JoinPointInvoker {
    public P2pManagerRootSwitchInvoker(Object[] args) {
        super(args);
    }

    /**
     * The primitive boolean result is boxed by ArgConverter.booleanObject, because run must return
     * an Object.
     */
    @Override
    public Object run(Object[] args) {
        return ArgConverter.booleanObject(P2pManager.isRootSwitchOn(
                (P2pManager) state[0],
                (JoinPoint) state[1]));
    }
}
