/*
 * Bridges an AspectJ advice call by casting capturedArgs to fragment, View, Bundle and JoinPoint
 * in that order and calling ChannelLibraryHomeFragment.initializeUiImpl; args is ignored and null
 * returned.
 */
package com.rallerel.oversea.inventory.ui;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;

import aspect.AdviceBase;

public class ViewBundleInvoker extends AdviceBase {

    public ViewBundleInvoker(Object[] a) {
        super(a);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] __args;
        __args = this.capturedArgs;
        ChannelLibraryHomeFragment.initializeUiImpl((ChannelLibraryHomeFragment) __args[0], (View) __args[1], (Bundle) __args[2], (JoinPoint) __args[3]);
        return null;
    }
}
