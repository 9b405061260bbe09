/*
 * Replays a captured P2pConfigManager.saveConfigToSp call for woven advice.
 */
package com.rallerel.oversea.lansaza.p2p;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

// Forwards the woven call to P2pConfigManager.saveConfigToSp with the captured state.
public class P2pConfigManagerSaveConfigInvoker extends JoinPointInvoker {
    public P2pConfigManagerSaveConfigInvoker(Object[] args) {
        super(args);
    }

    /**
     * Slots are receiver, two Strings passed in stored order, and the JoinPoint. The args
     * parameter is ignored and null is returned.
     */
    @Override
    public Object run(Object[] args) {
        P2pConfigManager.saveConfigToSp(
                (P2pConfigManager) state[0],
                (String) state[1],
                (String) state[2],
                (JoinPoint) state[3]);
        return null;
    }
}
