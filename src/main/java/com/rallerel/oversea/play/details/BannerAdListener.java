/*
 * Reacts to banner ad events for one PlayData row in the details list. A successful load or a
 * close rewrites that row's position field and asks the fragment's adapter to redraw the row,
 * switching it between the category's display type and 0. Click events are not handled here: they
 * become PlaybackEvent messages posted on the EventBus. The listener reads the fragment's data
 * manager and adapter fresh on each event, and isHostAlive reports whether the fragment's activity
 * still exists.
 */
package com.rallerel.oversea.play.details;

import android.text.TextUtils;

import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.AwayAppType;

import app.log4.LogController;
import shared.app.module.play.PlaybackEvent;
import app.play.data.PlayData;
import app.player.ad.StreamInfo;
import download.observer.BusEvent;
import download.observer.EventBus;

/**
 *
 * banner广告事件回调
 *
 */
public class BannerAdListener extends AdsListener {

    private final DetailsFragment fragment;
    private final PlayData data;

    public BannerAdListener(DetailsFragment fragment, PlayData data){
        this.fragment = fragment;
        this.data = data;
    }

    /**
     * The host counts as alive only while the fragment has an activity that is not destroyed; a
     * null activity counts as dead.
     */
    @Override
    public boolean isHostAlive() {
        return fragment.getHostActivity() != null && !fragment.getHostActivity().isDestroyed();
    }

    @Override
    public void onAdListener(AdsEventType adsEventType, AdWidgetInfoImp adWidgetInfoImp) {
        LogController.log_d("00", "DetailsFragment", "requestBannerAd.onAdListener: type=" + adsEventType);
        if (AdsEventType.AD_REQUEST_SUCCESS.equals(adsEventType)) {
            // 广告类型 广告有效
            data.position = data.category.displayType;
            // indexOf finds the row by equals. A result of -1 means the row is no longer in the
            // list, so no redraw is requested, although position has already been set.
            int position = fragment.mDataManager.getData().indexOf(data);
            if (position != -1) {
                fragment.mPlayerInfoAdapter.notifyItemChanged(position);
            }
        } else if (AdsEventType.AD_REQUEST_FAIL.equals(adsEventType)) {
            // 请求失败，不处理
        } else if (AdsEventType.JUMP_SCHEMA.equals(adsEventType)) {
            // 跳转外链
            String schemeClickUrl = adWidgetInfoImp == null ? null : adWidgetInfoImp.getClickUrl();
            String mStreamUrl = adWidgetInfoImp == null ? null : adWidgetInfoImp.getUuid();
            // The third argument is 1 only when the widget is present and its away-app type is
            // AWAY_APP_TYPE_NO, otherwise 0. A null widget gives a null URL, a null uuid and 0.
            StreamInfo streamInfo = new StreamInfo(schemeClickUrl,
                    mStreamUrl, adWidgetInfoImp != null && adWidgetInfoImp.getAwayAppType() == AwayAppType.AWAY_APP_TYPE_NO ? 1 : 0);
            // Posted as an "ad_click" event carrying the StreamInfo; subscribers to PlaybackEvent
            // perform the actual jump.
            PlaybackEvent event = (PlaybackEvent) BusEvent.create(PlaybackEvent.class, "ad_click")
                    .withObject(streamInfo)
                    .build();
            EventBus.of(PlaybackEvent.class).post(event);
        } else if (AdsEventType.CLOSE_AD.equals(adsEventType)) {
            // 关闭广告
            int position = fragment.mDataManager.getData().indexOf(data);
            // Setting position to 0 takes the row out of banner display. Unlike the success
            // branch, position is left unchanged when the row is not found.
            if (position != -1) {
                data.position = 0;
                fragment.mPlayerInfoAdapter.notifyItemChanged(position);
            }
        } else if (AdsEventType.JUMP_HARFSCREEN_SCHEMA.equals(adsEventType)) {
            // banner半屏广告，发送事件
            String mClickUrl = adWidgetInfoImp == null ? null : adWidgetInfoImp.getClickUrl();
            // Empty or missing click URLs are dropped, so no VOD_SHOW_HALF_WEB event is posted
            // without a URL.
            if (!TextUtils.isEmpty(mClickUrl)) {
                PlaybackEvent event = (PlaybackEvent) BusEvent.create(PlaybackEvent.class, "VOD_SHOW_HALF_WEB").withString(mClickUrl)
                        .build();
                EventBus.of(PlaybackEvent.class).post(event);
            }
        }
    }
}
