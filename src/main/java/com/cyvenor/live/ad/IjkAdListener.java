/*
 * Bridges ijkplayer playback callbacks to an ad banner handle. Once a handle is set through
 * setAdsloader, the prepared, first-rendered-frame, completion and error callbacks each forward a
 * NoticeControlEvent with a payload string. Before a handle is set, these callbacks only print to
 * standard error. The buffering, seek, size-change and async-prepare callbacks do nothing.
 */
package com.cyvenor.live.ad;

import com.teltenix.ads.api.NoticeControlEvent;
import com.teltenix.ads.api.loader.AdBannerHandle;
import com.teltenix.platform.sdk.AdPlatform;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class IjkAdListener implements
        IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnInfoListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnSeekCompleteListener,
        IMediaPlayer.OnVideoSizeChangedListener{

    private AdPlatform mMGMISDKFactory;
    private AdBannerHandle mAdloader;

    /**
     * Package-private constructor, so instances come from this package; the ad handle is attached
     * afterwards with setAdsloader.
     */
    IjkAdListener(AdPlatform mMGMISDKFactory) {
        this.mMGMISDKFactory = mMGMISDKFactory;
    }

    public void setAdsloader(AdBannerHandle mAdloader) {
        this.mAdloader = mAdloader;
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {

    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        System.err.println("onCompletion:");
        if(mAdloader != null){
            mAdloader.dispatchEvent(NoticeControlEvent.AD_PLAY_END,"");
        }
    }

    @Override
    public void onSeekComplete(IMediaPlayer mp) {

    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        System.err.println("onError:"+what);
        if(mAdloader != null){
            // The error payload joins both player codes with a dot; for example what=1 and
            // extra=-110 give "1.-110".
            mAdloader.dispatchEvent(NoticeControlEvent.AD_PLAY_ERROR,what+"."+extra);
        }
        // Returning false reports to the player that the error was not handled here.
        return false;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        System.err.println("onInfo:"+what);
        // Only the video-rendering-start code is forwarded, as the first-frame event; every other
        // info code is just logged.
        switch (what) {
            case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                if (mAdloader != null) {
                    mAdloader.dispatchEvent(NoticeControlEvent.AD_PLAY_FIRST_FRAME, "");
                }
                break;
            default:
                break;
        }
        // Every info code is reported as handled, including the ones ignored above.
        return true;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {

    }

    @Override
    public void onStartPreparedAsync(IMediaPlayer mp) {

    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        System.err.println("onPrepared:");
        if(mAdloader != null){
            // The prepared event has an empty payload, like the first-frame and completion events.
            mAdloader.dispatchEvent(NoticeControlEvent.AD_PREPARED,"");
        }
    }
}
