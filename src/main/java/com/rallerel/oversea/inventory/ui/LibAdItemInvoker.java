/*
 * Bridges an AspectJ advice call: capturedArgs is cast to fragment, LibAdBean and JoinPoint and
 * forwarded to ChannelLibraryHomeFragment.fetchAdIfIdle; a mismatched element type fails with
 * ClassCastException.
 */
package com.rallerel.oversea.inventory.ui;

import com.rallerel.oversea.inventory.bean.ChannelLibraryEntity;

import org.aspectj.lang.JoinPoint;

import aspect.AdviceBase;

public class LibAdItemInvoker extends AdviceBase {

    public LibAdItemInvoker(Object[] a) {
        super(a);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] __args;
        __args = this.capturedArgs;
        ChannelLibraryHomeFragment.fetchAdIfIdle((ChannelLibraryHomeFragment) __args[0], (ChannelLibraryEntity.DataBean.LibAdBean) __args[1], (JoinPoint) __args[2]);
        return null;
    }
}
