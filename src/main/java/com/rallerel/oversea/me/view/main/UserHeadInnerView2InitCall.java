/*
 * Calls UserHeadInnerView2.initViews with the view, a Context and the JoinPoint taken from state
 * slots 0 to 2, then returns null.
 */
package com.rallerel.oversea.me.view.main;

import android.content.Context;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class UserHeadInnerView2InitCall extends JoinPointInvoker {
    public UserHeadInnerView2InitCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        UserHeadInnerView2.initViews((UserHeadInnerView2) state[0], (Context) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
