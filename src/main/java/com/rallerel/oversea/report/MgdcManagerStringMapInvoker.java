/*
 * Forwards the stored args to MGDCManager.dispatchPostEventWithMap as manager, String, raw Map,
 * join point; the casts fix that order, so a reordered args array throws ClassCastException.
 */
package com.rallerel.oversea.report;

import java.util.Map;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class MgdcManagerStringMapInvoker extends JoinPointInvoker {
    public MgdcManagerStringMapInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] t) {

        MGDCManager.dispatchPostEventWithMap((MGDCManager) args[0], (String) args[1], (Map) args[2], (JoinPoint) args[3]);
        return null;
    }
}
