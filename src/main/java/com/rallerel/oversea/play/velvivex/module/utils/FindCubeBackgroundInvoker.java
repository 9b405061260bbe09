/*
 * Calls NBDualScreenMagicCubeHelper.findCubeBackground with the helper from slot 0 and the join
 * point from slot 1, and returns its result unchanged.
 */
package com.rallerel.oversea.play.velvivex.module.utils;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class FindCubeBackgroundInvoker extends JoinPointInvoker
{
    public FindCubeBackgroundInvoker(final Object[] state) {
        super(state);
    }

    @Override
    public Object run(final Object[] array) {
        return NBDualScreenMagicCubeHelper.findCubeBackground((NBDualScreenMagicCubeHelper) state[0], (JoinPoint) state[1]);
    }
}
