/*
 * Bridges an AspectJ advice call by casting capturedArgs to fragment, Filter and JoinPoint and
 * calling ChannelLibraryHomeFragment.addFilterIndicator with them, positions fixed; always returns
 * null.
 */
package com.rallerel.oversea.inventory.ui;

import com.rallerel.oversea.inventory.bean.Filter;

import org.aspectj.lang.JoinPoint;

import aspect.AdviceBase;

public class FilterInvoker extends AdviceBase {

    public FilterInvoker(Object[] a) {
        super(a);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] __args;
        __args = this.capturedArgs;
        ChannelLibraryHomeFragment.addFilterIndicator((ChannelLibraryHomeFragment) __args[0], (Filter) __args[1], (JoinPoint) __args[2]);
        return null;
    }
}
