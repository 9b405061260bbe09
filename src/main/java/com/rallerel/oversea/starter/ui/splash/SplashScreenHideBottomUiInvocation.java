/*
 * Calls SplashScreen.hideBottomUiBody with the Activity from state[0] and the JoinPoint from
 * state[1]. SplashScreen.hideBottomUIMenu creates this object for the try/catch aspect.
 */
package com.rallerel.oversea.starter.ui.splash;

import android.app.Activity;

import org.aspectj.lang.JoinPoint;

import aspectruntime.JoinPointInvoker;

public class SplashScreenHideBottomUiInvocation extends JoinPointInvoker {

    public SplashScreenHideBottomUiInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        SplashScreen.hideBottomUiBody((Activity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
