/*
 * Adapts an IjkVideoView to the ads SDK's AdsListener. The SDK reads the content position,
 * duration, play state and measured size from the view, plus a full-screen flag that the caller
 * sets. Ad events arriving in onAdListener are mapped to integer states passed to the
 * IAdPlayerListener. Click events are routed instead to an in-app schema screen or a web page.
 * When a handle has been set, it also receives a dispatch for VIP skips.
 */
package com.cyvenor.live.ad;

import com.rallerel.imgo.util.StringUtil2;
import com.rallerel.router.RouteRequest;
import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.loader.AdBannerHandle;
import com.cyvenor.live.ijkplayer.IjkVideoView;
import com.cyvenor.live.tools.common.AppInfoManager;
import com.cyvenor.live.tools.open.ad.IAdPlayerListener;
import com.cyvenor.live.tools.toolkit.logger.Logger;
import com.cyvenor.live.tools.widget.toast.BaseToast;

public class MgAdLoadListener  extends AdsListener{

    private final IjkVideoView mIjkVideoView;
    private final IAdPlayerListener mAdListener;
    private boolean mFullScreen = false;
    private AdBannerHandle mAdloader;

    /**
     * Package-private constructor; the ad handle and the full-screen flag come later through
     * setters, and the flag starts false.
     */
    MgAdLoadListener(IjkVideoView ijkvideoView, IAdPlayerListener adListener) {
        mIjkVideoView = ijkvideoView;
        mAdListener = adListener;

    }

    public void setAdloader(AdBannerHandle adloader) {
        this.mAdloader = adloader;
    }

    public void setFullScreen(boolean fullScreen) {
        this.mFullScreen = fullScreen;
    }

    @Override
    public int getContentCurrentPosition() {
        return mIjkVideoView.getCurrentPosition();
    }


    @Override
    public boolean isContentResourceAvailable() {
        // Content is always reported as available, whatever state the view is in.
        return true;
    }

    @Override
    public int getVideoHeight() {
        // Width and height come from the view's last measure pass, so both read zero before the
        // view has been laid out.
        return mIjkVideoView.getMeasuredHeight();
    }

    @Override
    public int getVideoWidth() {
        return mIjkVideoView.getMeasuredWidth();
    }

    @Override
    public int getContentDuration() {
        return mIjkVideoView.getDuration();
    }

    @Override
    public boolean isContentPlaying() {
        return mIjkVideoView.isPlaying();
    }

    @Override
    public boolean isFullScreen() {
        return mFullScreen;
    }

    @Override
    public void onAdListener(AdsEventType type, AdWidgetInfoImp nspWdgetInfoImp) {
        // The base class handles the event first; then the event types are tested in order, and
        // only the first matching branch acts.
        super.onAdListener(type, nspWdgetInfoImp);
        Logger.d("AdsListener", "type:" + type);
        // 暂停广告
        if (type.equals(AdsListener.AdsEventType.PAUSE_POSITIVE_REQUESTED)) {
            // Listener states used here: 1 start, 2 pause, 3 resume, 4 full screen, 6 request
            // failure, 7 VIP jump, 12 back key, and 13 and 14 for the two icon and notice clicks
            // that carry a URL.
            mAdListener.notifiyAdState(2);
        }
        // 恢复暂停的广告
        else if (type.equals(AdsListener.AdsEventType.RESUME_POSITIVE_REQUESTED)) {
            mAdListener.notifiyAdState(3);
        }
        // 开始广告播放
        else if (type.equals(AdsListener.AdsEventType.START_POSITIVE_REQUESTED)) {
            mAdListener.notifiyAdState(1);
        }
        // 全屏请求
        else if (type.equals(AdsListener.AdsEventType.FULLSCREEN_REQUESTED)) {
            mAdListener.notifiyAdState(4);
        }
        // 广告请求失败
        else if (type.equals(AdsListener.AdsEventType.AD_REQUEST_FAIL)) {
            mAdListener.notifiyAdState(6);
        }
        // 跳转vip
        else if (type.equals(AdsListener.AdsEventType.JUMP_VIP)) {
            mAdListener.notifiyAdState(7);
        }
        // vip用户直接播放
        else if (type.equals(AdsListener.AdsEventType.VIP_START_POSITIVE_REQUESTED)) {
            // VIP users get a toast, the handle (if set) gets event 4, and the listener gets state
            // 1, the same as a normal start.
            BaseToast.makeText(AppInfoManager.getInstance().getApp(), "尊贵的会员，已为您跳过广告", 0);
            if(mAdloader != null){
                mAdloader.dispatchEvent(4, "");
            }
            mAdListener.notifiyAdState(1);
        }
        // 点击跳转schema或h5页面
        else if (type.equals(AdsListener.AdsEventType.JUMP_SCHEMA)) {
            // With null widget info, a schema click does nothing at all.
            if (nspWdgetInfoImp != null) {
                String url = nspWdgetInfoImp.getClickUrl();
                // A URL that StringUtil2 accepts as a schema opens the in-app open screen under
                // "schema_url"; any other URL opens the web screen under "url".
                if (StringUtil2.isSchemaUrl(url)) {
                    new RouteRequest.RouterBuilder().path("/mgtv/ImgoOpenActivity").withString("schema_url", url).build().navigate();
                } else {
                    new RouteRequest.RouterBuilder().path("/mgtv/WebActivity").withString("url", url).build().navigate();
                }
            }
        }
        // 返回键
        else if (type.equals(AdsListener.AdsEventType.BACK_BUTTON_REQUEST)) {
            mAdListener.notifiyAdState(12);
        }
        // 免流图标点击
        else if (type.equals(AdsListener.AdsEventType.USER_CLICK_FREEICON_REQUESTED)) {
            // These two events need the widget info for their click URL, so with null info they
            // return without notifying the listener.
            if (nspWdgetInfoImp == null)
                return;
            mAdListener.notifiyAdState(13, nspWdgetInfoImp.getClickUrl());
        } else if (type.equals(AdsListener.AdsEventType.AD_PLAYER_FREE_NOTICE)) {
            if (nspWdgetInfoImp == null)
                return;
            mAdListener.notifiyAdState(14, nspWdgetInfoImp.getClickUrl());
        } else if (type.equals(AdsListener.AdsEventType.START_PLAY_AD)) {
        } else {
            // Any event type not matched above reports state 1, the same as a start request;
            // START_PLAY_AD has an empty branch so it never reaches here.
            mAdListener.notifiyAdState(1);
        }
    }
}
