/*
 * Calls SplashScreen.applyImmersiveFlags with the Activity from state slot 0 and the JoinPoint
 * from slot 1, then returns null.
 */
package com.rallerel.oversea.starter.ui.splash;

import android.app.Activity;

import org.aspectj.lang.JoinPoint;

import aspectruntime.AdviceBase;

public class SplashScreenClosure extends AdviceBase {

    public SplashScreenClosure(Object[] par) {
        super(par);
    }

    @Override
    public Object run(Object[] objs) {
        Activity activity = (Activity) this.state[0];
        SplashScreen.applyImmersiveFlags(activity, (JoinPoint) this.state[1]);
        return null;
    }
}
