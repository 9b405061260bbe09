package com.rallerel.oversea.play.report;

import aop.AdviceBase;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code VodBigDataReportHelper.getBigDataHeartBeatData}: runs its body,
 * {@code buildHeartBeatParams}, with the state the woven method packs, in order: the
 * VodBigDataReportHelper, exCpn, videoPT, isVerticalVod, the join point.
 */
public class ScrollInvocation extends AdviceBase {
    public ScrollInvocation(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return VodBigDataReportHelper.buildHeartBeatParams((VodBigDataReportHelper) st[0], (String) st[1], Conversions.intValue(st[2]), Conversions.booleanValue(st[3]), (JoinPoint) st[4]);
    }
}
