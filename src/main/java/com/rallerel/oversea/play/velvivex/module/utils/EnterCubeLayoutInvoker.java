/*
 * Calls NBDualScreenMagicCubeHelper.enterCubeLayout with eight values from the inherited state
 * array: helper, Context, ViewGroup, player view model, FragmentManager, a boxed int, a View and
 * the JoinPoint.
 */
package com.rallerel.oversea.play.velvivex.module.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import aopruntime.BoxingUtils;

import com.rallerel.oversea.play.velvivex.module.player.viewmodel.NBPlayerFragmentViewModel;

import org.aspectj.lang.JoinPoint;

public class EnterCubeLayoutInvoker extends aopruntime.AdviceBase {

    public EnterCubeLayoutInvoker(Object[] objs) {
        super(objs);
    }

    @Override
    public Object invoke(Object[] objs) throws Throwable {
        Object[] args = this.state;
        // Slot 5 must hold an Integer for BoxingUtils to unbox, and invoke always returns null.
        NBDualScreenMagicCubeHelper.enterCubeLayout((NBDualScreenMagicCubeHelper) args[0], (Context) args[1], (ViewGroup) args[2], (NBPlayerFragmentViewModel) args[3], (FragmentManager) args[4], BoxingUtils.unboxInt(args[5]), (View) args[6], (JoinPoint) args[7]);
        return null;
    }
}
