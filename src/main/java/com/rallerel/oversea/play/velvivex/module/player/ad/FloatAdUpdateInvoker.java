/*
 * Routes an AdviceBase invoke call to NbPlayerFloatAdHelper.updateAdBody using arguments held in
 * the inherited args array, not the invoke parameter.
 */
package com.rallerel.oversea.play.velvivex.module.player.ad;

import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;

import aop.AdviceBase;

// Around-advice closure that proceeds into the original method body.
public class FloatAdUpdateInvoker extends AdviceBase {
    public FloatAdUpdateInvoker(Object[] objects) {
        super(objects);
    }

    @Override
    public Object invoke(Object[] objects) {
        final Object[] arg = this.args;
        // Slot order is helper, ViewGroup, JoinPoint. Any other order throws ClassCastException,
        // and invoke always returns null.
        NbPlayerFloatAdHelper.updateAdBody((com.rallerel.oversea.play.velvivex.module.player.ad.NbPlayerFloatAdHelper) arg[0], (ViewGroup) arg[1], (JoinPoint) arg[2]);
        return null;
    }
}
