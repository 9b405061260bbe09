/*
 * Calls SplashActivity.enterMainSafely with the activity, Bundle and JoinPoint held in state slots
 * 0 to 2. A null Bundle in state[1] passes its cast unchanged.
 */
package com.rallerel.oversea.starter.ui.splash;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;

import aspectruntime.JoinPointInvoker;

public class SplashActivityEnterMainInvocation extends JoinPointInvoker {

    public SplashActivityEnterMainInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        SplashActivity.enterMainSafely((SplashActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
