package com.teltenix.ads.api;

import com.teltenix.ads.api.render.AdWidgetInfo;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.teltenix.ads.api.adview.BaseAdView;
import com.teltenix.net.bean.CustomCalleLiaBean;

import ads.loader.AdPlayerController;
import ads.offline.AdTrackerHelper;

import java.util.List;

/**
 * 广告请求监听回调
 */

public abstract class AdsListener {
    /**
     * Event kinds passed to onAdListener; the inline comments give each meaning.
     */
    public enum AdsEventType {
        START_POSITIVE_REQUESTED,//请求正片
        ON_CLICK_AUTOPLAYERVIEW,//轮播大图点击事件
        VIP_START_POSITIVE_REQUESTED,//定时任务免广开始请求正片
        PAUSE_POSITIVE_REQUESTED,//如果在感叹号时候点暂停按钮那么暂停正片
        START_PLAY_AD,//请求广告
        RESUME_POSITIVE_REQUESTED,//恢复播放
        ON_FOCUSHEAD_COMPLETE,//焦点图播放完毕
        FULLSCREEN_REQUESTED,//全屏
        USER_CLICK_FREEICON_REQUESTED,//用户已知 不再提醒
        BACK_BUTTON_REQUEST,//后退按钮点击
        PLAYER_PROGRESS_UPDATE,//播放进度更新
        ON_RESUME_BYUSER,//用户恢复播放
        ON_PAUSE_BYUSER,//用户暂停播放
        AD_PLAYER_FREE_NOTICE,//开始播放广告提示已开启免流
        AD_REQUEST_SUCCESS,//广告请求成功
        AD_REQUEST_FAIL,//广告请求失败
        AD_PLAYER_ON_FIRST_FRAME,//广告第一帧
        AD_REQUEST_NET_CALLBACK,//广告请求网络回调
        AD_FINISH,//广告播放完毕
        CLOSE_AD,//关闭广告
        PRE_AD_PLAYER_ERROR,//广告播放错误
        PRE_AD_PLAY_COMPLETE,//广告播放完毕----自循环视频广告
        NO_PRE_AD,// 请求无广告
        JUMP_VIP,//跳转VIP页
        JUMP_SCHEMA,//跳转Schema
        JUMP_HARFSCREEN_SCHEMA,//跳转半屏Schema
        LOAD_HARFSCREEN_SCHEMA,//加载半屏Schema
        AD_COUNTDOWN_NOTIFY,//广告倒计时通知
        @Deprecated
        RENDER_FLOAT_WEBVIEW_NOTIFY,// 渲染半屏H5
        DESPEAR_FLOAT_SCHEME_NOTIFY,// 关闭半屏H5或者图片广告，会有尾帧，半屏关闭通知
        RENDER_FLOAT_SCHEME_NOTIFY,// 渲染半屏图片广告
        AD_RENDER_SUCCESS,//渲染成功
        AD_RENDER_FAIL,//渲染失败
        // Further events of the players, float, interaction and boot ads.
        AD_BACK_PICTURE_IS_SHOW,
        AD_BANNER_OVER,
        AD_C2S_CLICK,
        AD_COVER_FINISH,
        AD_HAS_ADS,
        AD_HAS_AIAD,
        AD_HAS_FOCUS,
        AD_INTERACTION_OVER,
        AD_INTERACTION_START,
        AD_NEED_STICKY,
        AD_NOTIFY_AUTO_OPEN_LAND,
        AD_NOTIFY_DIANA,
        AD_NOTIFY_HIDE_BARRAGE,
        AD_NOTIFY_SHOW_BARRAGE,
        AD_NO_ADS,
        AD_NO_AIAD,
        AD_PAUSE,
        AD_PAUSED_SUCCESS,
        AD_PLAYER_ON_PREPARED,
        AD_PLAYER_ON_START,
        AD_PRE_REQUEST_FINISH,
        AD_PRE_REQUEST_REACTDATA_SUCCESS,
        AD_RELEASE_TOUCH_EVENT,
        AD_RENDER_READY,
        AD_RENDER_REFRESH,
        AD_REQUEST_CLOSE_CLICKURL,
        AD_REQUEST_FINISH_SHOWTIME,
        AD_REQUEST_FULL_COVER,
        AD_REQUEST_HALF_COVER,
        AD_REQUEST_RESUME_SIZE,
        AD_REQUEST_SHRINK_SIZE,
        AD_REQUEST_START_SHOWTIME,
        AD_REQUEST_TOUCH_EVENT,
        AD_REQUEST_XML_FAIL,
        AD_REQUEST_XML_SUCCESS,
        AD_RESOURCE_READY,
        AD_VIP_TEXT_SHOW_EVENT,
        ALL_FLOAT_DESPEAR_NOTIFY,
        APPEAR_FLOAT_NOTIFY,
        CLOSE_PAUSE_AD,
        DESPEAR_FLOAT_NOTIFY,
        DISPEAR_MANGO_WIKI_SCHEME_NOTIFY,
        IMAX_BOOT_JUMP,
        JUMP_PRE_SHOW_HARFSCREEN_SCHEMA,
        JUMP_PRE_SHOW_SCHEMA,
        JUMP_SHOWTIME_HARFSCREEN_SCHEMA,
        LOAD_PRE_SHOW_HARFSCREEN_SCHEMA,
        SHOW_MANGO_WIKI_SCHEME_NOTIFY,
        SLIDE_AD_FINISH,
        SLIDE_AD_PLAY_ERROR,
        START_PLAY_SLIDE_AD,
        ;
    }





