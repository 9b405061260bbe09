/*
 * Bridges an AspectJ advice call by unpacking capturedArgs as fragment, a boxed boolean converted
 * with BoxingUtils.booleanValue, and JoinPoint, then calling
 * ChannelLibraryHomeFragment.reportVisibleChange; returns null and ignores args.
 */
package com.rallerel.oversea.inventory.ui;

import org.aspectj.lang.JoinPoint;

import aspect.AdviceBase;
import aspect.BoxingUtils;

public class BoolInvoker extends AdviceBase {

    public BoolInvoker(Object[] a) {
        super(a);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] __args;
        __args = this.capturedArgs;
        ChannelLibraryHomeFragment.reportVisibleChange((ChannelLibraryHomeFragment) __args[0], BoxingUtils.booleanValue(__args[1]), (JoinPoint) __args[2]);
        return null;
    }
}
