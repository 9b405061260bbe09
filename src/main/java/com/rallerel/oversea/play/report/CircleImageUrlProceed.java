package com.rallerel.oversea.play.report;

import aop.AdviceBase;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code VodBigDataReportHelper.getPlaySpeedEndData}: runs its body,
 * {@code buildPlaySpeedEnd}, with the state the woven method packs, in order: the
 * VodBigDataReportHelper, exCpn, isVerticalVod, the join point.
 */
public class CircleImageUrlProceed extends AdviceBase {
    public CircleImageUrlProceed(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return VodBigDataReportHelper.buildPlaySpeedEnd((VodBigDataReportHelper) st[0], (String) st[1], Conversions.booleanValue(st[2]), (JoinPoint) st[3]);
    }
}
