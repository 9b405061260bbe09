/*
 * Around-closure that runs MainActivity.createMainPage with the activity, bundle and join point
 * kept in its state array.
 */
package com.rallerel.imgo.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MainActivityBundleAdvice extends AroundClosure {
    public MainActivityBundleAdvice(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] args) {
        MainActivity activity = (MainActivity) state[0];
        Bundle bundle = (Bundle) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        MainActivity.createMainPage(activity, bundle, joinPoint);
        return null;
    }
}
