/*
 * Abstract player view that builds a stack of playback layers around a main player, two ad
 * players, a chat room container and a web view, and routes player, ad, share, lock and
 * orientation events between those layers and a presenter. The constructor calls initView, which
 * creates the layer objects, adds them as full-size children in a fixed order and then enables
 * automatic full screen. Subclasses supply the video, interaction, subtitle, float and control
 * layers through abstract factories. Many public methods forward to one layer after a guard check,
 * so they do nothing once release has nulled the players. Portrait and landscape handlers
 * reconfigure the layers, and in landscape a one-shot global layout listener adjusts for a left
 * inset; a weak-reference handler delivers the delayed chat-view removal.
 */
package com.cyvenor.ui.player.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.entity.AppConfig;
import com.rallerel.imgo.h5.callback.H5Callback;
import com.rallerel.imgo.sr.DefaultSuperResolutionSaver;
import com.rallerel.imgo.sr.SuperResolutionHost;
import com.rallerel.imgo.sr.SuperResolutionSaver;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.imgo.util.IntentUtils;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.player.bean.PlayerSourceEntity;
import com.rallerel.player.listener.ShareListener;
import com.rallerel.player.player.view.TouPingView;
import com.rallerel.player.touping.util.DlnaSourceUtil;
import com.rallerel.player.touping.dataview.DLNALayer;
import com.rallerel.player.utils.DecodeUtil;
import com.rallerel.player.utils.PlayerUtil;
import com.rallerel.player.utils.PlayerUtils;
import com.rallerel.player.utils.ViewUtils2;
import com.rallerel.player.widget.ImgoPlayer;
import com.rallerel.player.widget.PlayerSeekBar;
import com.teltenix.ads.api.HideAdReason;
import com.cyvenor.ui.player.layout.ChatLayer;
import com.cyvenor.ui.player.layout.ChatRoomFullScreenView;
import com.cyvenor.ui.player.layout.ControlLayer2;
import com.cyvenor.ui.player.layout.ErrorLayer;
import com.cyvenor.ui.player.layout.FloatLayer;
import com.cyvenor.ui.player.layout.FreeLayout;
import com.cyvenor.ui.player.layout.InteractionLayer;
import com.cyvenor.ui.player.layout.LayoutManager;
import com.cyvenor.ui.player.layout.OutsideLayer;
import com.cyvenor.ui.player.layout.PlaySpeedView;
import com.cyvenor.ui.player.layout.PlayerStatusLayer;
import com.cyvenor.ui.player.layout.ScreenShotLayer;
import com.cyvenor.ui.player.layout.ScreenTurnView;
import com.cyvenor.ui.player.layout.ShareLayer;
import com.cyvenor.ui.player.layout.SimplePlayerControlPanel;
import com.cyvenor.ui.player.layout.SubtitleLayer;
import com.cyvenor.ui.player.layout.TipLayer;
import com.cyvenor.ui.player.layout.UserHideLayer;
import com.cyvenor.ui.player.layout.VideoLayout;
import com.cyvenor.ui.player.layout.listener.ControlPanelOwner;
import com.cyvenor.ui.player.layout.listener.LockScreenListener;
import com.cyvenor.ui.player.layout.listener.OrientationListener;
import com.cyvenor.ui.player.layout.listener.PlaybackCallback;
import com.cyvenor.ui.player.layout.listener.PlayStateListener;
import com.cyvenor.ui.player.layout.listener.PlayerLifecycleListener;
import com.cyvenor.ui.player.layout.listener.ScreenStateListener;
import com.cyvenor.ui.player.layout.listener.VisibilityListener;
import com.cyvenor.ui.player.layout.builder.ControlPanelBuilders;
import com.cyvenor.ui.player.layout.builder.outside.OutsideLayerBuilder;

import java.lang.ref.WeakReference;

/**
 * 播放器的基类
 */
