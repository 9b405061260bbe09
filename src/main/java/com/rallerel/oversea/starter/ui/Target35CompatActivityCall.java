package com.rallerel.oversea.starter.ui;

import android.app.Activity;

import b80.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Invoker that passes state[0], cast to Activity, and state[1], cast to JoinPoint, to
 * Target35Compat.applyCompatInsets, then returns null.
 */
public class Target35CompatActivityCall extends JoinPointInvoker {

    public Target35CompatActivityCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Target35Compat.applyCompatInsets((Activity) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
