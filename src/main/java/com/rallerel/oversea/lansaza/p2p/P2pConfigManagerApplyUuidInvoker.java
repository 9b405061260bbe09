/*
 * Lets woven advice run P2pConfigManager.applyUuid later from a stored argument array.
 */
package com.rallerel.oversea.lansaza.p2p;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

// Forwards the woven call to P2pConfigManager.applyUuid with the captured state.
public class P2pConfigManagerApplyUuidInvoker extends JoinPointInvoker {
    public P2pConfigManagerApplyUuidInvoker(Object[] args) {
        super(args);
    }

    /**
     * Casts state to receiver, String and JoinPoint. The args parameter is unused and the result
     * is always null.
     */
    @Override
    public Object run(Object[] args) {
        P2pConfigManager.applyUuid(
                (P2pConfigManager) state[0],
                (String) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
