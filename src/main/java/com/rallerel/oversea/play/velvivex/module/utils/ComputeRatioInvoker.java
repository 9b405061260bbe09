/*
 * Calls NBDualScreenMagicCubeHelper.computeRatio with the helper, CubeResource and JoinPoint from
 * slots 0 to 2. Because run returns an Object, it boxes the result through ArgConverter.boxFloat.
 */
package com.rallerel.oversea.play.velvivex.module.utils;

import app.model2.CubeResource;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ComputeRatioInvoker extends JoinPointInvoker
{
    public ComputeRatioInvoker(final Object[] state) {
        super(state);
    }

    @Override
    public Object run(final Object[] array) {
        return ArgConverter.boxFloat(NBDualScreenMagicCubeHelper.computeRatio((NBDualScreenMagicCubeHelper) state[0], (CubeResource) state[1], (JoinPoint) state[2]));
    }
}
