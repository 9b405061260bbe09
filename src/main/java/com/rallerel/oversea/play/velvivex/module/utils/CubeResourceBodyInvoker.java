/*
 * Calls NBDualScreenMagicCubeHelper.cubeResourceBody with the helper in slot 0, the
 * PlayerViewModel in slot 1 and the JoinPoint in slot 2, and returns its result unchanged. A slot
 * of another type fails the cast.
 */
package com.rallerel.oversea.play.velvivex.module.utils;

import app.preview.PlayerViewModel;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class CubeResourceBodyInvoker extends JoinPointInvoker
{
    public CubeResourceBodyInvoker(final Object[] state) {
        super(state);
    }

    @Override
    public Object run(final Object[] array) {
        return com.rallerel.oversea.play.velvivex.module.utils.NBDualScreenMagicCubeHelper.cubeResourceBody((NBDualScreenMagicCubeHelper) state[0], (PlayerViewModel) state[1], (JoinPoint) state[2]);
    }
}
