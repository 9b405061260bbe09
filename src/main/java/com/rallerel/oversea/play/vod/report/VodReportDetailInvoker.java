package com.rallerel.oversea.play.vod.report;

import org.aspectj.lang.JoinPoint;

public class VodReportDetailInvoker extends y00.a_2 {
    public VodReportDetailInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object f(Object[] args) {
        Object[] state = this.a;
        // Slots are read by position: manager, three values, then the join point. Changing the
        // caller's packing order breaks these casts.
        VodReportManager.reportDetailBody((VodReportManager) state[0], y00.e_2.l(state[1]), (String) state[2],
                y00.e_2.b(state[3]), y00.e_2.l(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
