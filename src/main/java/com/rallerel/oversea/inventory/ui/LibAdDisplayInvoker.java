/*
 * Bridges an AspectJ advice call by casting capturedArgs to fragment,
 * ChannelLibraryEntity.DataBean.LibAdBean and JoinPoint and calling
 * ChannelLibraryHomeFragment.loadAdBanner; the args parameter is ignored and null returned.
 */
package com.rallerel.oversea.inventory.ui;

import com.rallerel.oversea.inventory.bean.ChannelLibraryEntity;

import org.aspectj.lang.JoinPoint;

import aspect.AdviceBase;

public class LibAdDisplayInvoker extends AdviceBase {

    public LibAdDisplayInvoker(Object[] a) {
        super(a);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] __args;
        __args = this.capturedArgs;
        ChannelLibraryHomeFragment.loadAdBanner((ChannelLibraryHomeFragment) __args[0], (ChannelLibraryEntity.DataBean.LibAdBean) __args[1], (JoinPoint) __args[2]);
        return null;
    }
}
