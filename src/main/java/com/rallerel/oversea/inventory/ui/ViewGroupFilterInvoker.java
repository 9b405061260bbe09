/*
 * Bridges an AspectJ advice call by casting capturedArgs to fragment, ViewGroup, Filter and
 * JoinPoint and returning whatever ChannelLibraryHomeFragment.createFilterIndicator returns,
 * rather than null as most bridges do.
 */
package com.rallerel.oversea.inventory.ui;

import android.view.ViewGroup;

import com.rallerel.oversea.inventory.bean.Filter;

import org.aspectj.lang.JoinPoint;

import aspect.AdviceBase;

public class ViewGroupFilterInvoker extends AdviceBase {

    public ViewGroupFilterInvoker(Object[] a) {
        super(a);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] __args;
        __args = this.capturedArgs;
        return ChannelLibraryHomeFragment.createFilterIndicator((ChannelLibraryHomeFragment) __args[0], (ViewGroup) __args[1], (Filter) __args[2], (JoinPoint) __args[3]);
    }
}
