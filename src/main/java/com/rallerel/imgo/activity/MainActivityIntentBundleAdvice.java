/*
 * Around-closure that runs MainActivity.handleIntentAction with an activity, intent, bundle and
 * join point from its state.
 */
package com.rallerel.imgo.activity;

import android.content.Intent;
import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MainActivityIntentBundleAdvice extends AroundClosure {
    public MainActivityIntentBundleAdvice(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] args) {
        MainActivity activity = (MainActivity) state[0];
        Intent intent = (Intent) state[1];
        Bundle bundle = (Bundle) state[2];
        JoinPoint joinPoint = (JoinPoint) state[3];
        MainActivity.handleIntentAction(activity, intent, bundle, joinPoint);
        return null;
    }
}
