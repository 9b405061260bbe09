package com.rallerel.oversea.report;

import com.rallerel.oversea.report.data.pv.lob.BasePvLob;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ReportManagerInvoker extends AroundClosure {

    /**
     * 创建切面对象管理类
     */
    public ReportManagerInvoker(Object[] origin) {
        super(origin);
    }


    @Override
    public Object run(Object[] origin) throws Throwable {
        ReportManager.adviseReportPvRepeat((ReportManager) state[0],(String) state[1],(BasePvLob) state[2], Conversions.b(state[3]),(JoinPoint) state[4]);
        return null;
    }
}
