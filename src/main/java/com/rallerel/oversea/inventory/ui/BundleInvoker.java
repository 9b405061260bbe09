/*
 * Bridges an AspectJ advice call by casting capturedArgs to fragment, Bundle and JoinPoint in that
 * order and passing them to ChannelLibraryHomeFragment.initializeDataImpl; the result is always
 * null.
 */
package com.rallerel.oversea.inventory.ui;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;

import aspect.AdviceBase;

public class BundleInvoker extends AdviceBase {

    public BundleInvoker(Object[] a) {
        super(a);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] __args;
        __args = this.capturedArgs;
        ChannelLibraryHomeFragment.initializeDataImpl((ChannelLibraryHomeFragment) __args[0], (Bundle) __args[1], (JoinPoint) __args[2]);
        return null;
    }
}
