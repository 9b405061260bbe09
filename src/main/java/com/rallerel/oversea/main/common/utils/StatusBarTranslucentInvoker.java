/*
 * Adapter that unpacks the Activity and its JoinPoint from a state array into
 * StatusBarTranslucentHelper.setTranslucentBody and always returns null.
 */
package com.rallerel.oversea.main.common.utils;

import android.app.Activity;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class StatusBarTranslucentInvoker extends JoinPointInvoker {
    public StatusBarTranslucentInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        StatusBarTranslucentHelper.setTranslucentBody((Activity) state[0], (JoinPoint) state[1]);
         return null;
    }
}
