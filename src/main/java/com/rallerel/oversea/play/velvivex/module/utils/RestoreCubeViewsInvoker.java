/*
 * Replays RestoreCubeLayoutRunnable.restoreCubeViews with the runnable and JoinPoint from the
 * inherited state array, and always returns null.
 */
package com.rallerel.oversea.play.velvivex.module.utils;

import org.aspectj.lang.JoinPoint;

public class RestoreCubeViewsInvoker extends aopruntime.AdviceBase {

    public RestoreCubeViewsInvoker(Object[] objs) {
        super(objs);
    }

    @Override
    public Object invoke(Object[] objs) {
        Object[] args = this.state;
        RestoreCubeLayoutRunnable.restoreCubeViews((RestoreCubeLayoutRunnable) args[0], (JoinPoint) args[1]);
        return null;
    }
}
