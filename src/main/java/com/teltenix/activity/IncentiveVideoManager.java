/*
 * Runs rewarded and preloaded ads through one lazily created, process-wide instance whose public
 * fields are shared by every flow. requestAd and loadAd preload an ad into preloadAd from a
 * message. requestAd reports impressions, results, status and errors as sent events, while loadAd
 * hands them as JSON strings to a ResultCallback. Both use busy, showing and pendingUuid to reject
 * overlapping requests and to render a preloaded ad only once. playRewardAd builds videoAd and
 * then launchActivity opens IncentiveVideoActivity, which calls attach, showAd and later detach;
 * the ad listener uses the attached activity to show a toast, finish the screen and forward jumps
 * to the IncentiveVideoCallback.
 */
package com.teltenix.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.AwayAppType;
import com.teltenix.ads.api.render.AdWidgetInfo;
import com.teltenix.model.diana.DianaNotifyMessage;

import ad.landing.AdContext;
import ad.vast.AdRequest2;
import ads.loader.AdPlayerController;
import ads.loader.AdsRequest2;
import ads.sdk.MgmiSdk;
import app.ads2.DianaMessages;
import app.resource.ResourceIds;

public class IncentiveVideoManager {
    public static final int STATE_IDLE = 0;
    public static final int STATE_REQUESTING = 1;
    public static final int STATE_READY = 2;
    public static final int STATE_SHOWING = 3;
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    public static IncentiveVideoManager instance;
    /**
     * Set by attach and cleared by detach; the reward listener checks it for null before each use.
     */
    public Activity activity;
    /**
     * False when playRewardAd starts and after a request failure, true after a request succeeds;
     * each change is reported through onRequestStateChanged.
     */
    public boolean ready = false;
    public String tag = "IncentiveVideoManager";
    /**
     * Last completion flag from onAdComplete; reset to false when a request starts and again on
     * request success or failure.
     */
    public boolean complete;
    public IncentiveVideoActivity.IncentiveVideoCallback callback;
    public AdPlayerController videoAd;
    /**
     * Counts completed rewarded plays since the last attach; only the first one triggers
     * onRewardComplete(true) and the toast.
     */
    public int rewardCount = 0;

    /**
     * True once a preloaded ad has been told to render; while set, a later request success does
     * not render again and an old preload is not finished.
     */
    public boolean showing;
    /**
     * Set after bindAd and cleared on close, render or request failure, or on a fullscreen
     * preload's resource ready; while true, requestAd and loadAd return at once.
     */
    public boolean busy;
    /**
     * Uuid of a fullscreen preload that is ready and waiting for a matching loadAd; empty means
     * nothing is waiting.
     */
    public String pendingUuid = "";

    /**
     * The second null check under the class lock keeps two threads that both saw null from each
     * creating an instance.
     */
    public static IncentiveVideoManager getInstance() {
        if(instance == null){
            synchronized (IncentiveVideoManager.class) {
                if(instance == null){
                    instance = new IncentiveVideoManager();
                }
            }
        }
        return instance;
    }



    public void attach(Activity activity) {
        this.activity = activity;
        rewardCount = 0;
    }

    public void detach() {
        this.activity = null;
    }

    public void logBackPressed() {
        SourceKitLogger.v(tag, "onBackPressed isComplete = "+complete);
    }

    public interface ResultCallback {
        void onResult(String message);
    }

    public AdPlayerController preloadAd;

    /**
     * Clears the preload flags and finishes and drops preloadAd; videoAd is left alone.
     */
    public void reset() {
        showing = false;
        busy = false;
        pendingUuid = "";
        if(preloadAd != null) {
            preloadAd.finish();
            preloadAd = null;
        }
    }

    /**
     * Renders the rewarded ad into the given container; does nothing before playRewardAd has
     * produced a videoAd.
     */
    public void showAd(ViewGroup container) {
        if(videoAd != null) {
            videoAd.onRenderView(container);
        }
    }

