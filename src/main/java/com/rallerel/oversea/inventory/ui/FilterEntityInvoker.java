/*
 * Bridges an AspectJ advice call: capturedArgs is cast to fragment, ChannelFilterNewEntity and
 * JoinPoint and forwarded to ChannelLibraryHomeFragment.onFilterDataLoaded; the invoke parameter
 * args is not read and null is returned.
 */
package com.rallerel.oversea.inventory.ui;

import com.rallerel.oversea.inventory.bean.ChannelFilterNewEntity;

import org.aspectj.lang.JoinPoint;

import aspect.AdviceBase;

public class FilterEntityInvoker extends AdviceBase {

    public FilterEntityInvoker(Object[] a) {
        super(a);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] __args;
        __args = this.capturedArgs;
        ChannelLibraryHomeFragment.onFilterDataLoaded((ChannelLibraryHomeFragment) __args[0], (ChannelFilterNewEntity) __args[1], (JoinPoint) __args[2]);
        return null;
    }
}
