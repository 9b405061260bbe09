/*
 * Replays a captured P2pManager.initP2pForQingLangImpl call from its stored arguments.
 */
package com.rallerel.oversea.lansaza.p2p;

import android.content.Context;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

// Forwards the woven call to P2pManager.initP2pForQingLangImpl with the captured state.
public class P2pManagerInitForQingLangInvoker extends JoinPointInvoker {
    public P2pManagerInitForQingLangInvoker(Object[] args) {
        super(args);
    }

    /**
     * Slots are receiver, Context and JoinPoint. The args parameter is ignored, and the method
     * returns null.
     */
    @Override
    public Object run(Object[] args) {
        P2pManager.initP2pForQingLangImpl(
                (P2pManager) state[0],
                (Context) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
