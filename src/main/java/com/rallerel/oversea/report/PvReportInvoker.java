/*
 * AspectJ around closure whose run unpacks four stored values (a ReportManager, a page string, a
 * BasePvLob and the JoinPoint), passes them to ReportManager.adviseReportPv and returns null.
 */
package com.rallerel.oversea.report;

import com.rallerel.oversea.report.data.pv.lob.BasePvLob;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PvReportInvoker extends AroundClosure {

    /**
     * 创建切面对象管理类
     */
    public PvReportInvoker(Object[] origin) {
        super(origin);
    }


    @Override
    public Object run(Object[] origin) throws Throwable {
        ReportManager.adviseReportPv((ReportManager) state[0], (String) state[1], (BasePvLob) state[2], (JoinPoint) state[3]);
        return null;
    }
}
