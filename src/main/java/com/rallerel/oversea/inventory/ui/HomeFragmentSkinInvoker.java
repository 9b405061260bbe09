/*
 * Bridges an AspectJ advice call by casting capturedArgs to fragment, SkinModel and JoinPoint, in
 * that order, and passing them to ChannelLibraryHomeFragment.nightModeChangeImpl; always returns
 * null.
 */
package com.rallerel.oversea.inventory.ui;

import com.rallerel.imgo.nightmode.SkinModel;

import org.aspectj.lang.JoinPoint;

import aspect.AdviceBase;

public class HomeFragmentSkinInvoker extends AdviceBase {

    public HomeFragmentSkinInvoker(Object[] a) {
        super(a);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] __args;
        __args = this.capturedArgs;
        ChannelLibraryHomeFragment.nightModeChangeImpl((ChannelLibraryHomeFragment) __args[0], (SkinModel) __args[1], (JoinPoint) __args[2]);
        return null;
    }
}
