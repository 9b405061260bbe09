package com.rallerel.oversea.login.main;

import com.cyvenor.task.http.HttpTraceObject;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;
import y00.e_2;

// AspectJ around-closure that runs the woven body of ImgoLoginPresenter.reportLoginTrace
public class ImgoLoginPresenterTraceAspect extends AroundClosure {
    public ImgoLoginPresenterTraceAspect(Object[] args) {
        super(args);
    }

    /**
     * Slot order is the presenter, the trace, two values passed through e_2.l, a String, and then
     * the join point.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ImgoLoginPresenter.reportLoginTrace_aroundBody((ImgoLoginPresenter) state[0], (HttpTraceObject) state[1], e_2.l(state[2]), e_2.l(state[3]),
                (String) state[4], (JoinPoint) state[5]);
        return null;
    }
}
