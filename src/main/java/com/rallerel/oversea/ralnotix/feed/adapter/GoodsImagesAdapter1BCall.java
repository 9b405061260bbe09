/*
 * Around closure that runs GoodsImageLoadListener.resizeImage with a stored listener and a Fresco
 * ImageInfo, then returns null.
 */
package com.rallerel.oversea.ralnotix.feed.adapter;

import aspectinternal.AroundClosure;

import com.facebook.imagepipeline.image.ImageInfo;

import org.aspectj.lang.JoinPoint;

public class GoodsImagesAdapter1BCall extends AroundClosure {
    public GoodsImagesAdapter1BCall(Object[] __args) {
        super(__args);
    }

    @Override
    public Object run(Object[] __args) {
        Object[] __params = this.state;
        // Slot 0 is a GoodsImageLoadListener, not an adapter, even though the class is named after
        // the adapter.
        GoodsImageLoadListener.resizeImage((GoodsImageLoadListener) __params[0], (ImageInfo) __params[1], (JoinPoint) __params[2]);
        return null;
    }
}
