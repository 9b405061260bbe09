/*
 * Replays a captured P2pManager.initP2pWithStoredConfig call when woven advice proceeds.
 */
package com.rallerel.oversea.lansaza.p2p;

import android.content.Context;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

// Forwards the woven call to P2pManager.initP2pWithStoredConfig with the captured state.
public class P2pManagerInitWithStoredConfigInvoker extends JoinPointInvoker {
    public P2pManagerInitWithStoredConfigInvoker(Object[] args) {
        super(args);
    }

    /**
     * Slots are receiver, Context and JoinPoint. Declaring Throwable lets checked exceptions from
     * the target reach the advice unchanged. Returns null.
     */
    @Override
    public Object run(Object[] args) throws Throwable {
        P2pManager.initP2pWithStoredConfig(
                (P2pManager) state[0],
                (Context) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
