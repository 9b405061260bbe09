/*
 * Replays a captured call to ImgoLoginPasswordFragment.initUI with the fragment, a View, a Bundle
 * and the JoinPoint, read from state slots 0 to 3 in that order; run returns null.
 */
package com.rallerel.oversea.login.main;

import android.os.Bundle;
import android.view.View;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ImgoLoginPasswordFragmentViewInvoker extends JoinPointInvoker {

    public ImgoLoginPasswordFragmentViewInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] args$ = this.state;
        ImgoLoginPasswordFragment.initUI((ImgoLoginPasswordFragment)args$[0],(View)args$[1],(Bundle)args$[2],(JoinPoint)args$[3]);
        return null;
    }
}
