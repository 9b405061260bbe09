/*
 * A contract for one ad slot, together with the string keys that name each kind of ad slot. It
 * pairs the slot's views with its player, its listener and its request config. Loaders receive an
 * AdView in bindAd and keep it. They read getAdsListener to post request results and isExposeError
 * to decide on error reporting. Several setters return the AdView itself, so calls such as
 * setAdConfig and setAdTagUrl can be chained.
 */
package ads.loader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import ad.vast.AdRequest2;
import ad.view.Insets2;
import ad.view.TextLabel;
import ad2.AdTimeEntry;
import ads.sdk.AdPlayer;
import com.teltenix.ads.api.AdsListener;

public interface AdView {

    /**
     * Two mode values, 1 and 2; nothing in this interface gives them more meaning than these
     * numbers.
     */
    int MODE_SINGLE = 1;
    int MODE_MULTI = 2;

    // 通知栏广告
    String NOTIFY_TYPE = "ADS_NOFITY";
    // 启动广告
    String BOOT_TYPE = "ADS_BOOT";
    String MGMI_BOOT_AD = "mgmiCalleLia";
    // 启动广告-视频
    String BOOT_VIDEO_TYPE = "ADS_BOOT_VIDEO";
    // 启动广告-H5
    String BOOT_H5_TYPE = "ADS_BOOT_H5";
    // 启动广告-C2S
    String BOOT_C2S_TYPE = "ADS_BOOT_C2S";

    // 悬浮广告
    String FLOAT_TYPE = "ADS_FLOAT";
    // 轮播banner
    String SLIDEBANNER_TYPE = "ADS_TYPE_SLIDEBANNER";
    /**
     * SlideBannerLoader uses this key as the type on every AdWidgetInfo it sends, whether for
     * success or failure.
     */
    String X_SLIDEBANNER_TYPE = "ADS_TYPE_X_SLIDEBANNER";
    String MULTI_SLIDEBANNER_LOADER_TYPE = "ADS_TYPE_MULTI_SLIDEBANNERLOADER";

    // 返回视频广告
    String BACK_VIDEO_TYPE = "ADS_TYPE_BACK_VIDEO";
    String INTENSIVE_TYPE = "ADS_INTENIVE";
    // 自动播放广告
    String AUTO_PLAYER_TYPE = "ADS_TYPE_AUTO_PLAYER";
    // 浮标广告
    String FLOAT_ICON_TYPE = "ADS_FLOAT_ICON";
    String MULTIPLE_TYPE = "ADS_TYPE_MULTIPLE";
    String BANNER_TYPE = "ADS_BANNER";
    String INSIDE_BANNER_TYPE = "ADS_TYPE_INSIDE_BANNER";
    String ONLINE_VIDEO_TYPE = "ADS_ONLINE_VIDEO";
    String DOWNLOADING_OFFLINE_TYPE = "ADS_TYPE_DOWNLOADING_OFFLINEAD";
    String OFFLINE_VIDEO_TYPE = "ADS_OFFLINE_VIDEO";
    String OFFVIDEO_ONLINE_TYPE = "ADS_OFFVIDEO_ONLINE";
    // 广告组件
    String VIDEO_WIDGET_TYPE = "ADS_VIDEO_WIDGET";
    String PAUSED_TYPE = "ADS_TYPE_PAUSED";
    // 插前广告
    String PRE_VIDEO_START = "PRE_VIDEO_START";
    // 插后广告
    String PRE_VIDEO_END = "PRE_VIDEO_END";
    // 中插视频
    String VIDEO_WIDGET_MID_TYPE = "ADS_TYPE_VIDEO_WIDGET_MID";
    String VIDEO_WIDGET_MID_END_TYPE = "ADS_TYPE_VIDEO_WIDGET_MID_END";
    // 角标
    String VIDEO_WIDGET_CORNER_TYPE = "ADS_VIDEO_WIDGET_CORNNER";
    // 角标-MQTT
    String VIDEO_WIDGET_MQTT_TYPE = "ADS_VIDEO_WIDGET_MQTT";
    String VIDEO_RED_MAIN_TYPE = "ADS_VIDEO_RED_MAIN";
    // 通用播放
    String COMMON_VIDEO_TYPE = "ADS_TYPE_COMMON_VIDEO";
    // AI类
    String VIDEO_AI_TYPE = "ADS_VIDEO_AI";


