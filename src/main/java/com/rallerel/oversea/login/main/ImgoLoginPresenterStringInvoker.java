/*
 * Replays a captured call to ImgoLoginPresenter.reportLoginAttemptStat with the presenter, a
 * String and the JoinPoint from state slots 0 to 2; run returns null.
 */
package com.rallerel.oversea.login.main;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ImgoLoginPresenterStringInvoker extends JoinPointInvoker {

    public ImgoLoginPresenterStringInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args$ = this.state;
        ImgoLoginPresenter.reportLoginAttemptStat((ImgoLoginPresenter)args$[0],(String)args$[1],(JoinPoint)args$[2]);
        return null;
    }
}