    /**
     * Every method has a default body, so a subclass overrides only what it needs. Unless
     * overridden, float ads are allowed.
     */
    public boolean canDisplayFloatAd(){return true;}
    public void onAdListener(final AdsEventType event,@Nullable final AdWidgetInfoImp adWidget){}
    /**
     * Overload for boot ads. A bare null second argument matches both overloads and does not
     * compile without a cast.
     */
    public void onAdListener(final AdsEventType event, @Nullable final CustomCalleLiaBean adWidget) {}
    public void onRprainNotice(final AdTrackerHelper tracker){}

    /**
     *
     * @param mAdContent 广告内容
     */
    public void onADLoaded(List<BaseAdView> mAdContent){}

    /**
     * An event of a request that fills several slots at once, with one info per slot ad.
     */
    public void onAdsListEvent(AdsEventType event, List<AdWidgetInfo> infos) {
    }



    /**
     * Defaults unless overridden: 0 for sizes and positions, content available, playing and
     * fullscreen, barrage on, definition 1, speed 1.0.
     */
    public int getVideoWidth(){return 0;}
    public int getVideoHeight(){return 0;}
    public android.graphics.Bitmap getSnapshot(int width, int height){return null;}
    public int getContentCurrentPosition(){return 0;}
    public int getContentDuration(){return 0;}
    public boolean isContentResourceAvailable(){return true;}
    public boolean isVideoFullScreenSwitchOn(){return false;};
    public boolean isOpenBarrage(){return true;};
    public boolean isContentPlaying(){return true;};
    public boolean isFullScreen(){return true;};
    public int getDefinition(){return 1;}
    public float getPlaySpeed(){return 1.0f;}

    /**
     * Kinds of app a click may open instead of a page.
     */
    public enum MiniProgramType {
        TYPE_MINIPROGRAM
    }

    /**
     * A click asks to open a mini program (originId and path) of another app.
     */
    public void gotoMiniProgram(MiniProgramType programType, String originId, String path, AwayAppType awayAppType) {
    }

    /*
     * Boot and widget ads report their events under several names. Each default passes the event
     * on to the next name, ending at onAdListener(event, CustomCalleLiaBean), so a listener may
     * override whichever it knows: onAdEvent, onCalleLiaListener, onCalleLiaEvent,
     * onAdListenerWithBean and notifyAdEvent lead to onAdsEvent, which leads to onAdListener.
     */

    public void onAdEvent(AdsEventType event, @Nullable CustomCalleLiaBean bean) {
        onAdsEvent(event, bean);
    }

    public void onCalleLiaListener(AdsEventType event, @Nullable CustomCalleLiaBean bean) {
        onAdsEvent(event, bean);
    }

    public void onCalleLiaEvent(AdsEventType event, @Nullable CustomCalleLiaBean bean) {
        onAdsEvent(event, bean);
    }

    public void onAdListenerWithBean(AdsEventType event, @Nullable CustomCalleLiaBean bean) {
        onAdsEvent(event, bean);
    }

