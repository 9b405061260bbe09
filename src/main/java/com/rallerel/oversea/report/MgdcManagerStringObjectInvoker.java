/*
 * Replays MGDCManager.dispatchRegisterDSourceWithKey from four stored args: manager, String key,
 * an uncast value object, join point; only args[2] escapes a cast.
 */
package com.rallerel.oversea.report;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class MgdcManagerStringObjectInvoker extends JoinPointInvoker {
    public MgdcManagerStringObjectInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] t) {

        MGDCManager.dispatchRegisterDSourceWithKey((MGDCManager) args[0], (String) args[1], args[2], (JoinPoint) args[3]);
        return null;
    }
}
