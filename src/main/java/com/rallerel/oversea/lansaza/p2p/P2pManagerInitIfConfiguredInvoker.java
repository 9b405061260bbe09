/*
 * Holds a captured P2pManager.initP2pIfConfigured call so woven advice can run it later.
 */
package com.rallerel.oversea.lansaza.p2p;

import android.content.Context;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

// Forwards the woven call to P2pManager.initP2pIfConfigured with the captured state.
public class P2pManagerInitIfConfiguredInvoker extends JoinPointInvoker {
    public P2pManagerInitIfConfiguredInvoker(Object[] args) {
        super(args);
    }

    /**
     * Casts slot 2 to P2pManager.P2pConfig, not the P2pConfigManager.P2PConfig type used
     * elsewhere. Throwable from the target passes through. Returns null.
     */
    @Override
    public Object run(Object[] args) throws Throwable {
        P2pManager.initP2pIfConfigured(
                (P2pManager) state[0],
                (Context) state[1],
                (P2pManager.P2pConfig) state[2],
                (JoinPoint) state[3]);
        return null;
    }
}
