package com.teltenix.ads.api.render;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.model.VASTAd;

import ad.landing.AdViewListener;

import app.util6.DeviceUtils;
import app.util6.ViewUtils3;

/**
 * Loading ad that fills its container and shows an image anchored at the bottom centre.
 */
public class LoadingWidgetView extends BaseWidgetView<VASTAd> {

    public SimpleDraweeView imageView;

    public LoadingWidgetView(Context context, VASTAd ad, AdViewListener callback, AdsListener Listener) {
        super(context, ad, null, callback, Listener);
    }

    /**
     * Detaches from any previous parent first, so adding it to the container cannot fail on an
     * existing parent.
     */
    @Override
    public void attachToParent() {
        ViewUtils3.removeChildView((ViewGroup) this.getParent(), this);
        ViewUtils3.addViewWithParams(getWidgetContainer(), this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void attachLocalView() {
        ViewUtils3.removeChildView((ViewGroup)localView.getParent(), localView);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        ViewUtils3.addViewSafely(this, localView);
    }

    @Override
    public View createView(Context context) {
        imageView = new SimpleDraweeView(context);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Default 270:140 aspect ratio. It is replaced only when the ad gives both dimensions as
        // positive values, so the division below never sees a zero width.
        int imageWidth = 270;
        int imageHeight = 140;

        if(ad.getWidth() > 0 && ad.getHeight() > 0 ) {
            imageWidth = ad.getWidth();
            imageHeight = ad.getHeight();
        }

        // Width is 20% of the screen side across the view. Example: long side 1920 gives 384 wide
        // and 140/270*384, which is 199 high. adsListener must be non-null here.
        if (adsListener.isFullScreen()) {
            params.width = (int)(DeviceUtils.getScreenLongSide(getContext()) * 0.2f);
            params.height = (int) ((imageHeight * 1.0f / imageWidth) * params.width);
        } else {
            params.width = (int)(DeviceUtils.getScreenShortSide(getContext()) * 0.2f);
            params.height = (int) ((imageHeight * 1.0f / imageWidth) * params.width);
        }

        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        imageView.setLayoutParams(params);

        return imageView;
    }

    @Override
    public ImageView getResourceView() {
        return imageView;
    }
}
