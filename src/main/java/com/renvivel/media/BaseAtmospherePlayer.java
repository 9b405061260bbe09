/*
 * Holds the common state and reporting for the atmosphere layers, a frame layout that implements
 * FloatAdView. Subclasses call hideAd to mark the ad started and playing, then use
 * reportImpressions and reportError to send tracking URLs through the shared network service.
 * setMuted stores the blacklist flag and hides or shows the layer by alpha. setFloatData swaps in
 * new float data and reports impressions again, and detach hides the layer and removes it from its
 * parent.
 */
package com.renvivel.media;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.model.AdDetail;
import com.teltenix.model.VASTFloatAd;

import app.media.FloatAdView;
import app.util6.ViewUtils3;

import manager.NetworkClientHolder;

import java.util.ArrayList;
import java.util.List;

public class BaseAtmospherePlayer extends SkinnableFrameLayout implements FloatAdView {

    /**
     * Returned by isDismissed; setAttach sets it and detach clears it.
     */
    public boolean attached;

    public AdDetail data;

    public VASTFloatAd floatData;

    /**
     * started backs isExpanded and is never cleared; playing backs isPlaying; blackListed backs
     * isAdShowing and is set by setMuted.
     */
    public boolean started, playing, blackListed;

    public BaseAtmospherePlayer(Context context, VASTFloatAd floatData, AdDetail data) {
        super(context);
        this.data = data;
        this.floatData = floatData;
        setClickable(false);
        this.attached = false;
        this.started = false;
    }

    @Override
    public boolean isAdShowing() {
        return blackListed;
    }

    /**
     * Fills each show URL template: [ERRORCODE] becomes the code and [ERRORURL] the given URL. For
     * example, a.com/e?c=[ERRORCODE] with 301005 becomes a.com/e?c=301005. Nothing is sent when
     * data or its show URLs are null.
     */
    public void reportError(String url, int errorCode) {
        if (null == data) {
            return;
        }
        List<String> urls = data.getShowUrls();
        List<String> result = new ArrayList<String>();
        if (null != urls) {
            for (String s : urls) {
                SourceKitLogger.v("mgmi", "reportErrors url=" + s);
                String ret = s.replace("[ERRORCODE]", String.valueOf(errorCode)).replace("[ERRORURL]", url);
                result.add(ret);
            }
            NetworkClientHolder.getInstance().getService().sendReports(result);
        }
    }

    /**
     * Skipped when there is no data, or when float data exists and isWaitBanTimeOver returns true.
     */
    public void reportImpressions() {
        if (null != data &&
                (null == floatData || !floatData.isWaitBanTimeOver())) {
            NetworkClientHolder.getInstance().getService().sendReports(data.getImpressionUrls());
        }

    }

    @Override
    public void setMuted(boolean blacklisted) {
        this.blackListed = blacklisted;
        SourceKitLogger.v("devlog_attachAtmosphere","onCornerBlackList:"+blacklisted);
        ViewUtils3.setAlphaSafe(this, blacklisted ? 0 : 1);
    }

    @Override
    public void setPosition(int position) {

    }

    @Override
    public void setFloatData(VASTFloatAd floatData) {
        this.floatData = floatData;
        reportImpressions();
    }

    @Override
    public void detach() {
        playing = false;
        attached = false;
        SourceKitLogger.v("devlog_attachAtmosphere","detach()"+this);
        ViewUtils3.setVisibilitySafe(this, View.INVISIBLE);
        ViewUtils3.removeChildView((ViewGroup) getParent(), this);
    }

    @Override
    public AdDetail getData() {
        return data;
    }

    @Override
    public VASTFloatAd getFloatData() {
        return floatData;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void hideAd() {
        playing = true;
        started = true;
    }

    @Override
    public void pause() {
        SourceKitLogger.v("devlog_attachAtmosphere","pause()");
        ViewUtils3.setVisibilitySafe(this, View.INVISIBLE);
    }

    @Override
    public void resume() {
        SourceKitLogger.v("devlog_attachAtmosphere","resume()");
        ViewUtils3.setVisibilitySafe(this, View.VISIBLE);
        playing = true;
    }

    @Override
    public boolean isExpanded() {
        return started;
    }

    @Override
    public ViewGroup getPlayerView() {
        return this;
    }

    @Override
    public void setAttach(boolean attach) {
        this.attached = attach;
    }

    @Override
    public boolean isDismissed() {
        return attached;
    }



}
