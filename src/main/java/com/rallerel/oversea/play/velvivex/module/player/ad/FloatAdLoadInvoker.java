/*
 * Routes an AdviceBase invoke call to NbPlayerFloatAdHelper.loadAdBody, taking the arguments from
 * the inherited args array rather than the invoke parameter.
 */
package com.rallerel.oversea.play.velvivex.module.player.ad;

import org.aspectj.lang.JoinPoint;

import aop.AdviceBase;

// Around-advice closure that proceeds into the original method body.
public class FloatAdLoadInvoker extends AdviceBase {
    public FloatAdLoadInvoker(Object[] objects) {
        super(objects);
    }

    @Override
    public Object invoke(Object[] objects) {
        final Object[] arg = this.args;
        // Needs four slots: helper, two strings, then the JoinPoint last. A shorter array throws
        // ArrayIndexOutOfBoundsException, and the result is always null.
        NbPlayerFloatAdHelper.loadAdBody((com.rallerel.oversea.play.velvivex.module.player.ad.NbPlayerFloatAdHelper) arg[0], (java.lang.String) arg[1], (String) arg[2], (JoinPoint) arg[3]);
        return null;
    }
}
