/*
 * Shows an ad image that fills the whole widget container, cropped to fit without distortion.
 */
package com.teltenix.ads.api.render;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.model.VASTAd;

import ad.landing.AdViewListener;

import app.util6.ViewUtils3;

public class ProgerssWidgetView extends BaseWidgetView<VASTAd> {

    public SimpleDraweeView imageView;

    public ProgerssWidgetView(Context context, VASTAd ad, AdViewListener callback, AdsListener Listener) {
        super(context, ad, null, callback, Listener);
    }

    @Override
    public void attachToParent() {
        // Detaches from any previous parent before filling the container, so the view is never
        // added twice.
        ViewUtils3.removeChildView((ViewGroup) this.getParent(), this);
        ViewUtils3.addViewWithParams(getWidgetContainer(), this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void attachLocalView() {
        ViewUtils3.removeChildView((ViewGroup)localView.getParent(), localView);
        ViewUtils3.addViewSafely(this, localView);
    }

    @Override
    public View inflateLayout(Context context) {
        imageView = new SimpleDraweeView(context);

        // CENTER_CROP fills the view while keeping the image aspect and cuts off whatever
        // overflows.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        imageView.setLayoutParams(params);

        return imageView;
    }

    @Override
    public ImageView getResourceView() {
        // Returns the drawee built in inflateLayout; it is null before inflation.
        return imageView;
    }
}
