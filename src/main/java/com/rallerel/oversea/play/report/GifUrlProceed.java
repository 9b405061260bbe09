package com.rallerel.oversea.play.report;

import aop.AdviceBase;
import com.rallerel.imgo.net.RequestParams;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code VodBigDataReportHelper.putFlowData}: runs its body,
 * {@code applyFlowData}, with the state the woven method packs, in order: the
 * VodBigDataReportHelper, params, the join point.
 */
public class GifUrlProceed extends AdviceBase {
    public GifUrlProceed(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        VodBigDataReportHelper.applyFlowData((VodBigDataReportHelper) st[0], (RequestParams) st[1], (JoinPoint) st[2]);
        return null;
    }
}
