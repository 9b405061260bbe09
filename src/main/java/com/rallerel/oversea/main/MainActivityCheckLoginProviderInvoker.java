/*
 * Calls MainActivity.checkLoginProvider from the inherited state array. Index 0 is cast only to
 * Activity, not MainActivity, and index 1 is cast to JoinPoint.
 */
package com.rallerel.oversea.main;

import android.app.Activity;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MainActivityCheckLoginProviderInvoker extends JoinPointInvoker {
    public MainActivityCheckLoginProviderInvoker(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) {
        MainActivity.checkLoginProvider((Activity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
