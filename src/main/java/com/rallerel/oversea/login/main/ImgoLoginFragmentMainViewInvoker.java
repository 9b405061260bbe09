/*
 * Replays a captured call to ImgoLoginFragmentMain.initializeViews with the fragment, a View, a
 * Bundle and the JoinPoint, read from state slots 0 to 3 in that order.
 */
package com.rallerel.oversea.login.main;

import android.os.Bundle;
import android.view.View;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ImgoLoginFragmentMainViewInvoker extends JoinPointInvoker {

    public ImgoLoginFragmentMainViewInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] args$ = this.state;
        ImgoLoginFragmentMain.initializeViews((ImgoLoginFragmentMain)args$[0],(View)args$[1],(Bundle)args$[2],(JoinPoint)args$[3]);
        return null;
    }
}
