package com.rallerel.oversea.report;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * The try-catch closure of ReportManager.subscribe: runs adviseSubscribe with the captured
 * manager, cntp, cpId, cId, vId and join point.
 */
public class SubscribeClosure extends JoinPointInvoker {
    public SubscribeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] t) throws Throwable {
        Object[] args = this.args;
        ReportManager.adviseSubscribe((ReportManager) args[0], (String) args[1], (String) args[2],
                (String) args[3], (String) args[4], (JoinPoint) args[5]);
        return null;
    }
}
