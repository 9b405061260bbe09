/*
 * Runs NBDualScreenMagicCubeHelper.computeVideoRatio on the helper, CubeResource and JoinPoint
 * kept in the inherited state array.
 */
package com.rallerel.oversea.play.velvivex.module.utils;

import aopruntime.BoxingUtils;

import org.aspectj.lang.JoinPoint;

import app.model2.CubeResource;

public class ComputeVideoRatioInvoker extends aopruntime.AdviceBase{

    public ComputeVideoRatioInvoker(Object[] objs) {
        super(objs);
    }

    @Override
    public Object invoke(Object[] objs) {
        Object[] args = this.state;
        // The primitive float result is boxed because invoke must return an Object.
        return BoxingUtils.boxFloat(NBDualScreenMagicCubeHelper.computeVideoRatio((NBDualScreenMagicCubeHelper) args[0], (CubeResource) args[1], (JoinPoint) args[2]));
    }
}
