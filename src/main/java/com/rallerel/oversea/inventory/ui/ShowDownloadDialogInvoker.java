/*
 * Bridges an AspectJ advice call: capturedArgs is cast to fragment, two Strings and JoinPoint and
 * passed to ChannelLibraryHomeFragment.buildDownloadDialog; the result is always null.
 */
package com.rallerel.oversea.inventory.ui;

import org.aspectj.lang.JoinPoint;

import aspect.AdviceBase;

public class ShowDownloadDialogInvoker extends AdviceBase {

    public ShowDownloadDialogInvoker(Object[] a) {
        super(a);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] __args;
        __args = this.capturedArgs;
        ChannelLibraryHomeFragment.buildDownloadDialog((ChannelLibraryHomeFragment) __args[0], (String) __args[1], (String) __args[2], (JoinPoint) __args[3]);
        return null;
    }
}
