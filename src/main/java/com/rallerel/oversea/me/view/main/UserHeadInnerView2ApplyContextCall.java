/*
 * Calls UserHeadInnerView2.handleHeadClick with the view, a Context and the JoinPoint from state
 * slots 0 to 2. The args parameter is not used.
 */
package com.rallerel.oversea.me.view.main;

import android.content.Context;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class UserHeadInnerView2ApplyContextCall extends JoinPointInvoker {
    public UserHeadInnerView2ApplyContextCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        UserHeadInnerView2.handleHeadClick((UserHeadInnerView2) state[0],
                (Context) state[1], (JoinPoint) state[2]);
        return null;
    }
}
