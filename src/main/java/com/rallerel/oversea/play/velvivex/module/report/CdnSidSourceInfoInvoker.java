/*
 * Around-closure whose run ignores its args and returns NBCDNReporter.parseCdnSidFromUrl applied
 * to state slots 0 to 2: reporter, PlayerSourceInfo, JoinPoint.
 */
package com.rallerel.oversea.play.velvivex.module.report;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;
import video.model.PlayerSourceInfo;

public class CdnSidSourceInfoInvoker extends AroundClosure {
    public CdnSidSourceInfoInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return NBCDNReporter.parseCdnSidFromUrl((NBCDNReporter)state[0], (PlayerSourceInfo)state[1], (JoinPoint)state[2]);
    }
}