    /**
     * Returns silently for a null message or while busy; a null activity sends an error event with
     * code 900011 instead.
     */
    public void requestAd(Activity activity, DianaNotifyMessage message) {
        if(message == null){
            return;
        }
        if(activity == null) {
            DianaMessages.sendEvent("err",
                    message.uuid, "900011");
            return;
        }

        if(busy){
            return;
        }
        // An old preload is finished only when it is not on screen, but the reference is dropped
        // in both cases.
        if(preloadAd != null && !showing) {
            preloadAd.finish();
        }
        preloadAd = null;
        complete = false;
        AdRequest2 adRequest = new AdRequest2();
        adRequest.setRetryCount(1);
        adRequest.setReportUrl(message.vast);
        final AdsRequest2 adsRequest = new AdsRequest2();
        adsRequest.withTag("ADS_INTENIVE");
        adsRequest.setAdConfig(adRequest);
        // This listener updates the shared busy, showing and complete fields, so its events also
        // gate later requestAd and loadAd calls.
        adsRequest.setAdsListener(new AdsListener() {
            @Override
            public void gotoMiniProgram(AdsListener.MiniProgramType type, String miniprogramid, String miniprogrampath, AwayAppType awayAppType) {
                SourceKitLogger.v(tag, "AD_REQUEST_SUCCESS = " +  type + "appid"+miniprogramid + "path"+miniprogrampath + "awayapptype"+awayAppType);
            }
            @Override
            public void onAdComplete(boolean iscomplete) {
                complete = iscomplete;
            }
            @Override
            public void onAdListener(AdsEventType eventtype, @Nullable AdWidgetInfoImp adsWidgetInfo) {
                SourceKitLogger.v(tag, "onAdListener = " +  eventtype);
                if (AdsEventType.CLOSE_AD.equals(eventtype)) {
                    showing = false;
                    busy = false;
                    if(adsWidgetInfo instanceof AdWidgetInfo) {
                        // Status is sent only when the close event carries an AdWidgetInfo.
                        DianaMessages.sendStatus(adsWidgetInfo.isAdComplete(), message.uuid);
                    }
                } else if(AdsEventType.AD_RENDER_SUCCESS.equals(eventtype)) {
                    DianaMessages.sendEvent("imp", message.uuid, "");
                } else if(AdsEventType.AD_RESOURCE_READY.equals(eventtype)) {
                    if(adsWidgetInfo instanceof AdWidgetInfo) {
                        AdWidgetInfo adWidgetInfo2 = (AdWidgetInfo) adsWidgetInfo;
                        DianaMessages.sendResult(adWidgetInfo2.isHasC2sAd(), message.uuid);
                    }
                } else if(AdsEventType.AD_RENDER_FAIL.equals(eventtype)) {
                    busy = false;
                    showing = false;
                    // Stays -1 when the event carries no AdWidgetInfo, so the error event still
                    // has a code.
                    int replyCode = -1;
                    if(adsWidgetInfo instanceof AdWidgetInfo) {
                        replyCode = adsWidgetInfo.getErrorCode();
                    }
                    DianaMessages.sendEvent("err",
                            message.uuid, ""+replyCode);
                } else  if(AdsEventType.AD_REQUEST_SUCCESS.equals(eventtype)) {
                    complete = false;
                    SourceKitLogger.v(tag, "AD_REQUEST_SUCCESS = " +  complete);
                    if(showing) {
                        //如果已经可以展示的话，就只预加载不展示了，
                        return;
                    }
                    // The preloaded ad is rendered with a null container as soon as the request
                    // succeeds.
                    showing = true;
                    if(preloadAd != null) {
                        preloadAd.onRenderView(null);
                    }
                } else if(AdsEventType.AD_REQUEST_FAIL.equals(eventtype)) {
                    complete = false;
                    showing = false;
                    busy = false;
                    int replyCode = -1;
                    if(adsWidgetInfo instanceof AdWidgetInfo) {
                        replyCode = adsWidgetInfo.getErrorCode();
                    }
                    DianaMessages.sendEvent("err",
                            message.uuid, ""+replyCode);
                    SourceKitLogger.v(tag, "AD_REQUEST_SUCCESS = " +  complete);
                }
            }
        });
        // busy is set only when a loader was created; if createAdsLoader returns null, preloadAd
        // stays null and busy stays false, so the next call can proceed.
        preloadAd = MgmiSdk.getInstance().createAdsLoader(activity, adsRequest);
        if(preloadAd != null){
            busy = true;
            preloadAd.bindAd(adsRequest);
        }
    }

