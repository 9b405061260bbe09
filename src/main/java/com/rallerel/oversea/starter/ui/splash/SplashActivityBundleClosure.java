/*
 * Calls SplashActivity.enterMainBody with the activity from state slot 0, the Bundle from slot 1
 * and the JoinPoint from slot 2, letting any Throwable propagate.
 */
package com.rallerel.oversea.starter.ui.splash;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;

import aspectruntime.AdviceBase;

public class SplashActivityBundleClosure extends AdviceBase {

    public SplashActivityBundleClosure(Object[] par) {
        super(par);
    }

    @Override
    public Object run(Object[] objs) throws Throwable {
        SplashActivity splashActivity = (SplashActivity) this.state[0];
        Bundle bundle = (Bundle) this.state[1];
        SplashActivity.enterMainBody(splashActivity, bundle, (JoinPoint) this.state[2]);
        return null;
    }

}
