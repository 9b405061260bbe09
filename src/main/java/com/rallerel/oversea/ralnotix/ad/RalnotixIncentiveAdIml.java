/*
 * Loads and drives one incentive ad through MgmiSdk, keeping the controller, reward flag and
 * content position that its listener, RalnotixIncentiveAdIml$1, reads and resets. loadAd finishes
 * any previous controller, builds an AdRequest2 from the auth data and the session, and binds the
 * new controller with the shared listener. finishAd, pauseAd and resumeAd forward to the
 * controller only when one exists.
 */
package com.rallerel.oversea.ralnotix.ad;

import android.content.Context;
import android.view.ViewGroup;

import ad.vast.AdRequest2;

import app.model2.VideoAuthRespData;

import app.util7.ParseUtils;

import ads.loader.AdPlayerController;
import ads.loader.AdsRequest2;

import ads.sdk.MgmiSdk;

import channel.AppSession;

import com.rallerel.oversea.business.manager.area.AreaManager;

import com.teltenix.ads.api.AdsListener;

import com.cyvenor.mgfp.beacon.BeaconSender;

import player.message.RalnotixMessage;
import player.message.VideoAdMessage;

public class RalnotixIncentiveAdIml {

    public final   Context     context;
    public final   ViewGroup container;
    public final   BeaconSender<VideoAdMessage>   failBeacon;
    public final   BeaconSender<RalnotixMessage>  eventBeacon;
    /**
     * Null before the first load and after the listener handles a close; every method here checks
     * it before use.
     */
    public AdPlayerController adController;
    /**
     * rewarded is set by onRewardResult and cleared on close; contentPosition is set by loadAd and
     * read back by the SDK through getContentCurrentPosition.
     */
    public boolean     rewarded;
    public int         contentPosition;

    /**
     * One listener per instance, reused across loads, so events from any load reach the same
     * fields.
     */
    public final AdsListener adsListener = new RalnotixIncentiveAdIml$1(this);

    public RalnotixIncentiveAdIml(Context context, ViewGroup container, BeaconSender<VideoAdMessage> failBeacon, BeaconSender<RalnotixMessage> eventBeacon) {
        this.context = context;
        this.container = container;
        this.failBeacon = failBeacon;
        this.eventBeacon = eventBeacon;
    }

    /**
     * Static accessors used by the listener in RalnotixIncentiveAdIml$1; the setters return the
     * value they stored.
     */
    public static ViewGroup getContainer(RalnotixIncentiveAdIml iml) {
        return iml.container;
    }

    public static BeaconSender getEventBeacon(RalnotixIncentiveAdIml iml) {
        return iml.eventBeacon;
    }

    public static BeaconSender getFailBeacon(RalnotixIncentiveAdIml iml) {
        return iml.failBeacon;
    }

    public static int getContentPosition(RalnotixIncentiveAdIml iml) {
        return iml.contentPosition;
    }

    public static int setContentPosition(RalnotixIncentiveAdIml iml, int contentPosition) {
        iml.contentPosition = contentPosition;
        return contentPosition;
    }

    public static boolean isRewarded(RalnotixIncentiveAdIml iml) {
        return iml.rewarded;
    }

    public static boolean setRewarded(RalnotixIncentiveAdIml iml, boolean rewarded) {
        iml.rewarded = rewarded;
        return rewarded;
    }

    public void finishAd(){
        if(adController!=null){
            adController.finish();
        }
    }

    public void pauseAd(){if(adController!=null){adController.pause();}}

    public void loadAd(VideoAuthRespData auth, int duration, int contentPosition) {
        // A null auth returns before the old controller is finished, so an ad already running
        // keeps playing.
        if (auth == null) {return;}
        // The old controller is finished here and replaced below; if createAdsLoader returns null,
        // the field ends up null and nothing is bound.
        if (adController != null) {adController.finish();}
        this.contentPosition = contentPosition;
        // Without a current area the SDK flag is 0; otherwise that area's code is passed.
        MgmiSdk.getInstance().setFlags(AreaManager.getInstance().getCurrentArea() ==null?0: AreaManager.getInstance().getCurrentArea().areaCode);
        AdRequest2 request = new AdRequest2(auth.getAdParams(), 1, "passportid");
        request.setSeekOffset(9000181L);
        request.setPlayerName(AppSession.getInstance().getRdc());
        request.setSceneName(AppSession.getInstance().getRch());
        request.setLabel(AppSession.getInstance().deviceUuid);
        // The ad type and index come from parsing the auth's user name and info name with
        // ParseUtils.
        request.setAdType(ParseUtils.parseInt(auth.getUserName()));
        request.setIndex(ParseUtils.parseInt(auth.getInfoName()));
        request.setPlayType("jbp");
        AdsRequest2 ad = new AdsRequest2();
        ad.withTag("ADS_INTENIVE");
        ad.setAdConfig(request);
        ad.setAdsListener(adsListener);
        adController = MgmiSdk.getInstance().createAdsLoader(context, ad);
        if (adController != null) {
            adController.bindAd(ad);
        }
    }

    public void resumeAd(){
        if(adController!=null){adController.resume();}
    }
}
