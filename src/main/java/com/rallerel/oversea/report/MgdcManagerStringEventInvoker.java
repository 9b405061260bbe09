package com.rallerel.oversea.report;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class MgdcManagerStringEventInvoker extends JoinPointInvoker {
    public MgdcManagerStringEventInvoker(Object[] args) {
        super(args);
    }

    /**
     * Ignores t; args are [0] MGDCManager, [1] String, [2] JoinPoint for dispatchSetH5Url;
     * returns null.
     */
    @Override
    public Object invoke(Object[] t) {

        MGDCManager.dispatchSetH5Url((MGDCManager) args[0], (String) args[1], (JoinPoint) args[2]);
        return null;
    }
}
