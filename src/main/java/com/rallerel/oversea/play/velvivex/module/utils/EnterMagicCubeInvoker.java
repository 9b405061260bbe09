/*
 * Calls NBDualScreenMagicCubeHelper.enterMagicCubeBody with eight slots in order: helper, Context,
 * ViewGroup, PlayerViewModel, FragmentManager, a boxed int unboxed by ArgConverter, View and
 * JoinPoint. run returns null, and since it declares Throwable, anything the body throws
 * propagates.
 */
package com.rallerel.oversea.play.velvivex.module.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import app.preview.PlayerViewModel;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class EnterMagicCubeInvoker extends JoinPointInvoker
{
    public EnterMagicCubeInvoker(final Object[] state) {
        super(state);
    }

    @Override
    public Object run(final Object[] array) throws Throwable {
        com.rallerel.oversea.play.velvivex.module.utils.NBDualScreenMagicCubeHelper.enterMagicCubeBody((NBDualScreenMagicCubeHelper) state[0], (Context) state[1], (ViewGroup) state[2], (PlayerViewModel) state[3], (FragmentManager) state[4], ArgConverter.unboxInt(state[5]), (View) state[6], (JoinPoint) state[7]);
        return null;
    }
}