    public void notifyAdEvent(AdsEventType event, @Nullable CustomCalleLiaBean bean) {
        onAdsEvent(event, bean);
    }

    public void onAdsEvent(AdsEventType event, @Nullable CustomCalleLiaBean bean) {
        onAdListener(event, bean);
    }

    /**
     * The result of a reward ad: whether the reward was earned; passed on to onAdComplete.
     */
    public void onRewardResult(boolean success) {
        onAdComplete(success);
    }

    public void onAdComplete(boolean completed) {
    }

    /**
     * A player ad view is ready to be shown in the player.
     */
    public void onShowInPlayer(@Nullable View adView) {
    }

    /**
     * A corner ad asks to be attached to the player.
     */
    public void attachCorner(@Nullable Object cornerAd) {
    }

    /**
     * Moves the content to position (milliseconds).
     */
    public void seekTo(int position) {
    }

    /**
     * An ad player asks the host to load the page at url into the host's view with this id; the
     * host returns the page's view, or null when it shows the page itself.
     */
    @Nullable
    public View loadUrlByImgoWeb(int containerId, String url) {
        return null;
    }

    /**
     * The view a cover of the given kind is laid over; null when the host has none.
     */
    @Nullable
    public ViewGroup getAdViewParentCover(AdsEventType event) {
        return null;
    }

    /*
     * Questions ads ask the host. The defaults: content position and length through
     * getContentCurrentPosition and getContentDuration, speed through getPlaySpeed, full screen
     * through isFullScreen; ads may show; nothing is paused, locked, blocked, half screen,
     * landscape or vertical; no offsets.
     */

    public int getCurrentPosition() {
        return getContentCurrentPosition();
    }

    public int getContentPosition() {
        return getContentCurrentPosition();
    }

    public int getPlayPosition() {
        return getContentCurrentPosition();
    }

    public int getDuration() {
        return getContentDuration();
    }

    public float getSpeed() {
        return getPlaySpeed();
    }

    public boolean isHalfScreen() {
        return false;
    }

    public boolean isLandscape() {
        return isFullScreen();
    }

    public boolean isVerticalScreen() {
        return false;
    }

    public boolean isFullScreenLocked() {
        return false;
    }

    public boolean canShowAd() {
        return true;
    }

    public boolean canShow() {
        return canShowAd();
    }

    public boolean isShowBlocked() {
        return false;
    }

    public boolean canLoadHalfScreen() {
        return true;
    }

    public boolean isLoadHalfScreen() {
        return false;
    }

    public boolean isUserPaused() {
        return false;
    }

    public boolean isAdPlaying() {
        return false;
    }

    public boolean isAdFinished() {
        return false;
    }

    /**
     * The content player's state (0 idle).
     */
    public int getPlayState() {
        return 0;
    }

    /**
     * The content's video format (0 unknown).
     */
    public int getVideoFormat() {
        return 0;
    }

    /**
     * The page the ads run in (0 unknown).
     */
    public int getScene() {
        return 0;
    }

    /**
     * Whether the host's player shows full screen, which is how ad widgets lay themselves out.
     */
    public boolean getListenerFlag() {
        return isFullScreen();
    }

    public int getBottomOffset() {
        return 0;
    }

    public int getBottomBarHeight() {
        return 0;
    }

    /*
     * Further questions players ask about their host: whether it is still alive and attached,
     * whether it is in a custom (mini/float) mode or locked, and the codec of its content.
     */

    @Nullable
    public ViewGroup getAdParentView(AdsEventType event, @Nullable AdPlayerController controller) {
        return null;
    }

    public boolean isActivityAlive() {
        return true;
    }

    public boolean isAlive() {
        return isActivityAlive();
    }

    public boolean isHostAlive() {
        return isActivityAlive();
    }

    public boolean isAttached() {
        return true;
    }

    public boolean isCustomMode() {
        return false;
    }

    public boolean isLockScreen() {
        return isFullScreenLocked();
    }

    public boolean isPlayerFullScreen() {
        return isFullScreen();
    }

    public int getVideoCodecType() {
        return 0;
    }

    /**
     * A player ad's view is ready.
     */
    public void onAdViewReady(@Nullable BaseAdView adView) {
    }
}
