/*
 * Forwards the stored args (manager, String event id, join point) to MGDCManager.dispatchOnEvent;
 * the array passed to invoke is ignored and the result is null.
 */
package com.rallerel.oversea.report;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class MgdcManagerStringEventIdInvoker extends JoinPointInvoker {
    public MgdcManagerStringEventIdInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] t) {

        MGDCManager.dispatchOnEvent((MGDCManager) args[0], (String) args[1], (JoinPoint) args[2]);
        return null;
    }
}
