/*
 * Replays a captured call to ImgoLoginPresenter.reportLoginResultStat with the presenter, an
 * HttpCallbackBase.Result2 and the JoinPoint from state slots 0 to 2; run returns null.
 */
package com.rallerel.oversea.login.main;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

import presenter.HttpCallbackBase;

public class ImgoLoginPresenterStateInvoker extends JoinPointInvoker {

    public ImgoLoginPresenterStateInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args$ = this.state;
        ImgoLoginPresenter.reportLoginResultStat((ImgoLoginPresenter)args$[0],(HttpCallbackBase.Result2)args$[1],(JoinPoint)args$[2]);
        return null;
    }
}
