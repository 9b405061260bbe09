/*
 * Bridges an AspectJ advice call: capturedArgs is cast to fragment and JoinPoint, and unlike the
 * void bridges the value of ChannelLibraryHomeFragment.buildFilterHeader is returned.
 */
package com.rallerel.oversea.inventory.ui;

import org.aspectj.lang.JoinPoint;

import aspect.AdviceBase;

public class HomeFragmentValueInvoker extends AdviceBase {

    public HomeFragmentValueInvoker(Object[] a) {
        super(a);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] __args;
        __args = this.capturedArgs;
        return ChannelLibraryHomeFragment.buildFilterHeader((ChannelLibraryHomeFragment) __args[0], (JoinPoint) __args[1]);
    }
}
