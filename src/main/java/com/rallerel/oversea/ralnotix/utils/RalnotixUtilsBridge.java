/*
 * AspectJ around-closure that passes its stored arguments to RalnotixUtils.computeScreenSize, with
 * state[0] as the Activity and state[1] as the join point.
 */
package com.rallerel.oversea.ralnotix.utils;

import android.app.Activity;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class RalnotixUtilsBridge extends AroundClosure {

    public RalnotixUtilsBridge(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        return RalnotixUtils.computeScreenSize((Activity) state[0], (JoinPoint) state[1]);
    }
}
