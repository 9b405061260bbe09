/*
 * Drives the boot splash ad. start builds an ad request from the session's player and scene names,
 * hands it to the ad SDK loader bound to the container's boot-ad view, and arms a delayed timeout
 * message. SDK events arrive through InnerAdListener, which forwards them to handlerAdListener.
 * That method sets adLoaded and adRequestFailed and turns each event into one of the registered
 * callbacks or an ad jump. The timeout path checks adLoaded, so any event that sets it before the
 * delay ends suppresses timeOutCallback. Callbacks must be registered before start, because a null
 * loader reports failure synchronously inside start.
 */
package com.rallerel.oversea.starter.ui.splash;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.oversea.business.ad.huge.HugeMananger;
import com.rallerel.oversea.business.manager.area.AreaManager;
import com.rallerel.oversea.starter.R;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.AdsListener.AdsEventType;
import com.teltenix.ads.api.AwayAppType;
import com.teltenix.net.bean.CustomCalleLiaBean;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import adjumpapi.MelraFenService;
import adjumpdata.MelraFenInfo;
import ads.loader.AdPlayerController;
import ads.loader.AdsRequest2;
import ad.vast.AdRequest2;
import ads.sdk.MgmiSdk;
import app.log4.LogController;
import ads.offline.CalleLiaController;
import ads.offline.CalleLiaData;
import ads.offline.ImaxCalleLiaView;
import channel.AppSession;
import app.util7.Logger2;
import app.util7.ParseUtils;
import app.util7.PrefsKeys;
import app.util7.StringUtils2;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class SplashAdLogic implements SplashFlow {
    public static final String TAG = "SplashAdLogic";

    /**
     * The handler treats a message with this what value as the ad timeout; onHandleMessage ignores
     * every other value.
     */
    public static final int MSG_AD_TIME_OUT = 21;

    /**
     * Fallback delay that start uses when the SDK's next position is zero or negative.
     */
    public static final int DEFAULT_TIME_OUT_MILLIS = 5500;

    public static final String EVENT_TIME_OUT = "onTimeOut";
    public static final String EVENT_FAIL = "onFail";
    public static final String EVENT_FINISH = "pnFinish";

    /**
     * registerCallback accepts this event only when the callback is also a BundleCallback;
     * otherwise the registration is dropped.
     */
    public static final String EVENT_FINISH_WITH_BUNDLE = "pnFinishWithBundle";

    public final Activity activity;

    public final FrameLayout adContainer;
    public Callback2 timeOutCallback;
    public Callback2 failCallback;
    public Callback2 finishCallback;
    public BundleCallback bundleCallback;

    /**
     * Set to the loader the SDK returns in start; it is null before start or when the SDK creates
     * none, and every use checks for null.
     */
    @Nullable
    public AdPlayerController adView;

    /**
     * Set on request success or failure and on render success or failure; once it is true, the
     * timeout no longer calls timeOutCallback.
     */
    public boolean adLoaded = false;

    /**
     * Static, so it is shared by all instances and keeps its value after this object is gone; it
     * is set on a request or render failure.
     */
    public static boolean adRequestFailed = false;

    public final InnerHandler handler = new InnerHandler(this);

    public SplashAdLogic(Activity activity, FrameLayout adContainer) {
        this.activity = activity;
        this.adContainer = adContainer;
    }

    /**
     * Holds the logic only weakly, so a pending delayed timeout message does not keep this object,
     * and through it the activity, from being collected; after collection the message is dropped.
     */
    public static class InnerHandler extends Handler {
        public WeakReference<SplashAdLogic> logicRef;

        public InnerHandler(SplashAdLogic logic) {
            logicRef = new WeakReference<>(logic);
        }

        @Override
        @WithTryCatchRuntime
        public void handleMessage(Message msg) {
            // logicRef is a public, non-final field, so it can be null here.
            if (logicRef == null) {
                return;
            }
            SplashAdLogic logic = logicRef.get();
            if (null != logic) {
                logic.onHandleMessage(msg);
            }
        }
    }

    @Override
    public void registerCallback(String event, Callback2 callback) {
        // Unknown event names are ignored, and registering the same event again replaces the
        // earlier callback.
        if (EVENT_TIME_OUT.equals(event)) {
            timeOutCallback = callback;
        } else if (EVENT_FAIL.equals(event)) {
            failCallback = callback;
        } else if (EVENT_FINISH.equals(event)) {
            finishCallback = callback;
        } else if (EVENT_FINISH_WITH_BUNDLE.equals(event) && callback instanceof BundleCallback) {
            bundleCallback = (BundleCallback) callback;
        }
    }

    @Override
    @WithTryCatchRuntime
    public void start() {
        long startTime = System.currentTimeMillis();
        Logger2.debug("imax", "getMgmiAd");
        LogController.log_i("0", TAG, StringUtils2.joinWithPipe("getMgmiAd ", "requestAds ", "in"));
        // The flags come from the current area's code, or 0 when no area is set.
        MgmiSdk.getInstance().setFlags(AreaManager.getInstance().getCurrentArea() == null ? 0 : AreaManager.getInstance().getCurrentArea().areaCode);
        AdRequest2 adRequest = new AdRequest2();
        final String player = AppSession.getInstance().getRdc();
        final String scene = AppSession.getInstance().getRch();
        adRequest.setPlayerName(player);
        adRequest.setSceneName(scene);
        adRequest.setEnabled(true);
        AdsRequest2 request = new AdsRequest2();
        // Read from the preference key channel_huge_id, with the literal as the fallback handed to
        // ParseUtils.
        long pageId = ParseUtils.parseLongOrDefault(PrefsKeys.getString("channel_huge_id"), 102813L);
        adRequest.setTimestamp(pageId);
        adRequest.setSeekOffset(102813L);
        request.setAdConfig(adRequest).setContainer(adContainer.findViewById(R.id.mgmi_boot_ad));
        request.withTag("ADS_BOOT");
        // HugeMananger receives null before the request; on a successful huge ad,
        // handlerAdListener passes the ad through this same call.
        HugeMananger.getInstance().attachAd((CalleLiaData) null, true);
        InnerAdListener listener = new InnerAdListener(this, startTime);
        request.setAdsListener(listener);
        adView = MgmiSdk.getInstance().createAdsLoader(activity, request);
        if (adView != null) {
            adView.bindAd(request);
            // getNextPosition is read as seconds: 3 gives 3000 ms, while 0 or -1 gives the 5500 ms
            // default; multiplying by 1000L does the math in long.
            int timeOut = MgmiSdk.getInstance().getNextPosition();
            long millis;
            if (timeOut <= 0) {
                millis = DEFAULT_TIME_OUT_MILLIS;
            } else {
                millis = timeOut * 1000L;
            }
            LogController.log_i("0", TAG, StringUtils2.joinWithPipe("getMgmiAd ", "AD_REQUEST_TIME_OUT ", String.valueOf(millis)));
            // Clearing first keeps only one timeout pending if start runs again.
            handler.removeMessages(MSG_AD_TIME_OUT);
            handler.sendEmptyMessageDelayed(MSG_AD_TIME_OUT, millis);
        } else {
            // With no loader there is no timeout to wait for, so failure is reported at once.
            if (failCallback != null) {
                failCallback.call();
            }
        }
        LogController.log_i("0", TAG, StringUtils2.joinWithPipe("getMgmiAd ", "requestAds ", "out"));
    }

    @WithTryCatchRuntime
    public void onDestroy() {
        // Does nothing if start produced no loader.
        if (adView != null) {
            adView.onAdBuffer();
            adView.finish();
        }
    }

    /**
     * Forwards SDK events to the logic through a weak reference and drops them once the logic has
     * been collected.
     */
    public static class InnerAdListener extends AdsListener {
        public final long requestStartTime;

        public final WeakReference<SplashAdLogic> logicRef;

        @Override
        public void onAdsEvent(AdsEventType type, @Nullable CustomCalleLiaBean data) {
            SplashAdLogic logic = logicRef.get();
            if (logic == null) {
                return;
            }
            logic.handlerAdListener(type, data);
        }

        public InnerAdListener(SplashAdLogic logic, long time) {
            logicRef = new WeakReference<>(logic);
            this.requestStartTime = time;
        }

        /**
         * Calls finishCallback before the base class handles the mini-program jump, so the splash
         * finishes first.
         */
        @Override
        @WithTryCatchRuntime
        public void gotoMiniProgram(MiniProgramType programType, String originId, String path, AwayAppType awayAppType) {
            SplashAdLogic logic = logicRef.get();
            if (logic != null && logic.finishCallback != null) {
                logic.finishCallback.call();
            }
            super.gotoMiniProgram(programType, originId, path, awayAppType);
        }
    }

    @WithTryCatchRuntime
    private void handlerAdListener(AdsEventType type, @Nullable CustomCalleLiaBean data) {
        LogController.log_i("0", TAG, StringUtils2.joinWithPipe("getMgmiAd ", "onAdListener " + type.toString()));
        // A request failure counts as loaded, so the timeout will not also fire timeOutCallback
        // after failCallback.
        if (type.equals(AdsEventType.AD_REQUEST_FAIL)) {
            adLoaded = true;
            adRequestFailed = true;
            if (failCallback != null) {
                failCallback.call();
            }
        } else if (type.equals(AdsEventType.AD_REQUEST_SUCCESS)) {
            adLoaded = true;
            // With no data or no huge-screen ad, no callback fires here, and since adLoaded is
            // already set the timeout will not fire either; finishing then waits for AD_FINISH or
            // CLOSE_AD.
            if (data != null && data.getHugeScreenAd() != null) {
                CalleLiaController controller = data.getHugeScreenAd();
                // Only a "huge" ad that really is CalleLiaData goes to HugeMananger. "imax" and
                // other types go straight to finish.
                if ("huge".equals(controller.getAdType()) && controller instanceof CalleLiaData) {
                    HugeMananger.getInstance().attachAd((CalleLiaData) data.getHugeScreenAd(), true);
                } else if ("imax".equals(controller.getAdType())) {
                    if (controller instanceof ImaxCalleLiaView) {
                        // imax ads need no extra handling here
                    }
                }
                if (finishCallback != null) {
                    finishCallback.call();
                }
            }
        } else if (type.equals(AdsEventType.AD_REQUEST_NET_CALLBACK)) {
            // nothing to do for the network callback
        } else if (type.equals(AdsEventType.JUMP_SCHEMA)) {
            // Example: jumpkind "7", jumpid "12" and childId "0" take this branch and only report
            // the bundle. childId "5" goes to the else branch and on to jumpFromMgmiAd. jumpkind
            // "7" with empty jumpid and childId also goes there, but jumpFromMgmiAd returns at its
            // childId check.
            if (data != null && !TextUtils.isEmpty(data.jumpkind) && "7".equals(data.jumpkind) && !TextUtils.isEmpty(data.jumpid) &&
                    (TextUtils.isEmpty(data.childId) || ParseUtils.parseInt(data.childId) == 0)) {
                Logger2.debug(TAG, "enterMain - jump to 1st level channel");
                Bundle bundle = new Bundle();
                bundle.putBoolean("extra_delay_jump", true);
                bundle.putString("jump_kind", data.jumpkind);
                bundle.putString("jump_id", data.jumpid);
                if (bundleCallback != null) {
                    bundleCallback.onResult(bundle);
                }
            } else {
                // The schema flag reaches bundleCallback before the jump is started.
                Bundle bundle = new Bundle();
                bundle.putBoolean("jump_ad_by_schema", true);
                if (bundleCallback != null) {
                    bundleCallback.onResult(bundle);
                }
                jumpFromMgmiAd(data);
            }
        } else if (type.equals(AdsEventType.AD_FINISH)) {
            if (finishCallback != null) {
                finishCallback.call();
            }
        } else if (type.equals(AdsEventType.CLOSE_AD)) {
            if (finishCallback != null) {
                finishCallback.call();
            }
        } else if (type.equals(AdsEventType.AD_RENDER_FAIL)) {
            // A render failure sets the flags but calls nothing, and the timeout callback is
            // suppressed as well.
            adLoaded = true;
            adRequestFailed = true;
        } else if (type.equals(AdsEventType.AD_RENDER_SUCCESS)) {
            adLoaded = true;
        }
    }

    @WithTryCatchRuntime
    private void jumpFromMgmiAd(@Nullable CustomCalleLiaBean data) {
        Logger2.debug(TAG, "jumpFromAd");
        if (data == null) {
            return;
        }
        if (TextUtils.isEmpty(data.jumpkind)) {
            Logger2.debug(TAG, "jumpFromAd - no jump kind");
            Log.d("mgmisdk", "jumpFromMgmiAd000");
            return;
        }
        // Jump kind "7" needs a childId; an empty one ends the jump here.
        if ("7".equals(data.jumpkind) && TextUtils.isEmpty(data.childId)) {
            Log.d("mgmisdk", "jumpFromMgmiAd111");
            Logger2.debug(TAG, "jumpFromAd - jump to 2nd level channel but no channel id");
            return;
        }
        Log.d("mgmisdk", "jumpFromMgmiAd111 jumpkind=" + data.jumpkind);
        final MelraFenInfo param = new MelraFenInfo();
        param.jumpKind = data.jumpkind;
        param.jumpId = data.jumpid;
        param.childId = data.childId;
        param.pageUrl = data.pageUrl;
        param.widgetInfo = data;
        // 1 when the away-app type is AWAY_APP_TYPE_NO, 0 for any other type.
        param.adAwayAppType = data.getAwayAppType() == AwayAppType.AWAY_APP_TYPE_NO ? 1 : 0;
        Map<String, String> extend = new HashMap<>();
        extend.put("is_ad", "is_ad");
        // Looks up the jump service through ARouter by path; when navigation yields null, the jump
        // is skipped.
        final MelraFenService jumpRouter = (MelraFenService) ARouter.getInstance().build("/melraFen/provider").navigation();
        if (jumpRouter != null) {
            jumpRouter.jumpFromAd(activity, param, extend);
        }
    }

    @WithTryCatchRuntime
    public void onHandleMessage(Message msg) {
        // Only the timeout message is handled; the loader gets onAdPrepared and timeOutCallback
        // runs only if no request or render event has set adLoaded.
        if (msg.what == MSG_AD_TIME_OUT) {
            Logger2.debug("imax", "ad request time out");
            if (!adLoaded) {
                if (adView != null) {
                    adView.onAdPrepared();
                }
                if (timeOutCallback != null) {
                    timeOutCallback.call();
                }
            }
        }
    }

    /**
     * Cancels any pending timeout so onHandleMessage will not see it; this has no effect when none
     * is pending.
     */
    @WithTryCatchRuntime
    public void removeTimeOutMessages() {
        handler.removeMessages(MSG_AD_TIME_OUT);
    }
}
