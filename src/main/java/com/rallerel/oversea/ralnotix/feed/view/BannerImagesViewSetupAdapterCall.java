package com.rallerel.oversea.ralnotix.feed.view;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

import java.util.List;

public class BannerImagesViewSetupAdapterCall extends JoinPointInvoker {
    public BannerImagesViewSetupAdapterCall(Object[] args) { super(args); }

    @Override
    public Object invoke(Object[] args) {
        // Slots: view, raw List, ILayerBack, boxed int, JoinPoint. List element types are not
        // checked here.
        BannerImagesView.setupAdapter((BannerImagesView)this.args[0], (List)this.args[1], (BannerImagesView.ILayerBack)this.args[2], ArgConverter.unboxInt(this.args[3]), (JoinPoint)this.args[4]);
        return null;
    }
}
