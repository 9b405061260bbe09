/*
 * Replays a captured call to ImgoLoginFragmentMain.fillReportType with the fragment, a
 * LoginBaseCvLob report object and the JoinPoint, read from state slots 0 to 2 in that order.
 */
package com.rallerel.oversea.login.main;

import aopruntime.JoinPointInvoker;

import com.rallerel.oversea.report.LoginBaseCvLob;

import org.aspectj.lang.JoinPoint;

public class ImgoLoginFragmentMainCvInvoker extends JoinPointInvoker {

    public ImgoLoginFragmentMainCvInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] args$ = this.state;
        ImgoLoginFragmentMain.fillReportType((ImgoLoginFragmentMain)args$[0],(LoginBaseCvLob)args$[1],(JoinPoint)args$[2]);
        return null;
    }
}
