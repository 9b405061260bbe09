package com.rallerel.oversea.login.main;

import com.cyvenor.task.http.HttpTraceObject;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// AspectJ around-closure that runs the woven body of ImgoLoginPresenter.reportLoginTrace
public class ImgoLoginPresenterTraceAspect extends AroundClosure {
    public ImgoLoginPresenterTraceAspect(Object[] args) {
        super(args);
    }

    /**
     * Slot order is the presenter, the trace, two values passed through Conversions.intValue, a String, and then
     * the join point.
     */
    @Override
    public Object run(Object[] args) {
        ImgoLoginPresenter.reportLoginTrace_aroundBody((ImgoLoginPresenter) state[0], (HttpTraceObject) state[1], Conversions.intValue(state[2]), Conversions.intValue(state[3]),
                (String) state[4], (JoinPoint) state[5]);
        return null;
    }
}
