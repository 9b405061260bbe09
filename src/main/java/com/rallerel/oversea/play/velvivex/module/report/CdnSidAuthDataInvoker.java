/*
 * Around-closure whose run ignores its args and returns NBCDNReporter.parseCdnSidFromPlayUrl
 * applied to state slots 0 to 2: reporter, VideoAuthRespData, JoinPoint.
 */
package com.rallerel.oversea.play.velvivex.module.report;

import org.aspectj.lang.JoinPoint;

import app.model2.VideoAuthRespData;
import org.aspectj.runtime.internal.AroundClosure;

public class CdnSidAuthDataInvoker extends AroundClosure {
    public CdnSidAuthDataInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        return NBCDNReporter.parseCdnSidFromPlayUrl((NBCDNReporter)state[0], (VideoAuthRespData)state[1], (JoinPoint)state[2]);
    }
}
