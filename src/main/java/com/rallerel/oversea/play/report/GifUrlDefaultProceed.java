package com.rallerel.oversea.play.report;

import aop.AdviceBase;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code VodBigDataReportHelper.getBigDataOfflineHeartBeatData}: runs its body,
 * {@code buildOfflineParams}, with the state the woven method packs, in order: the
 * VodBigDataReportHelper, videoPT, exCpn, isVerticalVod, the join point.
 */
public class GifUrlDefaultProceed extends AdviceBase {
    public GifUrlDefaultProceed(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return VodBigDataReportHelper.buildOfflineParams((VodBigDataReportHelper) st[0], Conversions.intValue(st[1]), (String) st[2], Conversions.booleanValue(st[3]), (JoinPoint) st[4]);
    }
}
