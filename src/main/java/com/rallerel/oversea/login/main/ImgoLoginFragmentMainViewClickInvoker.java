/*
 * Replays a captured call to ImgoLoginFragmentMain.setupTopList with the fragment, a View and the
 * JoinPoint from state slots 0 to 2; run then returns null.
 */
package com.rallerel.oversea.login.main;

import android.view.View;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ImgoLoginFragmentMainViewClickInvoker extends JoinPointInvoker {

    public ImgoLoginFragmentMainViewClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] args$ = this.state;
        ImgoLoginFragmentMain.setupTopList((ImgoLoginFragmentMain)args$[0],(View)args$[1],(JoinPoint)args$[2]);
        return null;
    }
}
