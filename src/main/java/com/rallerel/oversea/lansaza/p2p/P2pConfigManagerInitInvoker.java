/*
 * Runs the captured P2pConfigManager.initFromManager call when woven advice proceeds.
 */
package com.rallerel.oversea.lansaza.p2p;

import android.content.Context;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

// Forwards the woven call to P2pConfigManager.initFromManager with the captured state.
public class P2pConfigManagerInitInvoker extends JoinPointInvoker {
    public P2pConfigManagerInitInvoker(Object[] args) {
        super(args);
    }

    /**
     * Slots are receiver, Context and JoinPoint. Declaring Throwable lets checked exceptions from
     * the target reach the advice unchanged. Returns null.
     */
    @Override
    public Object run(Object[] args) throws Throwable {
        P2pConfigManager.initFromManager(
                (P2pConfigManager) state[0],
                (Context) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
