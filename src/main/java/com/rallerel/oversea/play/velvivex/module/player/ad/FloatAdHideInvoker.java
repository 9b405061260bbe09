/*
 * Routes an AdviceBase invoke call to NbPlayerFloatAdHelper.hideAdBody, reading arguments from the
 * inherited args array instead of the invoke parameter.
 */
package com.rallerel.oversea.play.velvivex.module.player.ad;

import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;

import aop.AdviceBase;

// Around-advice closure that proceeds into the original method body.
public class FloatAdHideInvoker extends AdviceBase {
    public FloatAdHideInvoker(Object[] objects) {
        super(objects);
    }

    @Override
    public Object invoke(Object[] objects) {
        final Object[] arg = this.args;
        // Expects helper, ViewGroup and JoinPoint at slots 0 to 2. A mismatched slot throws
        // ClassCastException, and the result is always null.
        NbPlayerFloatAdHelper.hideAdBody((com.rallerel.oversea.play.velvivex.module.player.ad.NbPlayerFloatAdHelper) arg[0], (ViewGroup) arg[1], (JoinPoint) arg[2]);
        return null;
    }
}
