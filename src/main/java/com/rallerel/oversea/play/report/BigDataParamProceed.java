package com.rallerel.oversea.play.report;

import aop.AdviceBase;
import com.rallerel.imgo.net.RequestParams;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code VodBigDataReportHelper.getBigDataParam}: runs its body,
 * {@code fillBigDataParams}, with the state the woven method packs, in order: the
 * VodBigDataReportHelper, requestParams, exCpn, videoPT, isVerticalVod, the join point.
 */
public class BigDataParamProceed extends AdviceBase {
    public BigDataParamProceed(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return VodBigDataReportHelper.fillBigDataParams((VodBigDataReportHelper) st[0], (RequestParams) st[1], (String) st[2], Conversions.intValue(st[3]), Conversions.booleanValue(st[4]), (JoinPoint) st[5]);
    }
}
