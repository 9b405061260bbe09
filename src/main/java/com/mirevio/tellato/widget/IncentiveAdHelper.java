/*
 * Runs one rewarded ad at a time inside a given container and reports the outcome through
 * RewardCallback. requestAd builds the request from the current area, session values and the
 * caller's arguments, then has the SDK create a loader and bind it. The SDK then drives
 * adsListener, which renders into the container on request success. Request failures, render
 * failures, closes, and a ready resource with no C2S ad all go to oncloseAd. onRewardResult only
 * records whether a reward is due; oncloseAd passes that flag and the last seen ad id to the
 * callback, then clears the flag. pauseAd, resumeAd and finishAd forward lifecycle calls to the
 * current loader.
 */
package com.mirevio.tellato.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.rallerel.oversea.business.manager.area.AreaManager;
import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.AwayAppType;
import com.teltenix.ads.api.render.AdWidgetInfo;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import ads.loader.AdPlayerController;
import ads.loader.AdsRequest2;

import ad.vast.AdRequest2;

import ads.sdk.MgmiSdk;

import app.util7.ParseUtils;

import channel.AppSession;

public class IncentiveAdHelper {

    public final Context context;
    public final ViewGroup container;
    /**
     * Current loader; null before the first request, when the SDK returns none, and after
     * oncloseAd.
     */
    public AdPlayerController adWidget;
    public RewardCallback callback;
    /**
     * Set only by onRewardResult, and cleared by oncloseAd after the callback has read it.
     */
    public boolean rewarded = false;//是否应该给与奖励
    /**
     * Last non-empty ad id seen by the listener; it is not cleared between requests, so it can
     * carry over into a later report.
     */
    public String adUuid;

    public IncentiveAdHelper(Context context, ViewGroup container, RewardCallback listener) {
        this.context = context;
        this.container = container;
        this.callback = listener;
    }

    public void requestAd(String videoId, String type, String provider, int offset) {
        // Any earlier loader is finished before the field is replaced by the new loader below.
        if (adWidget != null) {
            adWidget.finish();
        }
        // With no current area the area code is 0.
        int areaCode = AreaManager.getInstance().getCurrentArea() == null ? 0 : AreaManager.getInstance().getCurrentArea().areaCode;
        MgmiSdk.getInstance().setFlags(areaCode);
        AdRequest2 adRequest = new AdRequest2(videoId, 1, "passportid");
        adRequest.setSeekOffset(1000101L);
        adRequest.setPlayerName(AppSession.getInstance().getRdc());
        adRequest.setSceneName(AppSession.getInstance().getRch());
        adRequest.setLabel(AppSession.getInstance().deviceUuid);
        adRequest.setAdType(ParseUtils.parseInt(type));
        adRequest.setIndex(ParseUtils.parseInt(provider));
        adRequest.setPlayType("shortVideo");
        // Position is set only for a positive offset; zero or a negative offset leaves the
        // request's default.
        if (offset > 0) {
            adRequest.setPosition(offset);
        }

        AdsRequest2 adsRequest = new AdsRequest2();
        adsRequest.withTag("ADS_INTENIVE");
        adsRequest.setAdConfig(adRequest);
        adsRequest.setAdsListener(adsListener);

        // When this returns null nothing is bound and adWidget stays null, so pause, resume and
        // finish do nothing.
        adWidget = MgmiSdk.getInstance().createAdsLoader(context, adsRequest);
        if (adWidget != null) {
            Log.e("tester__", " mAdLoader.requestAds(adsRequest)");
            adWidget.bindAd(adsRequest);
        } else {
            Log.e("tester__", " mAdLoader.requestAds(adsRequest) mAdLoader is null");
        }
    }

