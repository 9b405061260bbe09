/*
 * Image variant of the Imax widget. initContentViews shows the ivAd image and makes the whole
 * layout report clicks through the event callback. renderAd starts a countdown over
 * durationSeconds that refreshes the shown seconds once per second and, when it ends, calls
 * closeAd, which reports onAdPause. removeFromParent, detachListener and closeAd each cancel and
 * clear the timer, so whichever runs first stops it and the later ones find it null.
 */
package com.teltenix.ads.api.render;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvivel.mgutil.ClickEvent;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.model.VASTAd;
import com.teltenix.net.bean.CalleLiaBean;
import com.teltenix.net.bean.CustomCalleLiaBean;

import app.resource.ResourceIds;

import ad.landing.AdViewListener;

import app.util6.ViewUtils3;

public class ImaxImageWidgetView extends ImaxBaseWidgetView {
    public SimpleDraweeView imageView;
    public CountDownTimer countDownTimer = null;

    public ImaxImageWidgetView(Context context, CalleLiaBean calleLia, AdViewListener eventCallback, AdsListener adsListener) {
        super(context, calleLia, eventCallback, adsListener);
    }

    @Override
    public void renderAd() {
        super.renderAd();
        // For durationSeconds 5 this runs 5000 ms in 1000 ms steps; the integer division
        // truncates, so 4999 ms left shows 4.
        countDownTimer = new CountDownTimer(durationSeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (millisUntilFinished > 0) {
                    updateCountDown(millisUntilFinished / 1000);
                }
            }

            @Override
            public void onFinish() {
                ImaxImageWidgetView.this.closeAd();
            }
        }.start();

        // Sent only after the timer has started.
        if (adsListener != null) {
            adsListener.onAdsEvent(AdsListener.AdsEventType.AD_RENDER_READY,
                    new CustomCalleLiaBean().setWidgetType("ADS_TYPE_IMAX"));
        }
    }

    @Override
    public void removeFromParent() {
        super.removeFromParent();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void detachListener() {
        // The timer is cancelled before super sends onAdDestroy, so onFinish cannot call closeAd
        // after the destroy notice.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.detachListener();
    }

    private void closeAd() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (eventCallback != null) {
            eventCallback.onAdPause(new VASTAd());
        }
    }

    @Override
    public ImageView getResourceView() {
        return imageView;
    }

    @Override
    public void initContentViews(View localView) {
        super.initContentViews(localView);
        imageView = (SimpleDraweeView) localView.findViewById(ResourceIds.Id.ivAd);
        ViewUtils3.setVisibilitySafe(imageView, View.VISIBLE);
        // A click anywhere in the inflated layout counts as an ad click.
        localView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventCallback != null) {
                    eventCallback.onAdClick(ad, new ClickEvent(-999f, -999f, -999f, -999f, -999f,
                            -999f));
                }
            }
        });
    }

    @Override
    public boolean shouldShowLoading() {
        return false;
    }

    /**
     * Empty, so the base step that marks display success and hides the loading view does not run
     * for image ads.
     */
    @Override
    public void onImageLoaded() {

    }

    @Override
    public void notifySuccess(String vastUri, VASTAd ad) {
        super.notifySuccess(vastUri, ad);
        // Calls onImageLoaded after the base success handling; it is empty in this class.
        onImageLoaded();
    }
}
