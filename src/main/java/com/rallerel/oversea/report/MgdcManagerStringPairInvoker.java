/*
 * Forwards five stored args to MGDCManager.dispatchRegisterDSourceInScene: manager, two Strings,
 * an uncast object in args[3], then the join point; it returns null.
 */
package com.rallerel.oversea.report;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class MgdcManagerStringPairInvoker extends JoinPointInvoker {
    public MgdcManagerStringPairInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] t) {

        MGDCManager.dispatchRegisterDSourceInScene((MGDCManager) args[0], (String) args[1], (String) args[2], args[3], (JoinPoint) args[4]);
        return null;
    }
}
