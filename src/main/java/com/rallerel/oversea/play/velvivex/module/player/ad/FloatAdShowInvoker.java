/*
 * Routes an AdviceBase invoke call to NbPlayerFloatAdHelper.showAdBody, reading arguments from the
 * inherited args array rather than the invoke parameter.
 */
package com.rallerel.oversea.play.velvivex.module.player.ad;

import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;

import aop.AdviceBase;
import aop.BoxingUtils;

// Around-advice closure that proceeds into the original method body.
public class FloatAdShowInvoker extends AdviceBase {
    public FloatAdShowInvoker(Object[] objects) {
        super(objects);
    }

    @Override
    public Object invoke(Object[] objects) {
        final Object[] arg = this.args;
        // Slot 1 holds a boxed primitive that BoxingUtils.unbox turns back into a plain value,
        // placing ViewGroup at slot 2 and JoinPoint at 3; null is always returned.
        NbPlayerFloatAdHelper.showAdBody((com.rallerel.oversea.play.velvivex.module.player.ad.NbPlayerFloatAdHelper) arg[0], BoxingUtils.unbox(arg[1]), (ViewGroup) arg[2], (JoinPoint) arg[3]);
        return null;
    }
}
