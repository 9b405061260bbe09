/*
 * Runs the captured P2pConfigManager.readConfigFromSp call and hands back its result.
 */
package com.rallerel.oversea.lansaza.p2p;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

// Forwards the woven call to P2pConfigManager.readConfigFromSp with the captured state.
public class P2pConfigManagerReadConfigInvoker extends JoinPointInvoker {
    public P2pConfigManagerReadConfigInvoker(Object[] args) {
        super(args);
    }

    /**
     * Unlike the void-style invokers here, it returns the target's result, so advice that proceeds
     * through it gets the value that was read.
     */
    @Override
    public Object run(Object[] args) {
        return P2pConfigManager.readConfigFromSp(
                (P2pConfigManager) state[0],
                (JoinPoint) state[1]);
    }
}
