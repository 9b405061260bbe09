/*
 * Runs NBDualScreenMagicCubeHelper.findOrInflateInteractiveList with the helper, player view model
 * and JoinPoint held in the inherited state array.
 */
package com.rallerel.oversea.play.velvivex.module.utils;

import com.rallerel.oversea.play.velvivex.module.player.viewmodel.NBPlayerFragmentViewModel;

import org.aspectj.lang.JoinPoint;

public class FindOrInflateInteractiveListInvoker extends aopruntime.AdviceBase{

    public FindOrInflateInteractiveListInvoker(Object[] objs) {
        super(objs);
    }

    @Override
    public Object invoke(Object[] objs) {
        Object[] args = this.state;
        // Whatever the helper returns passes straight back to the caller of invoke.
        return NBDualScreenMagicCubeHelper.findOrInflateInteractiveList((NBDualScreenMagicCubeHelper) args[0], (NBPlayerFragmentViewModel) args[1], (JoinPoint) args[2]);
    }
}
