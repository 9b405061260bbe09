/*
 * Stand-in for the older ad SDK's huge (home-banner) ad view, which stands nowhere: ads are a
 * service that can't be had here. Nothing loads a huge ad, so none of these views is ever made;
 * each member answers "no ad".
 */
package com.teltenix.ads.api.adview;

import android.view.ViewGroup;

import com.teltenix.ads.api.AdsListener;
import com.teltenix.net.bean.CustomCalleLiaBean;

public class HugeAdView {

    public void render(ViewGroup container, AdsListener listener) {
    }

    public void onPicClick() {
    }

    public void onVideoClick() {
    }

    public void onSmallVideoStart() {
    }

    public void onSmallVideoMiddle() {
    }

    public void pauseVideo() {
    }

    public void resumeVideo() {
    }

    public void destroy() {
    }

    public String getImageUrl() {
        return null;
    }

    public String getVideoUrl() {
        return null;
    }

    public String getTitle() {
        return null;
    }

    public String getAdOrigin() {
        return null;
    }

    public int getBackgroundColor() {
        return 0;
    }

    public boolean isShowAdCorner() {
        return false;
    }

    public CustomCalleLiaBean getCustomCalleLiaBean() {
        return null;
    }
}
