/*
 * Builds and binds a boot-tagged ad view for one slot and position, then turns the ad SDK's events
 * into AdPlaybackCallback calls and click-through navigation. The constructor runs three
 * BootConfigManager gates first; if one fails it reports an ErrorInfo and returns without creating
 * a loader. Otherwise it registers itself as the AdView's AdsListener, and onAdsEvent handles
 * request, render, countdown, close, finish and jump events. For videoplayer jumps, buildJumpUrl
 * turns the ad's jump fields into a demoapp deep link.
 */
package ads4;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvivel.brower.CustomWebActivity;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.net.bean.CustomCalleLiaBean;

import ad.vast.AdRequest2;
import ads.loader.AdPlayerController;
import ads.loader.AdView;
import ads.loader.AdsRequest2;
import ads.sdk.MgmiSdk;
import app.config6.BootConfigManager;
import app.util6.IntParser;

/**
 * 开屏广告监听器，持有adInstance，并把广告事件转发给回调
 */

public class CalleLiaListener extends AdsListener {
    /**
     * Receives the forwarded outcomes; it is stored only after all gates pass, so a rejected
     * instance keeps it null.
     */
    public AdPlaybackCallback listener;
    /**
     * Stays null when a gate fails or createAdsLoader returns null; the attach in onAdsEvent
     * checks for that.
     */
    public AdPlayerController adInstance;
    public ViewGroup container;
    /**
     * Used again by buildJumpUrl as the last two parts of the from parameter.
     */
    public String posId;
    public String slotId;
    public Activity activity;

    public CalleLiaListener(Activity activity, ViewGroup container, View adView, View template, @NonNull String slotId, @NonNull  String posId, AdPlaybackCallback listener, int priority) {
        // Stored before the gates, so it is the only field set on an instance the gates reject.
        this.container = container;
        // Gates run in a fixed order and stop at the first failure, so the caller gets exactly one
        // onAdFailed, with code 5008, 5007 or 5006.
        if (!BootConfigManager.getInstance().isAdAllowed()) {
            if(listener != null) {
                listener.onAdFailed(new ErrorInfo(5008, "媒体黑名单"));
            }
            return;
        }

        if (!BootConfigManager.getInstance().isAdAllowedForKey(posId)) {
            if(listener != null) {
                listener.onAdFailed(new ErrorInfo(5007, "广告位黑名单"));
            }
            return;
        }

        // The activity is dereferenced here, so it must be non-null even though the earlier gates
        // do not use it.
        if (!BootConfigManager.getInstance().isAdAllowedFor(activity.getPackageName())) {
            if(listener != null) {
                listener.onAdFailed(new ErrorInfo(5006,"包名校验错误，当前APP包名与官网注册媒体是填写的包名不一致，无法使用SDK"));
            }
            return;
        }

        this.activity = activity;
        this.slotId = slotId;
        this.posId = posId;
        // The request carries slotId and posId, priority goes to setStatus, and the optional
        // adView and template are attached only when non-null.
        AdsRequest2 request2 = new AdsRequest2().withTag("ADS_BOOT");
        AdView adView2 = request2.build(new AdRequest2(slotId, posId));
        adView2.setBannerContainer(container);
        adView2.setStatus(priority);
        adView2.setAdsListener(this);
        if (adView != null) {
            adView2.addView(adView);
        }
        if (template != null) {
            adView2.setAdView(template);
        }
        this.listener = listener;
        // createAdsLoader may return null, in which case nothing is bound.
        adInstance = MgmiSdk.getInstance().createAdsLoader(activity, adView2);
        if (adInstance != null) {
            adInstance.bindAd(adView2);
        }
    }