    /**
     * Works like requestAd but returns every report as JSON through callback, and adds a two-step
     * mode: a "preloadAD" message only preloads, and a later message with the same uuid renders
     * that preload.
     */
    public void loadAd(Activity activity, DianaNotifyMessage message, ResultCallback callback) {
        if(message == null){
            return;
        }

        if(activity == null) {
            if(callback != null){
                callback.onResult(DianaMessages.buildEventJson("err",
                        message.uuid, "900011"));
            }
            return;
        }

        if(busy){
            return;
        }
        // While a preload is waiting in pendingUuid it is kept, so a matching follow-up call can
        // still render it.
        if(TextUtils.isEmpty(pendingUuid)) {
            if(preloadAd != null && !showing) {
                preloadAd.finish();
            }
            preloadAd = null;
        }
        complete = false;
        AdRequest2 adRequest = new AdRequest2();
        if("preloadAD".equals(message.type)) {
            adRequest.setFullscreen(true);
        } else {
            adRequest.setFullscreen(false);
            // Example: loadAd with type "preloadAD" and uuid "a" requests fullscreen; if resource
            // ready reports isHasC2sAd true, busy becomes false and pendingUuid "a". A later
            // non-preload loadAd with uuid "a" passes the busy check and keeps the preload. If
            // showing is still false, it sets showing, clears pendingUuid, renders, and returns
            // without a new request.
            if(preloadAd != null && !TextUtils.isEmpty(pendingUuid) && pendingUuid.equals(message.uuid) && !showing) {
                showing = true;
                if(preloadAd != null) {
                    pendingUuid = "";
                    preloadAd.onRenderView(null);
                }
                return;
            }
        }
        // Any path that makes a new request clears pendingUuid, so an earlier preload can no
        // longer be matched.
        pendingUuid = "";
        // Allows two retries, where requestAd allows one.
        adRequest.setRetryCount(2);
        adRequest.setReportUrl(message.vast);
        final AdsRequest2 adsRequest = new AdsRequest2();
        adsRequest.withTag("ADS_INTENIVE");
        adsRequest.setAdConfig(adRequest);
        adsRequest.setAdsListener(new AdsListener() {
            @Override
            public void gotoMiniProgram(AdsListener.MiniProgramType type, String miniprogramid, String miniprogrampath, AwayAppType awayAppType) {
                SourceKitLogger.v(tag, "AD_REQUEST_SUCCESS = " +  type + "appid"+miniprogramid + "path"+miniprogrampath + "awayapptype"+awayAppType);
            }
            @Override
            public void onAdComplete(boolean iscomplete) {
                complete = iscomplete;
            }
            @Override
            public void onAdListener(AdsEventType eventtype, @Nullable AdWidgetInfoImp adsWidgetInfo) {
                SourceKitLogger.v(tag, "onAdListener = " +  eventtype);
                if (AdsEventType.CLOSE_AD.equals(eventtype)) {
                    showing = false;
                    busy = false;
                    if(adsWidgetInfo instanceof AdWidgetInfo) {
                        if(callback != null) {
                            callback.onResult(DianaMessages.buildStatusJson(adsWidgetInfo.isAdComplete(), message.uuid));
                        }
                    }
                } else if(AdsEventType.AD_RENDER_SUCCESS.equals(eventtype)) {
                    if(callback != null) {
                        callback.onResult(DianaMessages.buildEventJson("imp", message.uuid, ""));
                    }
                } else if(AdsEventType.AD_RESOURCE_READY.equals(eventtype)) {
                    if(adsWidgetInfo instanceof AdWidgetInfo) {
                        AdWidgetInfo adWidgetInfo2 = (AdWidgetInfo) adsWidgetInfo;
                        // Only fullscreen preloads that report isHasC2sAd release busy early and
                        // record the uuid; otherwise the follow-up loadAd would be rejected by the
                        // busy check.
                        if(adRequest.getFullscreen() && (adWidgetInfo2.isHasC2sAd())) {
                            busy = false;
                            pendingUuid = message.uuid;
                        }
                        // The result JSON is delivered whatever isHasC2sAd reports.
                        if(callback != null) {
                            callback.onResult(DianaMessages.buildResultJson(adWidgetInfo2.isHasC2sAd(), message.uuid));
                        }
                    }
                } else if(AdsEventType.AD_RENDER_FAIL.equals(eventtype)) {
                    busy = false;
                    showing = false;
                    int replyCode = -1;
                    if(adsWidgetInfo instanceof AdWidgetInfo) {
                        replyCode = adsWidgetInfo.getErrorCode();
                    }
                    if(callback != null) {
                        callback.onResult(DianaMessages.buildEventJson("err",
                                message.uuid, ""+replyCode));
                    }
                } else  if(AdsEventType.AD_REQUEST_SUCCESS.equals(eventtype)) {
                    complete = false;
                    SourceKitLogger.v(tag, "AD_REQUEST_SUCCESS = " +  complete);
                    if(showing) {
                        //如果已经可以展示的话，就只预加载不展示了，
                        return;
                    }
                    showing = true;
                    if(preloadAd != null) {
                        preloadAd.onRenderView(null);
                    }
                } else if(AdsEventType.AD_REQUEST_FAIL.equals(eventtype)) {
                    complete = false;
                    showing = false;
                    busy = false;
                    int replyCode = -1;
                    if(adsWidgetInfo instanceof AdWidgetInfo) {
                        replyCode = adsWidgetInfo.getErrorCode();
                    }
                    if(callback != null) {
                        callback.onResult(DianaMessages.buildEventJson("err",
                                message.uuid, ""+replyCode));
                    }
                    SourceKitLogger.v(tag, "AD_REQUEST_SUCCESS = " +  complete);
                }
            }
        });
        // Replaces preloadAd; busy is set only if a loader was created.
        preloadAd = MgmiSdk.getInstance().createAdsLoader(activity, adsRequest);
        if(preloadAd != null){
            busy = true;
            preloadAd.bindAd(adsRequest);
        }
    }



