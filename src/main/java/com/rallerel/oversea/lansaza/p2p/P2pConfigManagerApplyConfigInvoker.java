/*
 * Holds a captured P2pConfigManager.applyConfigWithInit call so woven advice can run the body on
 * demand.
 */
package com.rallerel.oversea.lansaza.p2p;

import android.content.Context;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

// Forwards the woven call to P2pConfigManager.applyConfigWithInit with the captured state.
public class P2pConfigManagerApplyConfigInvoker extends JoinPointInvoker {
    public P2pConfigManagerApplyConfigInvoker(Object[] args) {
        super(args);
    }

    /**
     * Reads state as receiver, Context, P2PConfig and JoinPoint, in that order. A mismatched slot
     * fails with ClassCastException, and anything the target throws passes through the throws
     * clause. Returns null.
     */
    @Override
    public Object run(Object[] args) throws Throwable {
        P2pConfigManager.applyConfigWithInit(
                (P2pConfigManager) state[0],
                (Context) state[1],
                (P2pConfigManager.P2PConfig) state[2],
                (JoinPoint) state[3]);
        return null;
    }
}
