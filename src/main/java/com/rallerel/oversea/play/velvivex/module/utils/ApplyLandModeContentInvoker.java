/*
 * Runs NBDualScreenMagicCubeHelper.applyLandModeContent from a state array laid out as helper,
 * PlayerViewModel, boxed int, boxed boolean, FragmentManager and JoinPoint. ArgConverter unboxes
 * slots 2 and 3, and the result is returned unchanged.
 */
package com.rallerel.oversea.play.velvivex.module.utils;

import androidx.fragment.app.FragmentManager;

import app.preview.PlayerViewModel;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ApplyLandModeContentInvoker extends JoinPointInvoker
{
    public ApplyLandModeContentInvoker(final Object[] state) {
        super(state);
    }

    @Override
    public Object run(final Object[] array) throws Throwable {
        return NBDualScreenMagicCubeHelper.applyLandModeContent((NBDualScreenMagicCubeHelper) state[0], (PlayerViewModel) state[1], ArgConverter.unboxInt(state[2]), ArgConverter.unboxBoolean(state[3]), (FragmentManager) state[4], (JoinPoint) state[5]);
    }
}
