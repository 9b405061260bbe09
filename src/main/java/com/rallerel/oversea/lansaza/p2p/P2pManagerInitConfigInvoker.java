/*
 * Runs the captured P2pManager.initP2pConfig call when woven advice proceeds.
 */
package com.rallerel.oversea.lansaza.p2p;

import android.content.Context;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

// Forwards the woven call to P2pManager.initP2pConfig with the captured state.
public class P2pManagerInitConfigInvoker extends JoinPointInvoker {
    public P2pManagerInitConfigInvoker(Object[] args) {
        super(args);
    }

    /**
     * State holds only a Context and the JoinPoint. Unlike the other P2pManager invokers, there is
     * no P2pManager slot. Returns null.
     */
    @Override
    public Object run(Object[] args) {
        P2pManager.initP2pConfig(
                (Context) state[0],
                (JoinPoint) state[1]);
        return null;
    }
}
