/*
 * Bridges an AspectJ advice call by casting capturedArgs to fragment and JoinPoint and calling
 * ChannelLibraryHomeFragment.advisedImpl; the args parameter is ignored and null returned.
 */
package com.rallerel.oversea.inventory.ui;

import org.aspectj.lang.JoinPoint;

import aspect.AdviceBase;

public class HomeFragmentJoinPointInvoker extends AdviceBase {

    public HomeFragmentJoinPointInvoker(Object[] a) {
        super(a);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] __args;
        __args = this.capturedArgs;
        ChannelLibraryHomeFragment.advisedImpl((ChannelLibraryHomeFragment) __args[0], (JoinPoint) __args[1]);
        return null;
    }
}