    /**
     * Created along with the helper and attached to each request, so events from every request
     * land here and act on whatever adWidget currently holds.
     */
    public final AdsListener adsListener = new AdsListener() {
        @Override
        public int getContentCurrentPosition() {
            return 0;
        }

        @Override
        @WithTryCatchRuntime
        public void onAdListener(AdsEventType adsEventType, @Nullable AdWidgetInfoImp widgetInfo) {
            // A null info drops the event entirely, including close and failure events.
            if (widgetInfo == null) {
                return;
            }
            AwayAppType awayAppType = widgetInfo.getAwayAppType();
            String adUuid = widgetInfo.getAdUuid();
            if (!TextUtils.isEmpty(adUuid)){
                IncentiveAdHelper.this.adUuid = adUuid;
            }
            Log.e("tester__", "onAdListener AdsEventType:" + adsEventType + "  awayAppType:" + awayAppType
                    + "  widgetInfo:" + widgetInfo.getErrorCode() + "  " + widgetInfo.getErrorMsg() + "  adUuid:" + adUuid);
            // 广告请求成功
            if (AdsEventType.AD_REQUEST_SUCCESS.equals(adsEventType)) {
                // The container is shown and rendered into only while both the loader and the
                // container exist.
                if (adWidget != null && container != null){
                    container.setVisibility(View.VISIBLE);
                    adWidget.onRenderView(container);
                }
            } else if (AdsEventType.AD_RENDER_SUCCESS.equals(adsEventType)) {
                // 渲染成功，无需处理
            } else if (AdsEventType.AD_RENDER_FAIL.equals(adsEventType)) {
                // 渲染失败
                oncloseAd();
            } else if (AdsEventType.CLOSE_AD.equals(adsEventType)) {
                // 广告关闭
                oncloseAd();
            } else if (AdsEventType.JUMP_SCHEMA.equals(adsEventType)) {
                // 广告跳转
            } else if (AdsEventType.JUMP_HARFSCREEN_SCHEMA.equals(adsEventType)) {
                //这是半屏跳转
            } else if (AdsEventType.AD_REQUEST_FAIL.equals(adsEventType)) {
                // 广告请求失败
                oncloseAd();
            } else if (AdsEventType.AD_RESOURCE_READY.equals(adsEventType)) {
                // Only an AdWidgetInfo carries the C2S flag; any other info type leaves the ad
                // running.
                if (widgetInfo instanceof AdWidgetInfo) {
                    AdWidgetInfo adWidgetInfo = (AdWidgetInfo) widgetInfo;
                    if (!adWidgetInfo.isHasC2sAd()) {
                        // 没有c2s广告，关闭
                        oncloseAd();
                    }
                }
            }
        }

        @Override
        public void gotoMiniProgram(MiniProgramType miniProgramId, String path, String webpagePUrl, AwayAppType awayAppType) {

        }

        @Override
        public void onRewardResult(boolean isSuccess) {
            // Stored here and not reported; oncloseAd later delivers it to the callback.
            rewarded = isSuccess;
        }
    };

    @WithTryCatchRuntime
    private void oncloseAd() {
        // The order is hide, release the loader, report, then reset, because the callback must
        // read rewarded before it is cleared.
        if (container != null) {
            container.setVisibility(View.GONE);
        }

        if (adWidget != null) {
            adWidget.finish();
            // Clearing the field turns later pause, resume and finish calls into no-ops until the
            // next request.
            adWidget = null;
        }
        if (callback != null) {
            callback.onReward(rewarded, adUuid);
        }
        // Reset after reporting so the next ad starts unrewarded.
        if (rewarded) {
            rewarded = false;
        }
    }

    /**
     * Receives whether a reward is due and the last known ad id, which is null if no non-empty id
     * has arrived yet.
     */
    public interface RewardCallback {
        void onReward(boolean rewarded, String adUuid);
    }

    public void pauseAd() {
        if (adWidget != null) {
            adWidget.pause();
        }
    }

    public void resumeAd() {
        if (adWidget != null) {
            adWidget.resume();
        }
    }

    /**
     * Unlike oncloseAd, this keeps the reference, does not hide the container and does not call
     * the callback.
     */
    public void finishAd() {
        if (adWidget != null) {
            adWidget.finish();
        }
    }
}
