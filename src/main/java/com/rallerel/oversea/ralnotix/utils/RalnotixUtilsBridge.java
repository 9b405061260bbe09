package com.rallerel.oversea.ralnotix.utils;

import android.app.Activity;

import org.aspectj.lang.JoinPoint;

import b80.a_2;

public class RalnotixUtilsBridge extends a_2 {

    public RalnotixUtilsBridge(Object[] objects) {
        super(objects);
    }

    @Override
    public Object f(Object[] objects) {
        Object[] state = this.a;
        return RalnotixUtils.computeScreenSize((Activity) state[0], (JoinPoint) state[1]);
    }
}