public abstract class BasePlayerView<P extends PlayerPresenter> extends ScreenTurnView implements
        SuperResolutionHost, ShareListener, LockScreenListener, PlayStateListener, ScreenStateListener,
        VisibilityListener, ControlPanelOwner, PlayerLifecycleListener, OrientationListener, PlaybackCallback {

    public static final String TAG = "BasePlayerView";


    /**
     * Handler that reaches the view through a WeakReference, so a queued message does not keep a
     * released view reachable. handleMessage drops the message once the referent is gone;
     * otherwise it forwards it to dispatchMessage. Because it is built with the no-argument
     * Handler constructor, it is bound to the Looper of the thread that runs initView.
     */
    public static class WeakViewHandler extends Handler{

        private WeakReference<BasePlayerView> viewRef;

        public WeakViewHandler(BasePlayerView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            if (viewRef == null) {
                return;
            }
            BasePlayerView view = viewRef.get();
            if (view == null) {
                return;
            }
            view.dispatchMessage(msg);
        }

    }

    public BasePlayerView(Context context) {
        this(context, null);
    }

    public BasePlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView runs inside this constructor, so subclass overrides such as createVideoLayout or
     * refreshOrientation execute before the subclass's own field initializers and constructor
     * body, and they must not rely on subclass fields. This class's field initializers
     * (qualityListener, globalLayoutListener, restoreOnResume) have already run, because Java runs
     * them right after super returns.
     */
    public BasePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Null until setPresenter is called. dispatchKeyEvent, pressShare, setVideoEnabled and
     * onPresenterReady use it without a null check, so it must be set before those paths are
     * reached.
     */
    protected P presenter;

    protected ImgoPlayer videoPlayer;   //视频播放器

    /**
     * Built in initAdLayers and not added to this view there; the getters expose them to other
     * code, and release calls u() on each and drops it.
     */
    private ImgoPlayer adPlayer, adInnerPlayer;

    protected FrameLayout contentLayout;    //添加其他布局

    protected FrameLayout webViewLayout;

    private ShareLayer shareLayer;  //分享

    protected FreeLayout freeLayout;  //自由层

    private ErrorLayer errorLayer;  //错误显示

    private TipLayer tipLayer;  //提示

    protected VideoLayout videoLayout;    //视频显示层

    private InteractionLayer interactionLayer;  //互动

    protected UserHideLayer userHideLayer;    //用户可控显示层

    private ScreenShotLayer screenShotLayer;  //截屏

    protected LayoutManager layoutManager;

    private PlaySpeedView playSpeedView;  //播放加速显示

    protected ControlLayer2 controlLayer;  //控制层

    private ChatLayer chatLayer;  //弹幕层

    private SubtitleLayer subtitleLayer;    //字幕层

    private FloatLayer floatLayer; //浮动层

    protected OutsideLayer outsideLayer;  //全屏控制层

    protected ChatRoomFullScreenView chatRoomFullScreenView;

    private FrameLayout adLayout;

    /**
     * Created lazily by createWebView and kept until releaseWebView. It is typed as H5Callback and
     * is treated as a View only when it is also a WebView.
     */
    private H5Callback webView;

    /**
     * Supplied by setFullScreenChatView; showFullScreenChat and hideFullScreenChat do nothing
     * while it is null.
     */
    private View fullScreenChatView;

    /**
     * Read by resetLayers, which passes it to setVideoEnabled and then sets it back to true.
     */
    private boolean restoreOnResume = true;

    /**
     * 可在此处配置一些播放器参数。
     */
    protected void configurePlayer(ImgoPlayer player) {

        // Hardware decoding is on only when DeviceInfo.c() returns 0 and AppConfig.hardwareMode is
        // not SOFTWARE. Any other DeviceInfo.c() value forces software decoding. For example, c()
        // == 0 with a non-SOFTWARE mode gives true, and c() == 1 gives false whatever the mode.
        // The result replaces the setPlayerHardwareMode(true) that initVideoPlayer applies just
        // before calling this hook.
        if (DeviceInfo.c() == 0) {
            if (AppConfig.hardwareMode == AppConfig.HardwareMode.SOFTWARE) {
                player.setPlayerHardwareMode(false/*硬解关闭*/);
            } else {
                player.setPlayerHardwareMode(true);
            }
        } else {
            player.setPlayerHardwareMode(false);
        }

        // initVideoPlayer sets debug off again after this hook returns, so an override that turns
        // debug on here is undone. Accurate seek below is enabled only when PlayerUtil.d() returns
        // exactly 1.
        player.setImgoPlayerDebug(false);   //关闭debug模式
        //精准seek
        if (PlayerUtil.d() == 1) {
            player.setAccurateSeekEnable(true);
        } else {
            player.setAccurateSeekEnable(false);
        }
        if (PlayerUtil.j() == 1) {
            player.c(true);
        } else {
            player.c(false);
        }
        player.c(PlayerUtil.k());
        player.d(PlayerUtil.m());
    }

    /**
     * 初始化视频播放器
     */
    private void initVideoPlayer() {
        videoPlayer = new ImgoPlayer(getContext(), PlayerUtil.c());
        // Provisional setting; configurePlayer, called a few lines later, decides the hardware
        // mode again.
        videoPlayer.setPlayerHardwareMode(true);
        // Captured after initView has already set SYSTEM_UI_FLAG_VISIBLE; restoreSystemUi writes
        // this value back when the view returns to portrait.
        savedSystemUiVisibility = getSystemUiVisibility();  //保存systemUi
        // videoLayout must exist before initOutsideLayer, which reads videoLayout.t() to link the
        // title view.
        videoLayout = createVideoLayout();
        configurePlayer(videoPlayer);
        videoLayout.a(getPlayerType());
        videoPlayer.setImgoPlayerDebug(false);
        addBufferingView(videoPlayer);//缓冲布局
        // The main player is added before the chat room view, ad container, layout-manager
        // container, content, outside and user layers that initView adds afterwards.
        addFullSizeView(videoPlayer);
    }


    protected abstract VideoLayout createVideoLayout();

    protected abstract InteractionLayer createInteractionLayer();

    protected abstract SubtitleLayer createSubtitleLayer();

    protected abstract FloatLayer createFloatLayer();

    /**
     * Its result is stored as controlLayer by applyAutoRotate. Null is tolerated: applyAutoRotate
     * null-checks it, and initLayoutManager guards it before use.
     */
    protected abstract ControlLayer2 refreshOrientation();

    /**
     * Passed to videoLayout.a in initVideoPlayer once the layout exists.
     */
    protected abstract int getPlayerType();

    /**
     * 初始化聊天室层
     */
    private void initChatRoom() {
        // Container into which showFullScreenChat inserts fullScreenChatView.
        chatRoomFullScreenView = new ChatRoomFullScreenView(getContext());
        addFullSizeView(chatRoomFullScreenView);
    }


    /**
     * 初始化广告层
     */
    private void initAdLayers() {
        adLayout = new FrameLayout(getContext());
        this.addFullSizeView(adLayout);
        // This subclass hook runs right after the ad container is added and before the
        // layout-manager, content, outside and user layers are added. Views a subclass adds here
        // therefore sit between those groups in child order.
        onAddSubView(this);
        adPlayer = new ImgoPlayer(getContext());
        adInnerPlayer = new ImgoPlayer(getContext());
        adPlayer.setTag("adsdk");
        adInnerPlayer.setTag("adsdk");
        // The ad players get fixed settings here: software decoding, media overlay z-order and
        // debug off. They do not pass through configurePlayer, and each gets its own buffering
        // view below.
        adPlayer.setPlayerHardwareMode(false/*硬解关闭*/);
        adInnerPlayer.setPlayerHardwareMode(false/*硬解关闭*/);
        adPlayer.setZOrderMediaOverlay(true);
        adInnerPlayer.setZOrderMediaOverlay(true);
        adPlayer.setImgoPlayerDebug(false);   //关闭debug模式
        adInnerPlayer.setImgoPlayerDebug(false);    //关闭debug模式
        addBufferingView(adPlayer);
        addBufferingView(adInnerPlayer);
    }


    /**
     * Reuses one instance across calls. When the helper's result is not a WebView, the method
     * returns null and loads nothing.
     */
    public View createWebView(int from, String url) {
        if (webView == null) {
            webView = PlayerUtils.a();
        }
        if (!(webView instanceof WebView)) {
            return null;
        }
        WebView webView = (WebView) this.webView;
        // Detaching from any previous parent lets the caller add the returned view to a new
        // container; ViewGroup.addView throws IllegalStateException for a child that still has a
        // parent.
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        this.webView.loadUrl(url);
        // getActivity returns null when no presenter is set, so the web view then receives a null
        // activity.
        this.webView.setActivity(getActivity());
        return (View) this.webView;
    }

    /**
     * Calls b() and drops the reference, so the next createWebView asks PlayerUtils.a() for a new
     * instance.
     */
    public void releaseWebView() {
        if (webView != null) {
            webView.b();
            webView = null;
        }
    }

    /**
     * 播放中的控制栏状态：显示暂停图标并自动隐藏
     */
    protected void showPauseIcon() {
        if (videoLayout != null) {
            videoLayout.b(com.rallerel.player.R.drawable.icon_player_pause_normal);
        }
        // The control panel is looked up from the player on every call, so this follows the panel
        // that onPortraitState rebinds with setControlPanel.
        if (videoPlayer.getControlPanel() != null) {
            videoPlayer.getControlPanel().setAutoDisappear(true);
        }
    }

    /**
     * 暂停时的控制栏状态：显示播放图标且不自动隐藏
     */
    protected void showPlayIcon() {
        if (videoLayout != null) {
            videoLayout.b(com.rallerel.player.R.drawable.icon_player_play_normal);
        }
        if (videoPlayer.getControlPanel() != null) {
            videoPlayer.getControlPanel().setAutoDisappear(false);
        }
    }

    /**
     * 设置presenter实例
     *
     * @param presenter the presenter
     */
    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }


    /**
     * 获取presenter实例
     *
     * @return presenter
     */
    public P getPresenter() {
        return presenter;
    }

    /**
     * 获取播放器实例
     *
     * @return the video player
     */
    public ImgoPlayer getVideoPlayer() {
        return videoPlayer;
    }

    public ImgoPlayer getAdPlayer() {
        return adPlayer;
    }

    public ImgoPlayer getAdInnerPlayer() {
        return adInnerPlayer;
    }

    public FrameLayout getAdLayout() {
        return adLayout;
    }


    public FrameLayout getWebViewLayout() {
        return webViewLayout;
    }

    /**
     * Returns a new DefaultSuperResolutionSaver on every call; nothing is cached.
     */
    @NonNull
    @Override
    public SuperResolutionSaver getSaver() {
        return new DefaultSuperResolutionSaver();
    }

    /**
     * Runs the superclass release first, then calls n().a() on the presenter when both exist, then
     * calls u() on each player and nulls it. Afterwards the player getters return null and the
     * null-guarded forwarding methods do nothing. errorLayer and freeLayout receive c(), but their
     * fields stay set.
     */
    @Override
    public void release() {
        super.release();
        if (getPresenter() != null && getPresenter().n() != null) {
            getPresenter().n().a();
        }
        if (videoPlayer != null) {
            videoPlayer.u();
            videoPlayer = null;
        }
        if (adLayout != null) {
            adLayout = null;
        }
        if (adPlayer != null) {
            adPlayer.u();
            adPlayer = null;
        }
        if (adInnerPlayer != null) {
            adInnerPlayer.u();
            adInnerPlayer = null;
        }
        if (errorLayer != null) {
            errorLayer.c();
        }
        if (freeLayout != null) {
            freeLayout.c();
        }
    }

    /**
     * Created in initView and returned by the getHandler override. Code that calls View.getHandler
     * on this view therefore gets this handler instead of the one from the attached window.
     */
    protected WeakViewHandler viewHandler;

    /**
     * Order matters here. applyAutoRotate constructs the layer objects that initLayoutManager
     * passes to the builder, and initVideoPlayer creates videoLayout, which initOutsideLayer
     * reads. initUserLayer creates userHideLayer and the chat layer after the layout manager has
     * been built. Child views are added in call order: player, chat room, ad container,
     * layout-manager container, content, outside layer, user layer.
     */
    public void initView() {
        setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        setBackgroundColor(getContext().getResources().getColor(android.R.color.black));
        viewHandler = new WeakViewHandler(this);
        applyAutoRotate();
        initVideoPlayer();    //初始化播放器
        initChatRoom();  //初始化聊天室view
        initAdLayers();  //初始化广告层
        initLayoutManager();
        initContentLayer();  //内容层
        initOutsideLayer();  //全屏控制层
        initUserLayer();
        enableAutoFullScreen();    //自动旋转
    }

    /**
     * 初始化各布局层。
     */
    protected void applyAutoRotate() {
        initTipLayer();
        interactionLayer = createInteractionLayer();   //互动层
        initShareLayer();   //分享层
        initErrorLayer();    //错误显示层
        initFreeLayout();   //自由层
        initScreenShotLayer();
        initPlaySpeedView();
        controlLayer = refreshOrientation();    //控制层
        subtitleLayer = createSubtitleLayer();    //字幕层
        floatLayer = createFloatLayer(); //浮动层
        if (controlLayer != null) {
            controlLayer.a(qualityListener);
        }
        if (floatLayer != null) {
            floatLayer.a(qualityListener);
        }
    }

    /**
     * Fills chatRoomFullScreenView with the supplied view. The indexOfChild check turns a repeated
     * call into a no-op instead of adding the same child twice.
     */
    public void showFullScreenChat() {
        if (chatRoomFullScreenView == null || fullScreenChatView == null) {
            return;
        }
        if (chatRoomFullScreenView.indexOfChild(fullScreenChatView) >= 0) {
            return;
        }
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        chatRoomFullScreenView.addView(fullScreenChatView, lp);

    }

    /**
     * Removes the view only when it is currently a child, so a call while it is hidden has no
     * effect.
     */
    public void hideFullScreenChat() {
        if (chatRoomFullScreenView == null || fullScreenChatView == null) {
            return;
        }
        if (chatRoomFullScreenView.indexOfChild(fullScreenChatView) >= 0) {
            chatRoomFullScreenView.removeView(fullScreenChatView);
        }
    }

    public void setFullScreenChatView(View view) {
        fullScreenChatView = view;
    }

    /**
     * The builder receives the layers created in applyAutoRotate, and playSpeedView is passed
     * together with this view. layoutManager.a() runs before its w() container is added as a
     * full-size child. userHideLayer has not been created yet when initView reaches this method;
     * initUserLayer later passes the created layer to controlLayer.a.
     */
    private void initLayoutManager() {
        layoutManager = new ControlPanelBuilders.ControlPanelBuilder(getContext())
                .a(playSpeedView, this)  //播放速度
                .a(errorLayer)  //错误层
                .a(freeLayout)  //自由层
                .a(tipLayer)  //提示层
                .a(screenShotLayer)  //分享截屏
                .a(interactionLayer)  //互动层
                .a(shareLayer)   //分享
                .a(controlLayer)  //控制层
                .a(subtitleLayer)  //字幕
                .a(floatLayer)  //浮动层
                .a();
        layoutManager.a();
        this.addFullSizeView(layoutManager.w());
        if (IntentUtils.b(controlLayer)) {
            controlLayer.a(layoutManager);   //设置布局管理层的事件监听
            controlLayer.a(userHideLayer);
        }
        if (IntentUtils.b(floatLayer)) {
            floatLayer.a(layoutManager);
        }
    }

    /**
     * Set and cleared by qualityListener for the four strings it checks; read by
     * reportCurrentState.
     */
    public boolean specialQualityFlag;

    /**
     * Shared by controlLayer, floatLayer and outsideLayer. When isChange is true, data is
     * forwarded as-is; when false, "40" is forwarded instead. Only "95", "97", "98" and "99"
     * change specialQualityFlag. For example, (true, "97") sends "97" and sets the flag; a later
     * (false, "97") sends "40" and clears it; (false, "10") sends "40" and leaves the flag
     * unchanged.
     */
    protected PlayerStatusLayer.ReportStateListener qualityListener = new PlayerStatusLayer.ReportStateListener() {
        @Override
        public void onReportState(boolean isChange, String data) {
            if (isChange) {
                if (viewReportCallback != null) {
                    viewReportCallback.a(data);
                }
                if (TextUtils.equals(data, "95") || TextUtils.equals(data, "97") || TextUtils.equals(data, "98") || TextUtils.equals(data, "99")) {
                    specialQualityFlag = true;
                }
            } else {
                if (viewReportCallback != null) {
                    viewReportCallback.a("40");
                }
                if (TextUtils.equals(data, "95") || TextUtils.equals(data, "97") || TextUtils.equals(data, "98") || TextUtils.equals(data, "99")) {
                    specialQualityFlag = false;
                }
            }
        }
    };

    public void setViewReportCallBack(PlayerStatusLayer.ViewReportCallback viewReportCallback) {
        this.viewReportCallback = viewReportCallback;
    }

    /**
     * Optional. While it is null, reports are skipped, but qualityListener still updates
     * specialQualityFlag.
     */
    private PlayerStatusLayer.ViewReportCallback viewReportCallback;

    /**
     * Called from onPortraitState. It sends "40" while the flag is set and does not clear the
     * flag, so every portrait switch repeats the report until qualityListener clears it.
     */
    private void reportCurrentState() {
        if (specialQualityFlag && viewReportCallback != null) {
            viewReportCallback.a("40");
        }
    }

    /**
     * 初始化分享截图
     */
    private void initScreenShotLayer() {
        screenShotLayer = new ScreenShotLayer(getContext(), this);
    }

    /**
     * 拼装分享截图封面
     */
    public void prepareShareScreenShot() {
        if (IntentUtils.b(screenShotLayer)) {
            screenShotLayer.prepare();
        }
    }

    /**
     * 取消封面截图分享
     */
    public void cancelShareScreenShot() {
        if (IntentUtils.b(screenShotLayer)) {
            screenShotLayer.c();
        }
    }

    /**
     * 完成截图分享
     */
    public void finishShareScreenShot() {
        if (IntentUtils.b(screenShotLayer)) {
            screenShotLayer.d();
        }
    }

    /**
     * Runs e() only while the layer's f() is true, the same condition that isScreenShotSharing
     * returns.
     */
    public void saveShareScreenShot() {
        if (IntentUtils.b(screenShotLayer) && (screenShotLayer.f())) {
            screenShotLayer.e();
        }
    }

    /**
     * When the layer becomes visible, the playing state handed to the layer is read after q(), the
     * same call pauseVideoPlayer makes. When it hides, the player gets status 4, as
     * setVideoStatus(4) would, and playback resumes only if screenShotLayer.g() is true.
     */
    @Override
    public void onScreenShotVisibleChanged(boolean visible) {
        if (visible) {
            if (IntentUtils.b(videoPlayer)) {
                videoPlayer.q();
                screenShotLayer.b(videoPlayer.p());
            }
            if (IntentUtils.b(layoutManager)) {
                layoutManager.b();
            }
            // onVideoPause is reached even when videoPlayer fails the guard above, because it does
            // its own null check. layoutManager.b() here is paired with c() in the hide branch.
            onVideoPause();
        } else {
            if (IntentUtils.b(layoutManager)) {
                layoutManager.c();
            }
            if (videoPlayer != null) {
                videoPlayer.b(4);
            }
            if (screenShotLayer.g()) {
                onVideoResume();
            }
        }
    }

    /**
     * Follows the screenshot handler, but on show it does not call onVideoPause, and on hide it
     * sets status 4 without any conditional resume.
     */
    @Override
    public void onShareContainerVisibleChanged(boolean visible) {
        if (visible) {
            IntentUtils.b(screenShotLayer);
            if (IntentUtils.b(videoPlayer)) {
                videoPlayer.q();
            }
            if (IntentUtils.b(layoutManager)) {
                layoutManager.b();
            }
        } else {
            if (IntentUtils.b(layoutManager)) {
                layoutManager.c();
            }
            if (videoPlayer != null) {
                videoPlayer.b(4);
            }
        }
    }

    /**
     * Forwards the share type to presenter f() with no null check, so a presenter must already be
     * set.
     */
    @Override
    public void pressShare(int shareType) {
        getPresenter().f(shareType);
    }

    public boolean isScreenShotSharing() {
        return (IntentUtils.b(screenShotLayer) && screenShotLayer.f());
    }

    public void setScreenShotSharing(boolean sharing) {
        if (IntentUtils.b(screenShotLayer)) {
            screenShotLayer.a(sharing);
        }
    }

    /**
     * 初始化播放加速View
     */
    private void initPlaySpeedView() {
        playSpeedView = new PlaySpeedView(getContext());
        if (Build.VERSION.SDK_INT < 17) {
            playSpeedView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // Start and end of the speed view are forwarded to presenter T() and U() and dropped when
        // no presenter is set. U() is also what onSwitchRequest calls.
        playSpeedView.setRocketCallback(new PlaySpeedView.SpeedCallback() {
            @Override
            public void onStart() {
                if (getPresenter() != null) {
                    getPresenter().T();
                }
            }

            @Override
            public void onEnd() {
                if (getPresenter() != null) {
                    getPresenter().U();
                }
            }
        });
    }

    public void pauseLayoutManager() {
        if (IntentUtils.b(layoutManager)) {
            layoutManager.p();
        }
    }

    public void resumeLayoutManager() {
        if (IntentUtils.b(layoutManager)) {
            layoutManager.q();
        }
    }

    public void setVideoPlayBackSpeed(float speed) {
        if (videoPlayer != null) {
            videoPlayer.setPlayBackSpeed(speed);
        }
    }

    private void initContentLayer() {
        contentLayout = new FrameLayout(getContext());
        this.addFullSizeView(contentLayout);
    }

    /**
     * The view fills contentLayout and is centered. It is added through ViewUtils2.a, and
     * removeContentView passes the same container to ViewUtils2.b.
     */
    public void addContentView(View view) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
                Gravity.CENTER);
        ViewUtils2.a(contentLayout, view, lp);
    }

    public void removeContentView(View view) {
        ViewUtils2.b(contentLayout, view);
    }

    /**
     * 设置Dlna适配层
     *
     * @param layer
     */
    public void setDlnaLayer(DLNALayer layer) {
        if (IntentUtils.b(videoLayout)) {
            videoLayout.a(layer);
        }
    }

    /**
     * 设置分享截屏封面图片
     */
    public void setShareScreenShotImage(Bitmap mCurrentBitmap) {
        if (IntentUtils.b(screenShotLayer)) {
            screenShotLayer.a(mCurrentBitmap);
        }
    }

    /**
     * 初始化全屏控制层
     */
    protected void initOutsideLayer() {
        // Built with twelve boolean switches and then initialised with a(). A subclass that
        // overrides this must still run after initVideoPlayer, because the next steps read
        // videoLayout.t().
        outsideLayer = new OutsideLayerBuilder(getContext(), this)
                .a(true)
                .c(true)
                .h(true)
                .d(false)
                .e(true)
                .f(true)
                .g(true)
                .b(true)
                .i(true)
                .j(true)
                .k(false)
                .l(false)
                .a();  //构建
        outsideLayer.a();
        // Gives the small-screen control panel the outside layer's title view, which
        // getFullscreenTitle reads from outsideLayer.b.
        videoLayout.t().setLocalPlayerTitleView(getFullscreenTitle());
        addFullSizeView(outsideLayer.U());
        outsideLayer.a(qualityListener);
    }

    /**
     * Uses View.VISIBLE and View.INVISIBLE, so the hidden layer keeps its layout space. lockScreen
     * hides it and unlockScreen shows it.
     */
    public void showOutsideLayer() {
        if (outsideLayer != null) {
            outsideLayer.a(View.VISIBLE);
        }
    }

    public void hideOutsideLayer() {
        if (outsideLayer != null) {
            outsideLayer.a(View.INVISIBLE);
        }
    }

    /**
     * 刷新所有图层
     */
    public void refreshAllLayers() {
        // showOutsideGuide is skipped in full screen while the tip layer is visible. The sequence
        // calls hideOutsideAd and later showOutsideAd, so O() is the last ad call made.
        showOutsideGuide();
        hideOutsideStatus();
        showOutsideRate();
        showOutsideSelect();
        hideOutsideError();
        hideOutsideAd();
        hideOutsideFinish();
        showOutsideAd();
        hideOutsideAnim();
        hideOutsideBuffer();
        hideOutsideInfo();
        hideOutsideShare();
    }

    public void showOutsideTitle() {
        if (outsideLayer != null) {
            outsideLayer.h();
        }
    }

    public void hideOutsideTitle() {
        if (outsideLayer != null) {
            outsideLayer.i();
        }
    }

    /**
     * 显示全屏动画
     */
    public void showOutsideAnim() {
        if (IntentUtils.b(outsideLayer)) {
            outsideLayer.n();
        }
    }

    /**
     * 隐藏全屏动画
     */
    public void hideOutsideAnim() {
        if (IntentUtils.b(outsideLayer)) {
            outsideLayer.o();
        }
    }

    /**
     * 重置全屏控制层
     */
    public void resetOutsideLayer() {
        if (IntentUtils.b(outsideLayer)) {
            outsideLayer.t();
        }
    }

    /**
     * 显示tips提示
     */
    public void showOutsideTip() {
        if (IntentUtils.b(outsideLayer)) {
            outsideLayer.k();
        }
    }

    /**
     * 隐藏tips提示
     */
    public void hideOutsideTip() {
        if (IntentUtils.b(outsideLayer)) {
            outsideLayer.l();
        }
    }

    /**
     * 显示菜单
     */
    public void showOutsideMenu() {
        if (IntentUtils.b(outsideLayer)) {
            outsideLayer.u();
        }
    }

    /**
     * 显示缓冲
     */
    public void showOutsideBuffer() {
        if (IntentUtils.b(outsideLayer)) {
            outsideLayer.p();
        }
    }

    /**
     * 隐藏缓冲
     */
    public void hideOutsideBuffer() {
        if (IntentUtils.b(outsideLayer)) {
            outsideLayer.q();
        }
    }

    public void showOutsideInfo() {
        if (IntentUtils.b(outsideLayer))
            outsideLayer.r();
    }

    public void hideOutsideInfo() {
        if (IntentUtils.b(outsideLayer))
            outsideLayer.s();
    }

    /**
     * 显示倍速
     */
    public void showOutsideSpeed() {
        if (IntentUtils.b(outsideLayer)) {
            outsideLayer.w();
        }
    }

    /**
     * 隐藏倍速信息
     */
    public void hideOutsideSpeed() {
        if (IntentUtils.b(outsideLayer)) {
            outsideLayer.x();
        }
    }

    public void showOutsideSeek() {
        if (IntentUtils.b(outsideLayer)) {
            outsideLayer.b();
        }
    }

    public void hideOutsideSeek() {
        if (IntentUtils.b(outsideLayer)) {
            outsideLayer.c();
        }
    }

    /**
     * Returns true when outsideLayer fails the guard, so callers treat a missing layer as locked.
     */
    public boolean isOutsideLocked() {
        if (IntentUtils.b(outsideLayer)) {
            return outsideLayer.locked;
        }
        return true;
    }

    public void toggleOutside() {
        if (IntentUtils.b(outsideLayer)) {
            outsideLayer.f();
        }
    }

    /**
     * 显示音量
     */
    public void showOutsideVolume() {
        if (IntentUtils.b(outsideLayer)) {
            outsideLayer.D();
        }
    }

    /**
     * 显示指引，全屏且提示层可见时不显示
     */
    public void showOutsideGuide() {
        if (isFullScreen()) {
            if (isTipVisible()) {
                return;
            }
        }
        if (IntentUtils.b(outsideLayer)) {
            outsideLayer.E();
        }
    }

    public void hideOutsideGuide() {
        if (IntentUtils.b(outsideLayer)) {
            outsideLayer.F();
        }
    }

    /**
     * 播放器状态隐藏
     */
    public void hideOutsideStatus() {
        if (IntentUtils.b(outsideLayer)) {
            outsideLayer.G();
        }
    }

    /**
     * 隐藏轻提示
     */
    public void hideOutsideHint() {
        if (IntentUtils.b(outsideLayer)) {
            outsideLayer.H();
        }
    }

    public void showOutsideRate() {
        if (IntentUtils.b(outsideLayer)) {
            outsideLayer.I();
        }
    }

    public void hideOutsideRate() {
        if (IntentUtils.b(outsideLayer)) {
            outsideLayer.J();
        }
    }

    public void showOutsideError() {
        if (IntentUtils.b(outsideLayer)) {
            outsideLayer.K();
        }
    }

    public void hideOutsideError() {
        if (IntentUtils.b(outsideLayer)) {
            outsideLayer.L();
        }
    }

    public void showOutsideSelect() {
        if (IntentUtils.b(outsideLayer)) {
            outsideLayer.M();
        }
    }

    public void hideOutsideSelect() {
        if (IntentUtils.b(outsideLayer)) {
            outsideLayer.N();
        }
    }

    public void showOutsideAd() {
        if (IntentUtils.b(outsideLayer)) {
            outsideLayer.O();
        }
    }

    public void hideOutsideAd() {
        if (IntentUtils.b(outsideLayer)) {
            outsideLayer.P();
        }
    }

    public void showOutsideShare() {
        if (IntentUtils.b(outsideLayer)) {
            outsideLayer.S();
        }
    }

    public void hideOutsideShare() {
        if (IntentUtils.b(outsideLayer)) {
            outsideLayer.T();
        }
    }

    public void showOutsideFinish() {
        if (IntentUtils.b(outsideLayer)) {
            outsideLayer.Q();
        }
    }

    public void hideOutsideFinish() {
        if (IntentUtils.b(outsideLayer)) {
            outsideLayer.R();
        }
    }


    /**
     * 初始化用户层，用户可以添加自己的view
     */
    private void initUserLayer() {
        // Adds the user layer's container d() as the last full-size child in initView, hands the
        // layer to controlLayer, then creates chatLayer, which stays null until this point.
        userHideLayer = new UserHideLayer(getContext());
        this.addFullSizeView(userHideLayer.d());
        if (IntentUtils.b(controlLayer)) {
            controlLayer.a(userHideLayer);
        }
        initChatLayer();
    }

    public void showUserLayer() {
        if (userHideLayer != null) {
            userHideLayer.a();
        }
    }

    public void hideUserLayer() {
        if (userHideLayer != null) {
            userHideLayer.b();
        }
    }

    public void addUserView(View view) {
        if (userHideLayer != null) {
            userHideLayer.c(view);
        }
    }

    /**
     * 添加聊天视图，加在userLayer上
     */
    public void showChatView() {
        // Adds the chat view to the user layer and queues message 258 for 5000 ms later.
        // getHandler returns viewHandler, which routes the message to dispatchMessage and then
        // refreshChatView. Each call queues its own message, and resetLayers removes all pending
        // ones.
        if (IntentUtils.b(chatLayer)) {
            addUserView(chatLayer.a());
            //开始定时销毁弹幕弹窗
            getHandler().sendEmptyMessageDelayed(258, 5000);
        }
    }


    /**
     * 聊天层初始化，弹幕层
     */
    protected void initChatLayer() {
        // Overridable; the layer is not added here. showChatView inserts it into the user layer on
        // demand.
        chatLayer = new ChatLayer(getContext(), this);
    }

    /**
     * 开始自动旋转屏幕
     */
    protected void enableAutoFullScreen() {
        // Last step of initView, after every layer has been added.
        setAutoFullScreen(true);
    }

    public void showFloatLayer() {
        if (IntentUtils.b(layoutManager)) {
            layoutManager.d();
        }
    }

    public void hideFloatLayer() {
        layoutManager.e();
    }

    /**
     * These visibility queries test a layer's view against the layout-manager container w(). The
     * share and free-layout queries have no guard, so they depend on applyAutoRotate and
     * initLayoutManager having run.
     */
    public boolean isShareViewVisible() {
        return ViewUtils2.c(layoutManager.w(), shareLayer.a());
    }

    public boolean isFreeLayoutVisible() {
        return ViewUtils2.c(layoutManager.w(), freeLayout.a());
    }

    public boolean isErrorLayerVisible() {
        return IntentUtils.b(errorLayer) && ViewUtils2.c(layoutManager.w(), errorLayer.h());
    }

    public boolean isInteractionVisible() {
        return IntentUtils.b(interactionLayer) && ViewUtils2.c(layoutManager.w(), interactionLayer.b());
    }

    public boolean isSubtitleVisible() {
        return IntentUtils.b(interactionLayer) && ViewUtils2.c(layoutManager.w(), subtitleLayer.c());
    }

    public boolean isTipVisible() {
        return IntentUtils.b(tipLayer) && ViewUtils2.c(layoutManager.w(), tipLayer.c());
    }

    /**
     * 初始化分享层
     */
    private void initShareLayer() {
        shareLayer = new ShareLayer(getContext(), this);
    }

    /**
     * 初始化错误显示层
     */
    private void initErrorLayer() {
        errorLayer = new ErrorLayer(getContext(), this);
    }


    /**
     * In full screen, the volume element is shown first; the layout manager then gets h().
     * showError also calls this method. onMediaStart and onVideoPrepared follow the same pattern
     * with j() and n(), and the end counterparts show the guide instead and call i(), k() and o().
     */
    public void onAdStart() {
        if (isFullScreen()) {
            showOutsideVolume();
        }
        if (IntentUtils.b(layoutManager)) {
            layoutManager.h();
        }
    }

    public void onAdEnd() {
        if (isFullScreen()) {
            showOutsideGuide();
        }
        if (IntentUtils.b(layoutManager)) {
            layoutManager.i();
        }
    }

    /**
     * 初始化自由层
     */
    public void initFreeLayout() {
        // A call after initView replaces this field, while the layout manager keeps the instance
        // it received at build time.
        freeLayout = new FreeLayout(getContext(), this);
    }

    public FreeLayout getFreeLayout() {
        return freeLayout;
    }

    public void onMediaStart() {
        if (isFullScreen()) {
            showOutsideVolume();
        }
        if (IntentUtils.b(layoutManager)) {
            layoutManager.j();
        }
    }

    public void onMediaEnd() {
        if (isFullScreen()) {
            showOutsideGuide();
        }
        if (IntentUtils.b(layoutManager)) {
            layoutManager.k();
        }
    }

    public void refreshErrorLayer() {
        if (IntentUtils.b(errorLayer)) {
            errorLayer.f();
        }
    }

    /**
     * 初始化tip层
     */
    private void initTipLayer() {
        tipLayer = new TipLayer(getContext());
    }

    public void setTipText(String content) {
        if (IntentUtils.b(tipLayer)) {
            tipLayer.a(content);
        }
    }

    /**
     * Hides buffer and info whether or not the interaction layer is visible, unlike the
     * orientation handlers, which keep them during interaction.
     */
    public void onPlayStart() {
        if (IntentUtils.b(layoutManager)) {
            layoutManager.l();
        }
        hideOutsideBuffer();
        hideOutsideInfo();
    }

    public void onPlayPause() {
        if (IntentUtils.b(layoutManager)) {
            layoutManager.m();
        }
    }

    public void onVideoPrepared() {
        if (isFullScreen()) {
            showOutsideVolume();
        }
        if (IntentUtils.b(layoutManager)) {
            layoutManager.n();
        }
    }

    public void onVideoCompleted() {
        if (isFullScreen()) {
            showOutsideGuide();
        }
        if (IntentUtils.b(layoutManager)) {
            layoutManager.o();
        }
    }

    /**
     * 获取小屏control panel seekBar
     *
     * @return the SeekBar
     */
    public PlayerSeekBar getExSeekBarPortrait() {
        // Returns null when videoLayout fails the guard.
        if (IntentUtils.b(videoLayout))
            return videoLayout.v();
        return null;
    }

    /**
     * 设置seekbar上的标记点
     *
     * @param seekBar      PlayerSeekBar
     * @param beginning    开始标记点
     * @param ending       结束标记点
     */
    public void setSeekBarPoints(PlayerSeekBar seekBar, PlayerSourceEntity.PointEntity beginning, PlayerSourceEntity.PointEntity ending) {
        // Marks are cleared by reset first, so stale marks disappear even when nothing new is set
        // below.
        if (seekBar == null) {
            return;
        }
        seekBar.reset();
        if (getVideoPlayer() == null || getVideoPlayer().getDuration() <= 0) {
            return;
        }
        // A beginning at or after the ending drops both marks. Example: beginning 5000 with ending
        // 0 returns here, because 5000 >= 0.
        if (beginning != null && ending != null && beginning.pointStart >= ending.pointStart) {
            return;
        }
        int duration = getVideoPlayer().getDuration();
        seekBar.setDuration(duration);
        if (beginning != null) {
            // Start is accepted in [0, duration) and end in (0, duration]. Example with duration
            // 120000: beginning 0 and ending 115000 set both marks. Beginning 130000 with no
            // ending sets only the duration, and the start is ignored.
            if (beginning.pointStart >= 0 && beginning.pointStart < duration) {
                seekBar.setStartPoint(beginning.pointStart);
            }
        }
        if (ending != null) {
            if (ending.pointStart > 0 && ending.pointStart <= duration) {
                seekBar.setEndPoint(ending.pointStart);
            }
        }
        seekBar.invalidate();
    }

    /**
     * Written once in initVideoPlayer and read by restoreSystemUi.
     */
    private int savedSystemUiVisibility;

    /**
     * Requires the view's context to be an Activity, because the cast throws ClassCastException
     * otherwise. Besides restoring the saved flags, it clears FLAG_TRANSLUCENT_NAVIGATION on the
     * window.
     */
    public void restoreSystemUi() {
        setSystemUiVisibility(savedSystemUiVisibility);
        if (getContext() != null && ((Activity) getContext()).getWindow() != null) {
            ((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);  //取消半透明导航栏
        }
    }

    public void setControlPanelVisible(boolean visible) {
        if (videoLayout == null) {
            return;
        }
        videoLayout.b(visible);
    }


    public void setControlPanelTitle(String title) {
        if (videoLayout == null) {
            return;
        }
        videoLayout.a(title);
    }

    /**
     * 设置control panel双击事件
     *
     * @param doubleClickEnable true以支持双击
     */
    public void setDoubleClickEnable(boolean doubleClickEnable) {
        if (IntentUtils.b(videoLayout)) {
            videoLayout.d(doubleClickEnable);
        }
    }

    /**
     * 隐藏control panel
     */
    public void hideControlPanel() {
        if (IntentUtils.b(videoLayout)) {
            videoLayout.c();
        }
    }

    /**
     * 设置control panel的模式
     *
     * @param mode the mode
     */
    public void setControlPanelMode(int mode) {
        if (IntentUtils.b(videoLayout)) {
            videoLayout.c(mode);
        }
    }

    /**
     * 显示control panel
     */
    public void showControlPanel() {
        if (IntentUtils.b(videoLayout)) {
            videoLayout.d();
        }
    }

    public void setOnViewListener(ErrorLayer.OnViewListener listener) {
        if (IntentUtils.b(errorLayer)) {
            errorLayer.a(listener);
        }
    }

    /**
     * 增加一个缓冲提示view。
     *
     * @param player 视频播放源
     */
    private void addBufferingView(ImgoPlayer player) {
        // Called for the main player and both ad players, each getting its own inflated view. The
        // listener captures that view's TextView, so every player updates only its own text. The
        // TextView null check covers a layout without tvBufferringText, for which findViewById
        // returns null.
        if (player == null) {
            return;
        }
        //增加缓冲view
        View bufferringView = inflate(getContext(), R.layout.layout_player_bufferring_view, null);
        final TextView mBufferringText = (TextView) bufferringView.findViewById(R.id.tvBufferringText);

        player.a(bufferringView, new ImgoPlayer.OnBufferingListener() {
            @Override
            public void onBuffering(String info) {
                if (mBufferringText != null) {
                    mBufferringText.setText(info);
                }
            }
        });
    }

    public void showErrorLayer() {
        if (IntentUtils.b(errorLayer)) {
            errorLayer.a();
        }
    }

    public void hideErrorLayer() {
        if (IntentUtils.b(errorLayer)) {
            errorLayer.b();
        }
    }

    /**
     * After errorLayer.a, onAdStart runs, so in full screen the volume element is shown and the
     * layout manager gets h(), as at ad start. Nothing happens when errorLayer fails the guard.
     */
    @Override
    public void showError(int code, String errorMsg, String url) {
        if (IntentUtils.b(errorLayer)) {
            errorLayer.a(code, errorMsg, url);
            onAdStart();
        }
    }

    /**
     * Resolves the message from a string resource id; getText throws Resources.NotFoundException
     * for an unknown id.
     */
    public void showErrorResource(int code, int errorMsg, String url) {
        showError(code, getResources().getText(errorMsg).toString(), url);
    }

    /**
     * The screenLocked check makes repeated calls no-ops. Order: superclass lock, presenter Y()
     * when a presenter is set, player lock, hiding the outside layer, the lock icon, then
     * ScreenUtil.b with the application context.
     */
    @Override
    public void lockScreen() {
        if (!screenLocked) {
            super.lockScreen();
            if (presenter != null) {
                presenter.Y();
            }
            videoPlayer.setLockScreen(true);
            hideOutsideLayer();
            if (videoLayout != null) {
                videoLayout.d(R.drawable.icon_player_lockscreen_normal);
            }
            ScreenUtil.b(BasePlayerView.this, AppContext.a());
        }
    }

    /**
     * Mirrors lockScreen but shows the outside layer before unlocking the player, and makes no
     * ScreenUtil call.
     */
    @Override
    public void unlockScreen() {
        if (screenLocked) {
            super.unlockScreen();
            if (presenter != null) {
                presenter.Z();
            }
            showOutsideLayer();
            videoPlayer.setLockScreen(false);
            if (videoLayout != null) {
                videoLayout.d(R.drawable.icon_player_unlock_normal);
            }
        }
    }

    /**
     * While locked, the back key is consumed for both down and up events. Otherwise a back
     * ACTION_DOWN is offered to presenter Q(), and true consumes it. The presenter is used without
     * a null check, so it must be set before a back key arrives.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (screenLocked) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK/*禁用返回键*/) {
                return true;
            }
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {//返回键回调presenter处理
            if (this.getPresenter().Q()) {
                return true;      //返回true拦截事件传递
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Runs r() on the player, repeats the pending quality report, restores system UI, and resets
     * the outside elements for small screen. The share screenshot is finished and then saved only
     * if the layer still reports sharing. Buffer and info are hidden only while the interaction
     * layer is not visible.
     */
    @Override
    protected void onPortraitState() {
        super.onPortraitState();
        if (videoPlayer != null) {
            videoPlayer.r();
        }
        reportCurrentState();
        restoreSystemUi();
        showOutsideVolume();

        hideOutsideStatus();
        showOutsideRate();
        finishShareScreenShot();
        saveShareScreenShot();
        showOutsideSelect();
        hideOutsideError();
        hideOutsideAd();
        hideOutsideFinish();
        hideOutsideShare();
        showOutsideAd();
        hideOutsideAnim();

        if (!isInteractionVisible())//互动中不隐藏
        {
            hideOutsideBuffer();
            hideOutsideInfo();
        }

        // Rebinds the player to the small-screen panel from videoLayout.t(), which the pause/play
        // icon methods then reach through getControlPanel.
        if (videoPlayer != null && videoLayout != null && videoLayout.t() != null) {
            videoPlayer.setControlPanel(videoLayout.t());
        }
        if (tipLayer != null) {
            tipLayer.b();
        }
        if (getPresenter() != null) {
            getPresenter().O();
        }
        if (freeLayout != null) {
            freeLayout.d();
        }
        outsideLayer.C();
        if (getDLNAPanel() != null) {
            getDLNAPanel().b();
        }
    }

    /**
     * Returns the same panel that onPortraitState rebinds to the player.
     */
    protected SimplePlayerControlPanel getNormalControlPanel() {
        return videoLayout.t();
    }


    @Override
    protected void onLandscapeState() {
        super.onLandscapeState();
        if (videoPlayer != null) {
            videoPlayer.r();
        }
        ScreenUtil.b(this, AppContext.a());
        // The full-screen guide is skipped while the share, error or interaction layer is visible.
        if (!isShareViewVisible() && !isErrorLayerVisible() && !isInteractionVisible()) {
            showOutsideGuide();//全屏引导，防止在分享界面出现
        }

        // The volume element is shown when the free layout is visible or when the presenter's n()
        // reports g() true.
        if (isFreeLayoutVisible() || (getPresenter() != null && getPresenter().n() != null && getPresenter().n().g())) {
            showOutsideVolume();
        }

        finishShareScreenShot();
        saveShareScreenShot();
        if (tipLayer != null) {
            tipLayer.a();
        }
        showOutsideFinish();
        if (getPresenter() != null) {
            getPresenter().P();
        }
        if (freeLayout != null) {
            freeLayout.d();
        }
        showOutsideAd();
        hideOutsideAnim();

        if (!isInteractionVisible())//互动中不隐藏
        {
            hideOutsideBuffer();
            hideOutsideInfo();
        }
        // Both calls may register globalLayoutListener, which then adjusts the layers for the left
        // inset on the next layout pass.
        onFlipRotation();
        onOrientationChanged();

        if (getDLNAPanel() != null) {
            getDLNAPanel().c();
        }

    }

    /**
     * False when layoutManager fails the guard; otherwise it returns layoutManager.t().
     */
    public boolean isLayoutShowing() {
        return IntentUtils.b(layoutManager) && layoutManager.t();
    }

    @Nullable
    public TextView getFullscreenTitle() {
        return IntentUtils.b(outsideLayer) ? outsideLayer.b : null;
    }

    /**
     * Only message 258, queued by showChatView, is handled; other codes are ignored.
     */
    public void dispatchMessage(Message msg) {
        if (msg.what == 258) {
            refreshChatView();
        }
    }

    @Override
    public WeakViewHandler getHandler() {
        return viewHandler;
    }

    @Override
    public void onVideoResume() {
        if (videoPlayer != null) {
            videoPlayer.l();
        }
    }

    /**
     * Whenever a player exists, this also writes false to presenter.H, so a presenter must be set.
     */
    public void setVideoEnabled(boolean enabled) {
        if (videoPlayer != null) {
            videoPlayer.a(enabled);
            presenter.H = false;
        }
    }

    @Override
    public void onVideoPause() {
        if (videoPlayer != null) {
            videoPlayer.j();
        }
    }

    /**
     * These queries return 0 or false once release has nulled the player.
     */
    public int getVideoDuration() {
        if (videoPlayer != null) {
            return videoPlayer.getDuration();
        }
        return 0;
    }

    public boolean isVideoPlaying() {
        if (videoPlayer != null) {
            return videoPlayer.p();
        }
        return false;
    }

    public boolean isVideoBuffering() {
        if (videoPlayer != null) {
            return videoPlayer.b();
        }
        return false;
    }

    public int getVideoCurrentPos() {
        if (videoPlayer != null) {
            return videoPlayer.getCurrentPosition();
        }
        return 0;
    }

    public void seekVideoTo(int millisecond) {
        if (videoPlayer != null) {
            videoPlayer.b(millisecond);
        }
    }

    @Override
    public void onVideoStop() {
        if (videoPlayer != null) {
            videoPlayer.q();
        }
    }

    /**
     * 重置整个Player 层所有layer的状态
     */
    public void resetLayers() {
        // Passes restoreOnResume to setVideoEnabled and then sets it back to true for the next
        // reset.
        if (IntentUtils.b(videoPlayer)) {
            setVideoEnabled(restoreOnResume);
            restoreOnResume = true;
        }
        if (IntentUtils.b(videoLayout)) {
            videoLayout.a();
        }
        // Cancels a pending chat-view removal; refreshChatView below runs it immediately instead.
        getHandler().removeMessages(258);
        if (IntentUtils.b(tipLayer)) {
            tipLayer.a("");
        }
        hideOutsideStatus();
        showOutsideRate();
        hideErrorLayer();
        refreshErrorLayer();
        refreshChatView();
        showOutsideSelect();
        hideOutsideError();
        hideOutsideAd();
        hideOutsideFinish();
        hideOutsideShare();
    }

    /**
     * The error layer gets d() here and e() on unlock, after the superclass call in each case.
     */
    @Override
    public void lockOrientationForPlayback() {
        super.lockOrientationForPlayback();
        if (IntentUtils.b(errorLayer)) {
            errorLayer.d();
        }
    }

    @Override
    public void unlockOrientationForPlayback() {
        super.unlockOrientationForPlayback();
        if (IntentUtils.b(errorLayer)) {
            errorLayer.e();
        }
    }

    /**
     * 播放器是否完成准备就绪。
     *
     * @return true has job done. false otherwise.
     */
    public boolean isPlayerReady() {
        // Returns true when no player exists, for example after release.
        return videoPlayer != null ? videoPlayer.e() : true;
    }

    /**
     * Hands the main player to presenter b(); nothing happens without a presenter.
     */
    protected void onPlayerAttached() {
        if (getPresenter() != null)
            getPresenter().b(videoPlayer);
    }

    protected void removeUserView(View view) {
        if (IntentUtils.b(userHideLayer)) {
            userHideLayer.b(view);
        }
    }

    protected boolean isUserViewShown(View view) {
        return IntentUtils.b(userHideLayer) && userHideLayer.a(view);
    }

    public void setUserHide(boolean userHide) {
        if (IntentUtils.b(userHideLayer)) {
            userHideLayer.a(userHide);
        }
    }

    /**
     * 返回DlnaView
     *
     * @return the DLNA layer
     */
    @Override
    @Nullable
    public DLNALayer getDLNAView() {
        // Uses the IntentUtils.b guard, while getDLNAPanel and the panel show/hide methods check
        // videoLayout with DlnaSourceUtil.b.
        return IntentUtils.b(videoLayout) ? videoLayout.r() : null;
    }

    /**
     * 返回投屏pannel
     */
    @Nullable
    public TouPingView getDLNAPanel() {
        return DlnaSourceUtil.b(videoLayout) ? videoLayout.s() : null;
    }

    public VideoLayout getVideoLayout() {
        return videoLayout;
    }

    public OutsideLayer getOutSideLayout() {
        return outsideLayer;
    }

    /**
     * Passes the current full-screen state to the panel's show.
     */
    public void showDlnaPanel() {
        if (!DlnaSourceUtil.b(videoLayout)) {
            return;
        }
        if (IntentUtils.b(videoLayout.s())) {
            videoLayout.s().show(isFullScreen());
        }
    }

    public void hideDlnaPanel() {
        if (!DlnaSourceUtil.b(videoLayout)) {
            return;
        }
        if (IntentUtils.b(videoLayout.s())) {
            videoLayout.s().hide();
        }
    }

    /**
     * Asks the presenter's n() to hide with the screen reason; nothing happens when either is
     * missing.
     */
    public void hideAdForScreen() {
        if (getPresenter() != null && getPresenter().n() != null) {
            getPresenter().n().a(HideAdReason.HIDE_AD_REASON_SCREEN);
        }
    }

    /**
     * Calls presenter U(), the same call the speed view's onEnd makes.
     */
    @Override
    public void onSwitchRequest(boolean restore) {
        if (getPresenter() != null) {
            getPresenter().U();
        }
    }

    @Override
    public void onReplayRequest() {
        if (getPresenter() != null) {
            getPresenter().D();
        }
    }

    /**
     * Called when message 258 arrives and from resetLayers. It hands the user-layer container and
     * the chat view to ViewUtils2.b, the helper removeContentView also uses.
     */
    @Override
    public void refreshChatView() {
        if (IntentUtils.b(chatLayer) && IntentUtils.b(userHideLayer)) {
            ViewUtils2.b(userHideLayer.d(), chatLayer.a());
        }
    }

    @Override
    public void setVideoStatus(int status) {
        if (IntentUtils.b(videoPlayer)) {
            videoPlayer.b(status);
        }
    }

    public boolean isVideoInProgress() {
        if (IntentUtils.b(videoPlayer)) {
            return videoPlayer.o();
        }
        return false;
    }

    @Override
    public void pauseVideoPlayer() {
        if (IntentUtils.b(videoPlayer)) {
            videoPlayer.q();
        }
    }

    /**
     * Calls X() without a null check, so setPresenter must have been called first.
     */
    @Override
    public void onPresenterReady() {
        presenter.X();
    }

    /**
     * Returns the presenter's r(), or null when no presenter is set.
     */
    public Activity getActivity() {
        if (getPresenter() != null) {
            return getPresenter().r();
        }
        return null;
    }

//----------------------------------------------ROTATION：START-----------------------------------

    @Override
    protected void onFlipRotation() {
        // The listener is registered only when ScreenUtil.j reports true for the context. It
        // removes itself after one layout pass, so each call leads to one adjustment.
        super.onFlipRotation();
        if (ScreenUtil.j(getContext())) {
            getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    @Override
    protected void onOrientationChanged() {
        super.onOrientationChanged();
        if (ScreenUtil.j(getContext())) {
            getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    /**
     * 根据可见区域左侧是否有偏移调整布局，执行一次后移除自身。
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onGlobalLayout() {
            // Example: a visible frame whose left is 0 passes true to outsideLayer.a,
            // videoLayout.c and onLayoutChanged; a left of 80 passes false. Below API 16, the
            // older removeGlobalOnLayoutListener name is used for the removal.
            Rect rect = new Rect();
            getWindowVisibleDisplayFrame(rect);
            if (rect.left > 0) {
                outsideLayer.a(false);
                videoLayout.c(false);
                onLayoutChanged(false);
            } else {
                outsideLayer.a(true);
                videoLayout.c(true);
                onLayoutChanged(true);
            }
            //noinspection deprecation
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    };

    /**
     * @param showLeftStatusMargin 可见区域左侧无偏移时为true
     */
    protected void onLayoutChanged(boolean showLeftStatusMargin) {

    }

    /**
     * Portrait passes 0 and landscape passes 1 to the player's a(int, boolean), both with false.
     */
    private void switchToPortrait() {
        if (videoPlayer != null) {
            videoPlayer.a(0, false);
        }
    }

    private void switchToLandscape() {
        if (videoPlayer != null) {
            videoPlayer.a(1, false);
        }
    }


    /**
     * Each configuration change reapplies the player orientation from the new value.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyOrientation(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    /**
     * Landscape passes 1 to the player only when DecodeUtil.f() returns 1. Example: landscape with
     * f() == 0 falls back to switchToPortrait, and portrait always uses switchToPortrait.
     */
    private void applyOrientation(boolean landscape) {
        if (!landscape) {
            switchToPortrait();
        } else {
            if (DecodeUtil.f() == 1) {
                switchToLandscape();
            } else {
                switchToPortrait();
            }
        }
    }

//----------------------------------------------ROTATION：END-----------------------------------

    protected void onAddSubView(ViewGroup rootView) {

    }

    /**
     * No-op in this class.
     */
    public void refreshView() {

    }


}
