/*
 * Holds arguments for a later call to NBDualScreenMagicCubeHelper.applyPortraitModeLayout, read
 * from the inherited state array as helper, Context and JoinPoint.
 */
package com.rallerel.oversea.play.velvivex.module.utils;

import android.content.Context;

import org.aspectj.lang.JoinPoint;

public class ApplyPortraitModeLayoutInvoker extends aopruntime.AdviceBase {

    public ApplyPortraitModeLayoutInvoker(Object[] objs) {
        super(objs);
    }

    @Override
    public Object invoke(Object[] objs) {
        Object[] args = this.state;
        // The objs passed to invoke are ignored; slot order must match the parameter order.
        NBDualScreenMagicCubeHelper.applyPortraitModeLayout((NBDualScreenMagicCubeHelper) args[0], (Context) args[1], (JoinPoint) args[2]);
        return null;
    }
}
