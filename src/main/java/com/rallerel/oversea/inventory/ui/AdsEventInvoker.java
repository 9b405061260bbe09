/*
 * Bridges an AspectJ advice call: invoke ignores its args parameter, casts capturedArgs in order
 * to receiver, AdsEventType, AdWidgetInfoImp and JoinPoint, calls
 * ChannelLibraryHomeFragment$10.onAdsEventImpl, and returns null.
 */
package com.rallerel.oversea.inventory.ui;

import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AdsListener;

import org.aspectj.lang.JoinPoint;

import aspect.AdviceBase;

public class AdsEventInvoker extends AdviceBase {

    public AdsEventInvoker(Object[] a) {
        super(a);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] __args;
        __args = this.capturedArgs;
        ChannelLibraryHomeFragment$10.onAdsEventImpl((ChannelLibraryHomeFragment$10) __args[0], (AdsListener.AdsEventType) __args[1], (AdWidgetInfoImp) __args[2], (JoinPoint) __args[3]);
        return null;
    }
}
