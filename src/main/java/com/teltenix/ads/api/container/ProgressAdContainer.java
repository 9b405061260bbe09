/*
 * Has no overlay views of its own. onStart() re-adds the player view and routes its clicks to
 * callback.onAdClick(), and a CLICK_AD notice does the same; both pass a null ClickEvent. Each
 * onProgress() tick computes the remaining whole seconds and sends them to the listener as
 * PLAYER_PROGRESS_UPDATE in one reused AdWidgetInfo.
 */
package com.teltenix.ads.api.container;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.NoticeControlEvent;
import com.teltenix.ads.api.render.AdWidgetInfo;
import ads.sdk.AdPlayer;
import app.ads.viewmodel.BaseViewModel;

/**
 * Desc: 无界面广告容器，播放广告，容纳广告播放器即可
 */

public class ProgressAdContainer extends AdContainer {
    /**
     * Created on the first progress tick and reused afterwards, so listeners receive the same
     * object each time with its remaining seconds updated.
     */
    public AdWidgetInfo adInfo;
    public ProgressAdContainer(Context context, BaseViewModel viewModel, AdPlayer mediaPlayer, AdsListener adsListener, ViewGroup containerView) {
        super(context, viewModel, mediaPlayer, adsListener, containerView);
    }


    @Override
    public void handleNoticeEvent(NoticeControlEvent notice, String msg) {
        super.handleNoticeEvent(notice, msg);
        if (notice.equals(NoticeControlEvent.CLICK_AD)) {
            if (callback != null) {
                callback.onAdClick(getParams().getAdPlayerView(), null);
            }
        }
    }

    /**
     * Set by onStart, cleared by the first onAdEnd after it.
     */
    public boolean started;

    @Override
    public void onStart() {
        reattachPlayerView();
        View view = getParams().getAdPlayerView();
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onAdClick(v, null);
                    }
                }
            });
        }
        started = true;
    }

    @Override
    public void onAdEnd() {
        // resetContainerState() runs at most once per onStart(), even if onAdEnd() is called
        // repeatedly.
        if (started) {
            resetContainerState();
            started = false;
        }
    }


    @Override
    public void onProgress(int position) {
        if (getParams() == null ) {
            return;
        }
        int starttime = getParams().getCurrentPosition();

        super.onProgress(starttime);

        // Example: duration 30000 ms at position 12500 ms reports 30 - 12 = 18 seconds. Past the
        // end it reports 0.
        int now = starttime / 1000;

        int countdownseconds = getParams().getDuration() / 1000 - now;

        if (countdownseconds < 0) {
            countdownseconds = 0;
        }
        if (adInfo == null ) {
            adInfo = new AdWidgetInfo("ADS_ONLINE_VIDEO");
        }
        adInfo.setAdDrationRemain(countdownseconds);
        if (adsListener != null) {
            adsListener.onAdListener(AdsListener.AdsEventType.PLAYER_PROGRESS_UPDATE, adInfo);
        }
    }
}
