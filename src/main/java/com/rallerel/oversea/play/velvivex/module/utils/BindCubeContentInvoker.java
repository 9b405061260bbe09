/*
 * Replays a call to NBDualScreenMagicCubeHelper.bindCubeContent from six slots of the inherited
 * state array and hands back whatever that method returns.
 */
package com.rallerel.oversea.play.velvivex.module.utils;

import androidx.fragment.app.FragmentManager;

import aopruntime.BoxingUtils;

import com.rallerel.oversea.play.velvivex.module.player.viewmodel.NBPlayerFragmentViewModel;

import org.aspectj.lang.JoinPoint;

public class BindCubeContentInvoker extends aopruntime.AdviceBase{

    public BindCubeContentInvoker(Object[] objs) {
        super(objs);
    }

    @Override
    public Object invoke(Object[] objs) throws Throwable {
        Object[] args = this.state;
        // Slots 2 and 3 must hold a boxed int and boolean for BoxingUtils to unbox, and the objs
        // argument is unused.
        return NBDualScreenMagicCubeHelper.bindCubeContent((NBDualScreenMagicCubeHelper) args[0], (NBPlayerFragmentViewModel) args[1], BoxingUtils.unboxInt(args[2]), BoxingUtils.unboxBoolean(args[3]), (FragmentManager) args[4], (JoinPoint) args[5]);
    }
}