    /**
     * Stores listener as callback and builds a fresh videoAd with the context from
     * AdContext.getContext() rather than an activity, so it can be built before
     * IncentiveVideoActivity exists; drawing happens later in showAd.
     */
    public void playRewardAd(String uuid, IncentiveVideoActivity.IncentiveVideoCallback listener) {
        callback = listener;
        videoAd = null;
        final AdRequest2 adRequest = new AdRequest2();
        final AdsRequest2 adsRequest = new AdsRequest2();
        adsRequest.withTag("ADS_INTENIVE");
        complete = false;
        ready = false;
        if(TextUtils.isEmpty(uuid)) {
            //如果没有uuid的话，用默认点位拉广告
            //9000301
            adRequest.setSeekOffset(9000301L);
        }
        adsRequest.setAdConfig(adRequest);
        adsRequest.setAdsListener(new AdsListener() {
            @Override
            public void gotoMiniProgram(AdsListener.MiniProgramType type, String miniprogramid, String miniprogrampath, AwayAppType awayAppType) {
                SourceKitLogger.v(tag, "AD_REQUEST_SUCCESS = " +  type + "appid"+miniprogramid + "path"+miniprogrampath + "awayapptype"+awayAppType);
                if(listener != null && activity != null){
                    listener.onGotoMiniProgram(activity, type, miniprogramid, miniprogrampath, awayAppType);
                }
            }
            @Override
            public void onAdComplete(boolean iscomplete) {
                if(listener != null){
                    complete = iscomplete;
                    if(complete){
                        rewardCount++;
                    }
                    // Example: after attach, the first completion takes rewardCount from 0 to 1,
                    // so onRewardComplete(true) and the toast fire. A second completion makes it 2
                    // and fires neither. A false completion is always forwarded.
                    if(!complete || rewardCount == 1) {
                        listener.onRewardComplete(complete);
                    }
                    SourceKitLogger.v(tag, "isComplete = " + complete + "comlete = " + iscomplete);
                    if(activity != null && iscomplete && rewardCount == 1) {
                        Toast.makeText(activity, ResourceIds.StringRes2.mgmi_complete_ad_get_jifen, Toast.LENGTH_SHORT).show();
                    }
                }
            }
            @Override
            public void onAdListener(AdsEventType eventtype, @Nullable AdWidgetInfoImp adsWidgetInfo) {
                SourceKitLogger.v(tag, "onAdListener = " +  eventtype);
                if (AdsEventType.CLOSE_AD.equals(eventtype)) {
                    if(listener != null){
                        SourceKitLogger.v(tag, "CLOSE_AD = " +  complete);
                        // Finishing the host activity leads to its onDestroy, which finishes
                        // videoAd and detaches.
                        if(activity != null){
                            activity.finish();
                        }
                    }
                } else if(AdsEventType.AD_RENDER_SUCCESS.equals(eventtype)) {

                } else  if(AdsEventType.JUMP_SCHEMA.equals(eventtype)){
                    String clickUrl = null;
                    if(adsWidgetInfo != null) {
                        clickUrl = adsWidgetInfo.getClickUrl();
                    }
                    String uuid = null;
                    if(adsWidgetInfo != null) {
                        uuid = adsWidgetInfo.getUuid();
                    }
                    int awayappType = 0;
                    // awayappType is 1 only for AWAY_APP_TYPE_NO and 0 otherwise; it is used only
                    // in the log line.
                    if(adsWidgetInfo != null && adsWidgetInfo.getAwayAppType() == AwayAppType.AWAY_APP_TYPE_NO) {
                        awayappType = 1;
                    }
                    SourceKitLogger.v(tag, "JUMP_SCHEMA = " +  complete + "url = "+clickUrl + "@awayAppType"+awayappType);
                    if(listener != null && activity != null){
                        // When the event has no widget info, a new AdWidgetInfo tagged
                        // "ADS_INTENIVE" is passed so the listener always gets a non-null object.
                        if(adsWidgetInfo != null) {
                            listener.onJumpSchema(activity, clickUrl, uuid, adsWidgetInfo);
                        }else {
                            AdWidgetInfo adWidgetInfo = new AdWidgetInfo("ADS_INTENIVE");
                            listener.onJumpSchema(activity, clickUrl, uuid, adWidgetInfo);
                        }
                    }
                } else  if(AdsEventType.AD_REQUEST_SUCCESS.equals(eventtype)) {
                    ready = true;
                    complete = false;
                    SourceKitLogger.v(tag, "AD_REQUEST_SUCCESS = " +  complete);
                    if(listener != null){
                        listener.onRequestStateChanged(ready);
                    }
                } else if(AdsEventType.AD_REQUEST_FAIL.equals(eventtype)) {
                    ready = false;
                    complete = false;
                    SourceKitLogger.v(tag, "AD_REQUEST_SUCCESS = " +  complete);
                    if(listener != null){
                        listener.onRequestStateChanged(ready);
                    }
                }
            }
        });
        // If no loader is created, videoAd stays null and the activity's showAd and lifecycle
        // calls skip the ad.
        videoAd = MgmiSdk.getInstance().createAdsLoader(AdContext.getContext(), adsRequest);
        if(videoAd != null){
            videoAd.bindAd(adsRequest);
        }

    }
    /**
     * Call after playRewardAd so videoAd exists when the new activity's onCreate calls showAd.
     */
    public final void launchActivity(Activity activity) {
        Intent intent = new Intent(activity,
                IncentiveVideoActivity.class);
        activity.startActivity(intent);
    }
}
