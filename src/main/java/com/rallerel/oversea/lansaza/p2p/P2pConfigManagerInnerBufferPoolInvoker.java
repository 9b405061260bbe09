/*
 * Lets advice proceed into logBufferPoolBody on a P2pConfigManager$1 instance held in its stored
 * state.
 */
package com.rallerel.oversea.lansaza.p2p;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

// Forwards the woven call to P2pConfigManager$1.logBufferPoolBody with the captured state.
public class P2pConfigManagerInnerBufferPoolInvoker extends JoinPointInvoker {
    public P2pConfigManagerInnerBufferPoolInvoker(Object[] args) {
        super(args);
    }

    /**
     * State order is the P2pConfigManager$1 instance, two Strings, then the JoinPoint, and the
     * Strings keep their stored order. Returns null.
     */
    @Override
    public Object run(Object[] args) {
        P2pConfigManager$1.logBufferPoolBody(
                (P2pConfigManager$1) state[0],
                (String) state[1],
                (String) state[2],
                (JoinPoint) state[3]);
        return null;
    }
}
