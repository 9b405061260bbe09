/*
 * Adapts the aspect runtime's invoker to a single call: run ignores its params, casts the stored
 * state to an Activity and a JoinPoint, passes them to RalnotixUtils.applyTranslucentStatusBar and
 * returns null.
 */
package com.rallerel.oversea.ralnotix.utils;

import android.app.Activity;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class RalnotixUtilsCall extends JoinPointInvoker {

    public RalnotixUtilsCall(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] params) {
        Object[] args = this.state;
        RalnotixUtils.applyTranslucentStatusBar((Activity) args[0], (JoinPoint) args[1]);
        return null;
    }
}
