/*
 * Shows a pull-to-refresh ad made of an image, ad tag, countdown text and close button inflated
 * from a layout. startCountdown seeds the remaining time from the ad duration and schedules
 * countdownTask, which ticks every 500 ms. When less than 500 ms remain, it reports a click and,
 * half a second later, a pause through finishTask. removeFromParent and stopAndHide cancel both
 * tasks.
 */
package com.teltenix.ads.api.render;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.model.VASTAd;

import ad.landing.AdViewListener;

import app.resource.ResourceIds;

import app.util6.ViewUtils3;

/***下拉刷新的广告**/
public class PullRefreshWidgetView  extends BaseWidgetView<VASTAd>{

    public SimpleDraweeView imageView;
    public TextView adTagView;
    public TextView countdownView;
    public ImageView closeButton;
    /**
     * Milliseconds left, seeded from the ad duration in seconds times 1000.
     */
    public long remainingMillis = 0;

    public PullRefreshWidgetView(Context context, VASTAd ad, AdViewListener callback, AdsListener Listener) {
        super(context, ad, null, callback, Listener);
    }

    @Override
    public void renderAd() {
        super.renderAd();
        // Forces the widget visible and fully opaque once rendering has finished.
        ViewUtils3.setVisibilitySafe(PullRefreshWidgetView.this, VISIBLE);
        ViewUtils3.setAlphaSafe(PullRefreshWidgetView.this, 1.0f);
    }

    @Override
    public void removeFromParent() {
        // Cancels the pending tick and the delayed pause before detaching, so neither callback
        // fires for a removed view.
        removeCallbacks(countdownTask);
        removeCallbacks(finishTask);
        super.removeFromParent();
    }

    // 倒计时的任务
    public Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // Each tick subtracts 500 ms and shows whole seconds, never below 1. A 5000 ms start
            // shows 4, 4, 3, 3, 2, 2, 1, 1, 1, and the tick after that finishes.
            if (countdownView != null ) {
                remainingMillis = remainingMillis - 500;
                if(remainingMillis >= 500) {
                    countdownView.setText(String.valueOf(remainingMillis / 1000 >= 1 ? remainingMillis / 1000 : 1));
                    countdownView.postDelayed(this, 500);
                } else {
                    if(eventCallback != null) {
                        notifyCountdownFinished();
                    }
                }
            }
        }
    };

    public final void reportAdEnd() {
        // Acts only when a callback is set: it reports a click, then schedules finishTask 500 ms
        // later.
        if (eventCallback != null) {
            eventCallback.onAdClick(ad, null);
            postDelayed(finishTask, 500);
        }
    }

    public final void notifyCountdownFinished() {
        reportAdEnd();
    }

    /** 暂停广告
     */
    public Runnable finishTask = new Runnable() {
        @Override
        public void run() {
            if (eventCallback != null) {
                eventCallback.onAdPause(ad);
            }
        }
    };

    public void onCountdownEnd() {

    }

    public void startCountdown() {
        // Resets the remaining time, so a second call restarts the countdown. A duration of 0
        // hides the countdown text, and the first tick comes 1100 ms after the call.
        remainingMillis =  ad.getDuration() * 1000;
        if(remainingMillis >= 1000 && countdownView != null) {
            countdownView.setText(String.valueOf(remainingMillis / 1000));
        }

        if (remainingMillis <= 0) {
            ViewUtils3.setVisibilitySafe(countdownView, GONE);
        } else {
            ViewUtils3.setVisibilitySafe(countdownView, VISIBLE);
        }
        if (ad != null && ad.isShowAdLog()) {
            ViewUtils3.setVisibilitySafe(adTagView, VISIBLE);
        } else {
            ViewUtils3.setVisibilitySafe(adTagView, GONE);
        }
        ViewUtils3.setVisibilitySafe(closeButton, VISIBLE);
        postDelayed(countdownTask, 1100);
    }

    public final void hideViews() {
        // Keeps the widget itself visible and opaque while hiding its tag, countdown and close
        // button.
        ViewUtils3.setVisibilitySafe(PullRefreshWidgetView.this, View.VISIBLE);
        ViewUtils3.setAlphaSafe(PullRefreshWidgetView.this, 1.0f);
        ViewUtils3.setVisibilitySafe(adTagView, GONE);
        ViewUtils3.setVisibilitySafe(countdownView, View.GONE);
        ViewUtils3.setVisibilitySafe(closeButton, View.GONE);
    }

    public void stopAndHide() {
        // Cancels both scheduled tasks before hiding, so a pending tick cannot reveal the
        // countdown again.
        removeCallbacks(countdownTask);
        removeCallbacks(finishTask);
        hideViews();
    }

    @Override
    public View inflateLayout(Context context) {
        LayoutInflater mInflater =LayoutInflater.from(context);

        // 添加充满的容器
        ViewGroup localView = (ViewGroup) mInflater.inflate(ResourceIds.Layout2.mgmi_refresh_ad_layout, null);
        // These views are looked up by id in the inflated layout. A missing id would leave the
        // field null.
        imageView = (SimpleDraweeView)localView.findViewById(ResourceIds.Id.style_image_ivImage);
        adTagView = (TextView)localView.findViewById(ResourceIds.Id.mgmi_ad_tag);
        if (!ad.isShowAdLog()) {
            ViewUtils3.setVisibilitySafe(adTagView, GONE);
        } else {
            ViewUtils3.setVisibilitySafe(adTagView, VISIBLE);
        }
        countdownView = (TextView)localView.findViewById(ResourceIds.Id.mgmi_ad_time);
        closeButton = (ImageView)localView.findViewById(ResourceIds.Id.mgmi_ad_close_button);
        // Tapping close reports the ad as destroyed, and only when a callback is set.
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(eventCallback!= null) {
                    eventCallback.onAdDestroy(ad);
                }
            }
        });
        // Seeds the label from the duration so the seconds show before startCountdown runs;
        // durations under one second leave the label unchanged.
        remainingMillis = ad.getDuration() * 1000;
        if(remainingMillis >= 1000) {
            countdownView.setText(String.valueOf(remainingMillis / 1000));
        }
        return localView;
    }

    @Override
    public ImageView getResourceView() {
        return imageView;
    }
}
