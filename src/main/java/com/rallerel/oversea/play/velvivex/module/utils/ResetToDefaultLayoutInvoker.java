/*
 * Wraps a call to NBDualScreenMagicCubeHelper.resetToDefaultLayout, passing the helper, Context
 * and JoinPoint from the inherited state array, and always returns null.
 */
package com.rallerel.oversea.play.velvivex.module.utils;

import android.content.Context;

import org.aspectj.lang.JoinPoint;

public class ResetToDefaultLayoutInvoker extends aopruntime.AdviceBase{

    public ResetToDefaultLayoutInvoker(Object[] objs) {
        super(objs);
    }

    @Override
    public Object invoke(Object[] objs) {
        Object[] args = this.state;
        NBDualScreenMagicCubeHelper.resetToDefaultLayout((NBDualScreenMagicCubeHelper) args[0], (Context) args[1], (JoinPoint) args[2]);
        return null;
    }
}
