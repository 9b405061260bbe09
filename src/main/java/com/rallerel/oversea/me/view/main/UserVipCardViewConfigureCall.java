/*
 * Calls UserVipCardView.setupViews with the view, a Context and the JoinPoint from state slots 0
 * to 2, then returns null.
 */
package com.rallerel.oversea.me.view.main;

import android.content.Context;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class UserVipCardViewConfigureCall extends JoinPointInvoker {
    public UserVipCardViewConfigureCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        UserVipCardView.setupViews((UserVipCardView) state[0], (Context) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