    //进度广告
    String VIDEO_WIDGET_PROGRESS_TYPE = "ADS_VIDEO_WIDGET_PROGRESS";
    //焦点广告
    String VIDEO_WIDGET_FOCUS_TYPE = "ADS_VIDEO_WIDGET_FOCUS";

    // 自定义banner
    String XML_BANNER_TYPE = "ADS_TYPE_XML_BANNER";
    String LOADING_TYPE = "ADS_TYPE_LOADING";
    String PULL_REFRESH_TYPE = "ADS_TYPE_PULL_REFRESH";
    String CACHE_BOOT_TYPE = "ADS_TYPE_CACHE_BOOT";
    String SCHEMA_BOOT_TYPE = "ADS_TYPE_SCHEMA_BOOT";
    String BARRAGE_TYPE = "ADS_TYPE_BARRAGE";
    String DAMANG_BANNER_TYPE = "ADS_TYPE_DAMANG_BANNER";
    String MIN_BANNER_TYPE = "ADS_TYPE_MIN_BANNER";
    String MGMI_BANNER_AD = "mgmiBannerAd";
    String MGMI_FRONT_AD = "mgmiFrontAd";
    String MGMI_STAR_WISH = "mgmiStarWish";
    String IMAX_TYPE = "ADS_TYPE_IMAX";

    View getAdView();

    ViewGroup getRootView();

    ViewGroup getViewParent();

    /**
     * Implementations may return null; the loaders shown check for null before posting any event.
     */
    AdsListener getAdsListener();

    AdPlayer getPlayerView();

    ViewGroup getOverlay();

    ViewGroup getContainer();

    ViewGroup getBannerView();

    View getCloseView();

    void setIndex(int o);

    int getIndex();

    void setStatus(int o);

    int getStatus();

    void setContainer(ViewGroup o);

    void setWidth(int o);

    void setDuration(int o);

    void setClosable(boolean o);

    boolean isClosed();

    void setOrientation(int o);

    void setVisible(boolean o);

    void setRootView(ViewGroup o);

    void setTitle(String o);

    void setConfig(TextLabel o);

    void setHidden(boolean o);

    void setMuted(boolean o);

    void setAdView(View o);

    void setParent(ViewGroup o);

    void addOverlay(ViewGroup o);

    void setLayout(int o);

    void setBannerContainer(ViewGroup o);

    int getCount();

    /**
     * XmlBannerLoader passes this id as the constructor key of AdWidgetInfo for its XML events, so
     * it must not be null.
     */
    @NonNull
    String getAdId();

    int getPriority();

    Insets2 getAdCallback();

    long getDuration();

    void setPosition(long o);

    int getPosition();

    void setProgress(int o);

    boolean isMuted();

    void setAutoPlay(boolean o);

    TextLabel getAdParams();

    void setPlayer(AdPlayer o);

    void setAdCallback(Insets2 o);

    boolean isShowing();

    AdPlayer getPlayer();

    boolean isFullScreen();

    void setListener(SubContainerLayout o);

    void setUrl(String o);

    void addView(View o);

    void bindPlayer(AdPlayer o);

    /**
     * Returns the same slot so calls can be chained.
     */
    AdView setEnabled(boolean o);

    boolean isValid();

    /**
     * Declared non-null, so callers read the request config without checking for null.
     */
    @NonNull
    AdRequest2 getAdConfig();

    AdView setAdConfig(AdRequest2 o);

    AdView setAdTagUrl(String o);

    String getAdTagUrl();

    AdsRequest2 setAdsListener(AdsListener o);

    /**
     * Takes a non-null tag and returns the slot for chaining.
     */
    AdView withTag(@NonNull String o);

    String getSlotId();

    /**
     * When true, SlideBannerLoader.checkExposure sends the ad's error URLs after a successful
     * load.
     */
    boolean isExposeError();

    int dpToPx(Context o);

    String getSourceName();

    String getCastId();

    void setInteractive(boolean o);

    boolean isInteractive();

    void setFloatView(ViewGroup o);

    ViewGroup getFloatView();

    int getTimeout();

    AdView setAdRequest(AdTimeEntry o);

    AdTimeEntry getAdRequest();

    boolean isLoaded();
}
