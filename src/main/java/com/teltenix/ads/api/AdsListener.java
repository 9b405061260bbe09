package com.teltenix.ads.api;

import androidx.annotation.Nullable;

import com.teltenix.ads.api.adview.AdTracker;
import com.teltenix.ads.api.adview.BaseAdView;
import com.teltenix.net.bean.CustomCalleLiaBean;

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
    public void onRprainNotice(final AdTracker tracker){}

    /**
     *
     * @param mAdContent 广告内容
     */
    public void onADLoaded(List<BaseAdView> mAdContent){}



    /**
     * Defaults unless overridden: 0 for sizes and positions, content available, playing and
     * fullscreen, barrage on, definition 1, speed 1.0.
     */
    public int getVideoWidth(){return 0;}
    public int getVideoHeight(){return 0;}
    public int getContentCurrentPosition(){return 0;}
    public int getContentDuration(){return 0;}
    public boolean isContentResourceAvailable(){return true;}
    public boolean isVideoFullScreenSwitchOn(){return false;};
    public boolean isOpenBarrage(){return true;};
    public boolean isContentPlaying(){return true;};
    public boolean isFullScreen(){return true;};
    public int getDefinition(){return 1;}
    public float getPlaySpeed(){return 1.0f;}
}
