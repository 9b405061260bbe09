/*
 * Holds a captured P2pConfigManager.startP2p call so woven advice can start it when it proceeds.
 */
package com.rallerel.oversea.lansaza.p2p;

import android.content.Context;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

// Forwards the woven call to P2pConfigManager.startP2p with the captured state.
public class P2pConfigManagerStartP2pInvoker extends JoinPointInvoker {
    public P2pConfigManagerStartP2pInvoker(Object[] args) {
        super(args);
    }

    /**
     * Reads receiver, Context, P2PConfig and JoinPoint from state. Declaring Throwable lets the
     * target's checked exceptions reach the advice. Returns null.
     */
    @Override
    public Object run(Object[] args) throws Throwable {
        P2pConfigManager.startP2p(
                (P2pConfigManager) state[0],
                (Context) state[1],
                (P2pConfigManager.P2PConfig) state[2],
                (JoinPoint) state[3]);
        return null;
    }
}