    /**
     * Dispatches through an equals chain on the event type; each branch calls the listener only
     * when it is non-null, and unlisted types are ignored. Failure events build ErrorInfo from
     * customAd's error code and message.
     */
    @Override
    public void onAdsEvent(AdsEventType eventType, @Nullable CustomCalleLiaBean customAd) {
        if (eventType.equals(AdsEventType.AD_REQUEST_FAIL)) {
            if (this.listener != null) {
                this.listener.onAdFailed(new ErrorInfo(customAd.getErrorCode(), customAd.getErrorMsg()));
            }
        } else if (eventType.equals(AdsEventType.JUMP_SCHEMA)) {
            // onAdEnd is sent before navigation, so the callback sees the ad end even when no
            // jump_type matches.
            if (listener != null) {
                listener.onAdEnd();
            }
            // jump_type picks the target: otherapp and webview open pageUrl in CustomWebActivity,
            // videoplayer opens the link from buildJumpUrl, browser hands pageUrl to
            // openExternalUrl, and an empty or other value opens nothing.
            if(!TextUtils.isEmpty(customAd.getJump_type()) && customAd.getJump_type().equals("otherapp")) {
                CustomWebActivity.start(activity, customAd.getPageUrl(), customAd.getUuid());

            } else if(!TextUtils.isEmpty(customAd.getJump_type()) && customAd.getJump_type().equals("videoplayer")) {
                String url = buildJumpUrl(customAd);
                CustomWebActivity.start(activity, url, customAd.getUuid());
            } else if(!TextUtils.isEmpty(customAd.getJump_type()) && customAd.getJump_type().equals("webview")) {
                CustomWebActivity.start(activity, customAd.getPageUrl(), customAd.getUuid());
            } else if(!TextUtils.isEmpty(customAd.getJump_type()) && customAd.getJump_type().equals("browser")) {
                CustomWebActivity.openExternalUrl(activity, customAd.getPageUrl());
            }
        } else if (eventType.equals(AdsEventType.AD_FINISH)) {
            if (listener != null) {
                listener.onAdEnd();
            }
        } else if (eventType.equals(AdsEventType.AD_REQUEST_SUCCESS)) {
            // A non-null huge-screen ad shows itself in container with this as its listener;
            // otherwise the loader view is attached, if a loader exists.
            if(customAd != null && customAd.getHugeScreenAd() != null) {
                customAd.getHugeScreenAd().show(container, this);
            } else {
                if(adInstance != null) {
                    adInstance.attachTo(container);
                }
            }
        } else if (eventType.equals(AdsEventType.CLOSE_AD)) {
            // A close maps to onAdSkip, not onAdEnd.
            if(listener != null) {
                listener.onAdSkip();
            }
        } else if (eventType.equals(AdsEventType.AD_RENDER_FAIL)) {
            if(listener != null) {
                listener.onAdFailed(new ErrorInfo(customAd.getErrorCode(), customAd.getErrorMsg()));
            }
        } else if (eventType.equals(AdsEventType.AD_RENDER_SUCCESS)) {
            // Start is reported on render success; request success only triggers the show or
            // attach above.
            if(listener != null) {
                listener.onAdStart();
            }
        } else if (eventType.equals(AdsEventType.AD_COUNTDOWN_NOTIFY)) {
            if(listener != null) {
                listener.onAdProgress(customAd.getAdDurationRemain());
            }
        }
    }

    public final String buildJumpUrl(CustomCalleLiaBean customCalleLiaBean) {
        int type = IntParser.parseIntOrDefault(customCalleLiaBean.jumpkind, -1);
        String curMediaUri = "demoapp://";
        switch (type) {
            case 0x1:
                curMediaUri = curMediaUri + "player?" + "clipId=" + customCalleLiaBean.jumpid + "&plId=0&videoId=0&barrage=1";
                break;
            case 0x2:   // 播放页
                curMediaUri = curMediaUri + "player?" + "clipId=" + "0" + "&plId=" + customCalleLiaBean.jumpid + "&videoId=0&barrage=1";
                break;
            case 0x5:   // 保险箱
                curMediaUri = curMediaUri + "vault?" + "fstlvlId=" + customCalleLiaBean.jumpid;
                break;
            case 0x7:   // 频道页
                // An empty childId keeps the channel link keyed by jumpid; a set childId switches
                // to subjectpage keyed by childId.
                if (TextUtils.isEmpty(customCalleLiaBean.childId)) {
                    curMediaUri = curMediaUri + "channel?" + "vclassId=" + customCalleLiaBean.jumpid;
                } else {
                    curMediaUri = curMediaUri + "subjectpage?" + "subjectId=" + customCalleLiaBean.childId;
                }
                break;
            case 0xb:
                curMediaUri = curMediaUri + "player?"+ "clipId=0&" + "plId=0&videoId=" + customCalleLiaBean.jumpid + "&barrage=1";
                break;
            case 0xc:
                // Cases 0xc and 0xd put childId into videoId, with jumpid as clipId or as plId
                // respectively.
                curMediaUri = curMediaUri + "player?"+ "clipId=" + customCalleLiaBean.jumpid + "&" + "plId=0&videoId=" + customCalleLiaBean.childId + "&barrage=1";
                break;
            case 0xd:
                curMediaUri = curMediaUri + "player?"+ "clipId=0&" + "plId=" + customCalleLiaBean.jumpid + "&videoId=" + customCalleLiaBean.childId + "&barrage=1";
                break;
            case 0x10:  // 专题页
                curMediaUri = curMediaUri + "subjectpage?" + "subjectId=" + customCalleLiaBean.jumpid;
                break;
        }
        // Suffixes start with & because each matched case already opens a query; example: legacy
        // "a", slotId "s" and posId "p" append &from=lm_a_s_p.
        if (!TextUtils.isEmpty(BootConfigManager.getInstance().getLegacyValue())) {
            String legacy = BootConfigManager.getInstance().getLegacyValue();
            curMediaUri = curMediaUri + "&from=lm" + "_" + legacy + "_" + slotId + "_" + posId;
        }
        // A non-empty mid "9" adds &dc=m_9 after any from parameter.
        if(!TextUtils.isEmpty(customCalleLiaBean.getMid())) {
            curMediaUri = curMediaUri + "&dc=" + "m_" + customCalleLiaBean.getMid();
        }
        return  curMediaUri;
    }
}
