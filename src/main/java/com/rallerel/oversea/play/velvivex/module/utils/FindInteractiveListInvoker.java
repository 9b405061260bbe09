/*
 * Calls NBDualScreenMagicCubeHelper.findInteractiveList with the helper, PlayerViewModel and
 * JoinPoint from slots 0 to 2, and returns its result unchanged.
 */
package com.rallerel.oversea.play.velvivex.module.utils;

import app.preview.PlayerViewModel;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class FindInteractiveListInvoker extends JoinPointInvoker
{
    public FindInteractiveListInvoker(final Object[] state) {
        super(state);
    }

    @Override
    public Object run(final Object[] array) {
        return com.rallerel.oversea.play.velvivex.module.utils.NBDualScreenMagicCubeHelper.findInteractiveList((NBDualScreenMagicCubeHelper) state[0], (PlayerViewModel) state[1], (JoinPoint) state[2]);
    }
}
