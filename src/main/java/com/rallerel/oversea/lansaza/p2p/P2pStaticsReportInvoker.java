package com.rallerel.oversea.lansaza.p2p;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

// Forwards the woven call to P2pStaticsReporter.postErrorInternal with the captured state.
public class P2pStaticsReportInvoker extends JoinPointInvoker {
    public P2pStaticsReportInvoker(Object[] args) {
        super(args);
    }

    /**
     * Expects state as [int-convertible value, String, JoinPoint], with no receiver slot because
     * postErrorInternal is called statically. Always returns null.
     */
    @Override
    public Object run(Object[] args) {
        P2pStaticsReporter.postErrorInternal(
                ArgConverter.intValue(state[0]),
                (String) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
