/*
 * Bridges an AspectJ advice call: capturedArgs is read as fragment, ChannelLibraryEntity.DataBean
 * and JoinPoint, and handed to ChannelLibraryHomeFragment.onLibraryLoaded; an element of another
 * type fails the cast with ClassCastException.
 */
package com.rallerel.oversea.inventory.ui;

import com.rallerel.oversea.inventory.bean.ChannelLibraryEntity;

import org.aspectj.lang.JoinPoint;

import aspect.AdviceBase;

public class DataBeanInvoker extends AdviceBase {

    public DataBeanInvoker(Object[] a) {
        super(a);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] __args;
        __args = this.capturedArgs;
        ChannelLibraryHomeFragment.onLibraryLoaded((ChannelLibraryHomeFragment) __args[0], (ChannelLibraryEntity.DataBean) __args[1], (JoinPoint) __args[2]);
        return null;
    }
}
