/*
 * Connects an ad SDK loader to an IjkVideoView so an ad can play in the player, and passes
 * lifecycle, orientation, back-press and network events to that loader. The public init stores the
 * player and ad listener. The private init then builds the request parameters and the player
 * adapters, and startPlay creates the loader and requests ads. The loader stays null until
 * startPlay has run, so every event method checks it before use. After creation the loader is
 * shared with the IjkAdListener and the MgAdLoadListener, which both hold a reference to it.
 */
package com.cyvenor.live.ad;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.teltenix.ads.api.NoticeControlEvent;
import com.teltenix.ads.api.loader.AdBannerHandle;
import com.teltenix.ads.api.loader.AdLoadConfig;
import com.teltenix.ads.api.loader.AdRequest;
import com.teltenix.params.AdRequestParams;
import com.teltenix.platform.sdk.AdPlatform;
import com.teltenix.platform.sdk.AdPlatformListener;
import com.cyvenor.live.ijkplayer.IjkVideoView;
import com.cyvenor.live.tools.open.ad.IAdListener;
import com.cyvenor.live.tools.open.ad.IAdPlayerListener;
import com.cyvenor.live.tools.report.DataBridgeProxy;
import com.cyvenor.live.tools.toolkit.logger.Logger;
import com.cyvenor.live.tools.toolkit.utils.NetworkUtils;
import com.cyvenor.live.tools.user.UserInfoManager;

public class MgtvAdListenerImp implements IAdListener {
    private IAdPlayerListener mAdPlayerListener;
    private IjkAdListener mIjkAdListener;
    private MgAdLoadListener mMgAdLoadListener;
    private AdRequestParams mVastParams;
    @Nullable
    private AdBannerHandle mAdloader;
    private MgAdPlayer mAdPlayer;
    /**
     * 广告需要的播放器
     */
    private IjkVideoView mPlayer;
    private AdPlatform mSDKFactory;

    @Override
    public void init(Activity activity, int channelID, boolean isForbiddenLandScapeWhenBufferAdPlaying, ViewGroup adContainer, IjkVideoView player, IAdPlayerListener adPlayerListener) {
        // With no activity nothing is set up, so later event calls find a null loader and do
        // nothing.
        if(activity == null)
            return;
        mAdPlayerListener = adPlayerListener;
        this.mPlayer = player;
        // Created before startPlay, which puts it into the request as the load listener.
        mMgAdLoadListener = new MgAdLoadListener(mPlayer, mAdPlayerListener);
        // Order matters: the private init builds mVastParams and mAdPlayer, which startPlay then
        // places into the request.
        init(activity, channelID,isForbiddenLandScapeWhenBufferAdPlaying);
        startPlay(activity, adContainer);
    }

    @Override
    public void destory(Activity activity) {
        if (mAdloader != null) {
            mAdloader.destroy();
        }
    }

    @Override
    public void resume(Activity activity) {
        if (mAdloader != null) {
            mAdloader.notifyControlEvent(NoticeControlEvent.RESUME, "");
        }
    }

    @Override
    public void pause(Activity activity) {
        if (mAdloader != null) {
            mAdloader.notifyControlEvent(NoticeControlEvent.PAUSE, "");
        }
    }

    @Override
    public void back(Activity activity) {
        if (mAdloader != null && mAdloader.isAdShowing()) {
            // A back press while an ad shows aborts it with code 1 and an empty message, but the
            // loader is not destroyed here.
            mAdloader.abortAd(1, "");
        }
    }

    @Override
    public void adLost(int code, String msg) {
        // If no ad is showing, the loss is ignored; otherwise the loader is aborted with the
        // caller's code and message and then destroyed.
        if (mAdloader != null && mAdloader.isAdShowing()) {
            mAdloader.abortAd(code, msg);
            mAdloader.destroy();
        }
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        if(mMgAdLoadListener == null)
            return;
        // Any orientation other than landscape, including undefined, is sent as half screen.
        boolean isLandScape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        mMgAdLoadListener.setFullScreen(isLandScape);
        if(mAdloader != null)
            mAdloader.notifyControlEvent(isLandScape ? NoticeControlEvent.FULLSCREEN : NoticeControlEvent.HARLFSCREEN, "");
    }

    @Override
    public void onSwitchNetwork(Activity activity) {
        if (mAdPlayer!= null && mAdloader != null) {
            // The network counts as available only if the SDK instance was set by init, an
            // activity is given and NetworkUtils reports a connection. The loader receives 1 or 0
            // to match, and the dialog appears only in the available case.
            boolean networkAvailable = mSDKFactory != null && activity != null && NetworkUtils.isNetworkAvailable(activity);
            if(networkAvailable){
                mAdPlayer.showDialog();
                mAdloader.onNetworkChanged(1);
            }else
                mAdloader.onNetworkChanged(0);
        }
    }

    private void init(Activity activity, int channelId,boolean isForbiddenLandScapeWhenBufferAdPlaying) {
        Logger.d("MgtvAdListenerImp:" + channelId);
        mVastParams = new AdRequestParams().setChannelId(channelId).
                setAdsId(9000022L).
                setVip(UserInfoManager.getInstance().isVip() ? 1 : 0).
                setPlayMode(1).
                setAdType(4390);
        mSDKFactory = AdPlatform.getInstance();
        // The abroad flag stays 0 when getAbroad cannot be parsed as an int, for example null or
        // "abc"; the exception is printed and 0 goes to the SDK.
        int abroad = 0;
        try {
            abroad = Integer.valueOf(DataBridgeProxy.getInstance().getAbroad());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mSDKFactory.setAbroad(abroad);
        mIjkAdListener = new IjkAdListener(mSDKFactory);
        // One IjkAdListener, built around the SDK instance, receives all seven player callbacks;
        // it gets the loader only later, in startPlay.
        mPlayer.setOnCompletionListener(mIjkAdListener);
        mPlayer.setOnPreparedListener(mIjkAdListener);
        mPlayer.setOnErrorListener(mIjkAdListener);
        mPlayer.setOnInfoListener(mIjkAdListener);
        mPlayer.setOnBufferingUpdateListener(mIjkAdListener);
        mPlayer.setOnSeekCompleteListener(mIjkAdListener);
        mPlayer.setOnVideoSizeChangedListener(mIjkAdListener);
        mAdPlayer = new MgAdPlayer(mPlayer, activity, String.valueOf(channelId), mAdPlayerListener);
        mAdPlayer.setZOrderMediaOverlay(false);
    }

    private void startPlay(Activity activity, ViewGroup adContainer) {
        AdLoadConfig adsRequest = new AdRequest()
                .setAdsScene("ADS_ONLINE_VIDEO")
                .setVastParams(mVastParams);
        adsRequest.setAdContainer(adContainer);
        adsRequest.setAdPlayer(mAdPlayer);
        adsRequest.setPlatformListener((AdPlatformListener) null);
        adsRequest.setAdLoadListener(mMgAdLoadListener);
        mAdloader = AdPlatform.getInstance().createAdLoader(activity, adsRequest);
        // Both listeners receive the loader before requestAds is called.
        if (mIjkAdListener != null) {
            mIjkAdListener.setAdsloader(mAdloader);
        }
        if (mMgAdLoadListener != null) {
            mMgAdLoadListener.setAdloader(mAdloader);
        }
        // Ads are requested only when a loader was actually created.
        if (mAdloader != null) {
            mAdloader.requestAds(adsRequest);
        }
    }
}
