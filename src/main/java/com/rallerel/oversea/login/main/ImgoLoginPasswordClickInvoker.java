/*
 * Replays a captured call to ForgetPasswordClickListener.onForgetPasswordClick with the listener,
 * a View and the JoinPoint from state slots 0 to 2, in that order; run returns null.
 */
package com.rallerel.oversea.login.main;

import android.view.View;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ImgoLoginPasswordClickInvoker extends JoinPointInvoker {

    public ImgoLoginPasswordClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] args$ = this.state;
        ForgetPasswordClickListener.onForgetPasswordClick((ForgetPasswordClickListener)args$[0],(View)args$[1],(JoinPoint)args$[2]);
        return null;
    }
}
