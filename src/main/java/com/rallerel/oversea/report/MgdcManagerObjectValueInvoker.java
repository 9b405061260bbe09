/*
 * Replays MGDCManager.dispatchRegisterDSource from the stored args in the order manager, uncast
 * value, join point; invoke's parameter is unused and null is returned.
 */
package com.rallerel.oversea.report;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class MgdcManagerObjectValueInvoker extends JoinPointInvoker {
    public MgdcManagerObjectValueInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] t) {

        MGDCManager.dispatchRegisterDSource((MGDCManager) args[0], args[1], (JoinPoint) args[2]);
        return null;
    }
}
