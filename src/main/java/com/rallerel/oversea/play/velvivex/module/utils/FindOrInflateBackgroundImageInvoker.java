/*
 * Forwards invoke to NBDualScreenMagicCubeHelper.findOrInflateBackgroundImage, using the helper in
 * slot 0 and the JoinPoint in slot 1 of the inherited state array, and returns its result.
 */
package com.rallerel.oversea.play.velvivex.module.utils;

import org.aspectj.lang.JoinPoint;

public class FindOrInflateBackgroundImageInvoker extends aopruntime.AdviceBase{

    public FindOrInflateBackgroundImageInvoker(Object[] objs) {
        super(objs);
    }

    @Override
    public Object invoke(Object[] objs) {
        Object[] args = this.state;
        return NBDualScreenMagicCubeHelper.findOrInflateBackgroundImage((NBDualScreenMagicCubeHelper) args[0], (JoinPoint) args[1]);
    }
}
