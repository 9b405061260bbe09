package com.rallerel.oversea.play.velvivex.module.report;

import org.aspectj.lang.JoinPoint;

public class GetAssetSourceOrDefaultInvoker extends b80.a_2 {
    public GetAssetSourceOrDefaultInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        Object[] state = this.a;
        // Returns the reporter's value as is. Expects the reporter in slot 0 and the JoinPoint in
        // slot 1.
        return NBBigDataReporter.getAssetSourceOrDefault((NBBigDataReporter)state[0], (JoinPoint)state[1]);
    }
}
