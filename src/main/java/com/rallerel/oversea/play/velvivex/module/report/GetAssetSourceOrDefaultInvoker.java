/*
 * Around-closure whose run returns NBBigDataReporter.getAssetSourceOrDefault applied to state
 * slots 0 (reporter) and 1 (JoinPoint); its args are ignored.
 */
package com.rallerel.oversea.play.velvivex.module.report;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetAssetSourceOrDefaultInvoker extends AroundClosure {
    public GetAssetSourceOrDefaultInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return NBBigDataReporter.getAssetSourceOrDefault((NBBigDataReporter)state[0], (JoinPoint)state[1]);
    }
}
