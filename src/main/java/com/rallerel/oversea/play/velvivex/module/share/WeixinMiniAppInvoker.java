/*
 * Wraps WeixinMiniAppUtils.showLaunchWarning. run ignores args, casts state slots 0 to 2 to
 * Activity, MiniBean and JoinPoint, makes the call and always returns null.
 */
package com.rallerel.oversea.play.velvivex.module.share;

import android.app.Activity;

import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Around-closure that runs {@code WeixinMiniAppUtils.showLaunchWarning} for the try-catch aspect.
 */
public class WeixinMiniAppInvoker extends JoinPointInvoker {

    public WeixinMiniAppInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        WeixinMiniAppUtils.showLaunchWarning((Activity) state[0] , (MiniBean) state[1] , (JoinPoint) state[2]);
        return null;
    }
}
