/*
 * Around closure that runs GoodsImagesAdapter.applyBgColor on a stored View and returns null.
 */
package com.rallerel.oversea.ralnotix.feed.adapter;

import android.view.View;

import aspectinternal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class GoodsImagesAdapterGCall extends AroundClosure {
    public GoodsImagesAdapterGCall(Object[] __args) {
        super(__args);
    }

    @Override
    public Object run(Object[] __args) {
        Object[] __params = this.state;
        // Slot 1 holds the target View and slot 2 the join point.
        GoodsImagesAdapter.applyBgColor((GoodsImagesAdapter) __params[0], (View) __params[1], (JoinPoint) __params[2]);
        return null;
    }
}
