/*
 * Forwards invoke to NBDualScreenMagicCubeHelper.currentCubeResource, reading the helper, player
 * view model and JoinPoint from slots 0 to 2 of the inherited state array.
 */
package com.rallerel.oversea.play.velvivex.module.utils;

import com.rallerel.oversea.play.velvivex.module.player.viewmodel.NBPlayerFragmentViewModel;

import org.aspectj.lang.JoinPoint;

public class CurrentCubeResourceInvoker extends aopruntime.AdviceBase{

    public CurrentCubeResourceInvoker(Object[] objs) {
        super(objs);
    }

    @Override
    public Object invoke(Object[] objs) {
        Object[] args = this.state;
        // The result is returned unchanged, and the objs argument is ignored.
        return NBDualScreenMagicCubeHelper.currentCubeResource((NBDualScreenMagicCubeHelper) args[0], (NBPlayerFragmentViewModel) args[1], (JoinPoint) args[2]);
    }
}
