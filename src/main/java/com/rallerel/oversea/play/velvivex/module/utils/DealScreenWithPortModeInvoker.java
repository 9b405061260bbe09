/*
 * Calls NBDualScreenMagicCubeHelper.dealScreenWithPortModeBody with the helper, Context and
 * JoinPoint taken from slots 0 to 2. run discards any result and returns null to fill its Object
 * return.
 */
package com.rallerel.oversea.play.velvivex.module.utils;

import android.content.Context;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class DealScreenWithPortModeInvoker extends JoinPointInvoker
{
    public DealScreenWithPortModeInvoker(final Object[] state) {
        super(state);
    }

    @Override
    public Object run(final Object[] array) {
        com.rallerel.oversea.play.velvivex.module.utils.NBDualScreenMagicCubeHelper.dealScreenWithPortModeBody((NBDualScreenMagicCubeHelper) state[0], (Context) state[1], (JoinPoint) state[2]);
        return null;
    }
}
