/*
 * Casts the three slots packed by updataBigDataReporterRequestInfo back to their types and calls
 * reportBigDataRequest. Returns null because the wrapped method is void.
 */
package com.cyvenor.ui.channel.autoplay.request;

import com.rallerel.player.bean.PlayerSourceInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the body of updataBigDataReporterRequestInfo for the try-catch aspect.
 */
public class BigDataReportClosure extends AroundClosure {
    public BigDataReportClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AutoPlayRequestHelper.reportBigDataRequest((AutoPlayRequestHelper) state[0], (PlayerSourceInfo) state[1], (JoinPoint) state[2]);
        return null;
    }
}
