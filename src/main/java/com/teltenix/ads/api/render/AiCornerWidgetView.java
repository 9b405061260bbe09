/*
 * Shows the corner ad only while the player is in full screen: it is hidden after rendering
 * outside full screen and on turning to portrait, and shown on turning to landscape. Every change
 * passes through setVisibility, which always carries out a hide request but a show request only
 * while adsListener reports full screen.
 */
package com.teltenix.ads.api.render;

import android.content.Context;

import com.renvivel.viewgroup.dynamicview.FollowBreatheView;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.PositiveMutual;
import com.teltenix.model.VASTFloatAd;

import ad.landing.AdViewListener;

/**
 * ai投放占位视图
 */
public class AiCornerWidgetView extends CornerWidgetView {

    public AiCornerWidgetView(Context context, VASTFloatAd vastFloatAd, AdViewListener listener, PositiveMutual positiveMutual, AdsListener adsListener) {
        super(context, vastFloatAd, listener, positiveMutual, adsListener);
    }


    @Override
    public void renderImage() {
        super.renderImage();
        if (!adsListener.isFullScreen()) {
            setVisibility(false);
        }
    }

    @Override
    public void onLandScape() {
        super.onLandScape();
        setVisibility(true);
    }

    @Override
    public void onPortrait() {
        super.onPortrait();
        setVisibility(false);
    }

    /**
     * Does nothing until localView exists, and expects localView to be a FollowBreatheView, since
     * any other view type makes the cast throw.
     */
    @Override
    public void setVisibility(boolean visibility) {
        if (this.localView != null) {
            FollowBreatheView followBreatheView = (FollowBreatheView) this.localView;
            if(visibility) {
                if(adsListener.isFullScreen()) {
                    followBreatheView.setVisibility(visibility);
                }
            } else {
                followBreatheView.setVisibility(visibility);
            }
        }
    }
}
