/*
 * Ad listener for one category item in the info list. It uses the owning PlayerInfoData's activity
 * reference, item list, adapter and callback. A successful request switches the item's viewType to
 * its jumper's display type and rebinds that row. Success and failure both ask the callback for a
 * floating ad on the UI thread, then clear the item from otherRequests before popCommentBubble.
 * Click events go to jumpByUrl or to the player page route, and closing the ad resets the row's
 * viewType to 0.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import android.app.Activity;
import android.text.TextUtils;

import com.rallerel.player.bean.CategoryMappedBean;
import route.Router.RouterBuilder;
import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.AwayAppType;

/* compiled from: PlayerInfoData */
class PlayerInfoData$13 extends AdsListener {
    final /* synthetic */ PlayerInfoData infoData;
    final /* synthetic */ CategoryMappedBean item;

    PlayerInfoData$13(PlayerInfoData infoData, CategoryMappedBean item) {
        this.infoData = infoData;
        this.item = item;
    }

    @Override
    public boolean isContentResourceAvailable() {
        Activity activity = (Activity) this.infoData.activityRef.get();
        // The ad may load content only while the activity is still alive and not destroyed.
        return (activity == null || activity.isDestroyed()) ? false : true;
    }

    @Override
    public void onAdListener(AdsEventType adsEventType, AdWidgetInfoImp adWidgetInfo) {
        Activity activity = (Activity) this.infoData.activityRef.get();
        // With the activity gone, every event is dropped, including success and failure, so
        // otherRequests keeps the item.
        if (activity == null) {
            return;
        }
        if (AdsEventType.AD_REQUEST_SUCCESS.equals(adsEventType)) {
            // getItemType reads viewType, so the row must be rebound to pick up the ad layout; the
            // index is captured before posting.
            this.item.viewType = this.item.jumperType.displayType;
            final int index = this.infoData.items.indexOf(this.item);
            if (index != -1) {
                // Posted through the layer, so the row is rebound from the layer's message queue
                // rather than inside this listener call.
                this.infoData.layer.post(new Runnable() {
                    @Override
                    public void run() {
                        PlayerInfoData$13.this.infoData.adapter.notifyItemChanged(index);
                    }
                });
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PlayerInfoData$13.this.infoData.callback.requestFloatAd();
                }
            });
            this.infoData.otherRequests.remove(this.item);
            this.infoData.popCommentBubble();
        } else if (AdsEventType.AD_REQUEST_FAIL.equals(adsEventType)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PlayerInfoData$13.this.infoData.callback.requestFloatAd();
                }
            });
            this.infoData.otherRequests.remove(this.item);
            this.infoData.popCommentBubble();
        } else if (AdsEventType.JUMP_SCHEMA.equals(adsEventType)) {
            // The third argument is 1 only when the widget reports AWAY_APP_TYPE_NO, and 0 for a
            // null widget or any other type; the url and uuid are null when the widget is null.
            this.infoData.jumpByUrl(adWidgetInfo == null ? null : adWidgetInfo.getClickUrl(), adWidgetInfo == null ? null : adWidgetInfo.getUuid(), (adWidgetInfo != null && adWidgetInfo.getAwayAppType() == AwayAppType.AWAY_APP_TYPE_NO) ? 1 : 0);
        } else if (AdsEventType.CLOSE_AD.equals(adsEventType)) {
            int index = this.infoData.items.indexOf(this.item);
            if (index != -1) {
                // Type 0 drops the ad layout; here the row is notified directly instead of being
                // posted as on success.
                this.item.viewType = 0;
                this.infoData.adapter.notifyItemChanged(index);
            }
        } else if (AdsEventType.JUMP_HARFSCREEN_SCHEMA.equals(adsEventType)) {
            String jumpUrl = adWidgetInfo == null ? null : adWidgetInfo.getClickUrl();
            if (!TextUtils.isEmpty(jumpUrl)) {
                // A null or empty click url opens nothing; otherwise the url is passed as the
                // "url" extra to the player page route.
                new RouterBuilder().withPath("/mgtv/VodPlayerPageActivity").withString("url", jumpUrl).build().navigateFrom(activity);
            }
        }
    }
}
