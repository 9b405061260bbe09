/*
 * Replays a captured P2pManager.saveConfigToPrefs call from its stored arguments.
 */
package com.rallerel.oversea.lansaza.p2p;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

// Forwards the woven call to P2pManager.saveConfigToPrefs with the captured state.
public class P2pManagerSaveConfigInvoker extends JoinPointInvoker {
    public P2pManagerSaveConfigInvoker(Object[] args) {
        super(args);
    }

    /**
     * Slots are receiver, two Strings passed in stored order, and the JoinPoint. The args
     * parameter is ignored and null is returned.
     */
    @Override
    public Object run(Object[] args) {
        P2pManager.saveConfigToPrefs(
                (P2pManager) state[0],
                (String) state[1],
                (String) state[2],
                (JoinPoint) state[3]);
        return null;
    }
}
