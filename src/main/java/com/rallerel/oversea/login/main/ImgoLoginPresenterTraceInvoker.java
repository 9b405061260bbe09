/*
 * Replays a captured call to ImgoLoginPresenter.reportNetworkErrorStat from state slots 0 to 5:
 * the presenter, an HttpTraceObject, two ints each through ArgConverter.intValue, a String, then
 * the JoinPoint; the order must match.
 */
package com.rallerel.oversea.login.main;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import com.cyvenor.task.http.HttpTraceObject;

import org.aspectj.lang.JoinPoint;

public class ImgoLoginPresenterTraceInvoker extends JoinPointInvoker {

    public ImgoLoginPresenterTraceInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args$ = this.state;
        ImgoLoginPresenter.reportNetworkErrorStat((ImgoLoginPresenter)args$[0],(HttpTraceObject)args$[1],ArgConverter.intValue(args$[2]),ArgConverter.intValue(args$[3]),(String)args$[4],(JoinPoint)args$[5]);
        return null;
    }
}
