/*
 * Bridges an AspectJ advice call to
 * ChannelLibraryHomeFragment.InnerExposuredListener.handleRenderExposure, casting capturedArgs to
 * listener, BaseLibInfo and JoinPoint; the third element is passed through uncast as a plain
 * Object; returns null.
 */
package com.rallerel.oversea.inventory.ui;

import com.rallerel.oversea.inventory.bean.ChannelLibraryEntity;

import org.aspectj.lang.JoinPoint;

import aspect.AdviceBase;

public class ExposureInvoker extends AdviceBase {

    public ExposureInvoker(Object[] a) {
        super(a);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] __args;
        __args = this.capturedArgs;
        ChannelLibraryHomeFragment.InnerExposuredListener.handleRenderExposure((ChannelLibraryHomeFragment.InnerExposuredListener) __args[0], (ChannelLibraryEntity.BaseLibInfo) __args[1], __args[2], (JoinPoint) __args[3]);
        return null;
    }
}
