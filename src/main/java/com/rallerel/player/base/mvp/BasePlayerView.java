/*
 * Builds and drives an abstract player screen. The constructor runs a fixed init sequence that
 * creates the overlay layers, several of them from subclass factory methods, and gets an
 * MGTV_VideoView from the PlayerSdk factory. It then hands the layers to a DefaultLayoutManager
 * and adds all the views to this container. Most public methods pass a call to one layer or to the
 * player behind a null guard, while the orientation, lock and foreground callbacks show or hide
 * many outside-layout parts together. User intents such as play, replay, back, speed and rocket
 * events go to the presenter P, and a ViewHandler holding a weak reference delivers the delayed
 * message that removes the loading view.
 */
package com.rallerel.player.base.mvp;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.sr.DefaultStateSaver;
import com.rallerel.imgo.sr.StateSavable;
import com.rallerel.imgo.sr.StateSaver;
import com.rallerel.imgo.util.ContextUtils;
import com.rallerel.imgo.util.DensityUtil;
import com.rallerel.imgo.util.SystemUtil;
import com.rallerel.imgo.vod.PlayerAuthDataEntity;
import com.rallerel.mpdt.statistics.playerconfig.decode.DecodeConfig;
import com.rallerel.player.R;
import com.rallerel.player.barrage.mvp.player.BarragePlayerContract;
import com.rallerel.player.barrage.mvp.player.BarragePlayerView;
import com.rallerel.player.barrage.widget.BarrageControlView;
import com.rallerel.player.dlna.mvp.DLNAView;
import com.rallerel.player.dlna.util.Checks;
import com.rallerel.player.dlna.widget.DLNAPanel;
import com.rallerel.player.layout.BottomLayout;
import com.rallerel.player.layout.ControlLayout;
import com.rallerel.player.layout.FreeLayout;
import com.rallerel.player.layout.FullscreenSettingsLayout;
import com.rallerel.player.layout.GestureLayout;
import com.rallerel.player.layout.HideLayout;
import com.rallerel.player.layout.HotspotLayout;
import com.rallerel.player.layout.InfoLayout;
import com.rallerel.player.layout.LayoutCallbacks;
import com.rallerel.player.layout.LayoutManager;
import com.rallerel.player.layout.LoadingLayout;
import com.rallerel.player.layout.OutSideLayout;
import com.rallerel.player.layout.ScreenShotLayout;
import com.rallerel.player.layout.SidePanelLayout;
import com.rallerel.player.layout.TipLayout;
import com.rallerel.player.layout.VideoLayout;
import com.rallerel.player.layout.ViewContainer;
import com.rallerel.player.layout.callback.ControlLayoutCallback;
import com.rallerel.player.layout.callback.GestureLayoutCallback;
import com.rallerel.player.layout.callback.HideLayoutCallback;
import com.rallerel.player.layout.callback.LayoutManagerCallback;
import com.rallerel.player.layout.callback.PlayerStateCallback;
import com.rallerel.player.layout.callback.SidePanelLayoutCallback;
import com.rallerel.player.layout.callback.TipLayoutCallback;
import com.rallerel.player.layout.impl.DefaultLayoutManager;
import com.rallerel.player.layout.impl.DefaultOutSideLayout;
import com.rallerel.player.sdk.MGTV_VideoView;
import com.rallerel.player.sdk.PlayerFactory;
import com.rallerel.player.sdk.PlayerSdk;
import com.rallerel.player.utils.PlayerConfigUtil;
import com.rallerel.player.utils.ViewGroupUtils;
import com.rallerel.player.vod.widget.VodSeekBar;
import com.rallerel.player.widget.AccelerateRocketLayout;
import com.rallerel.player.widget.ImgoPlayer;
import com.rallerel.player.widget.SimplePlayerControlPanel;
import com.teltenix.ads.api.HideAdReason;
import com.teltenix.platform.manager.AdManager;

import java.lang.ref.WeakReference;

/**
 基本的视频播放器的view层
 */
public abstract class BasePlayerView<P extends BasePlayerPresenter> extends ViewContainer implements StateSavable,
        BarragePlayerContract.Callback, ControlLayoutCallback, SidePanelLayoutCallback, LayoutManagerCallback,
        GestureLayoutCallback, PlayerStateCallback, TipLayoutCallback, HideLayoutCallback {
    public static final String TAG = "BasePlayerView";

    //////////////////////////////////////////////////
    //          child class must implement          //
    //////////////////////////////////////////////////

    /**
     * 获取播放器布局id
     *
     * @return  layoutId
     */
    protected abstract int getLayoutResId();

    /**
     * 创建视频播放器界面
     *
     * @return VideoLayout
     */
    protected abstract VideoLayout createVideoLayout();

    /**
     * 创建控制layer
     */
    protected abstract ControlLayout applyRotation();

    /**
     * 创建侧边面板layer
     */
    protected abstract SidePanelLayout createOutSideLayout();

    /**
     * 创建底部layer
     */
    protected abstract BottomLayout createBottomLayout();

    /**
     * 创建热点layer
     */
    protected abstract HotspotLayout createHotspotLayout();

    ///////////////////////////////////////////////////////
    /**
     * 视频播放器控件
     */
    protected ImgoPlayer videoPlayer;

    /**
     * System UI flags read in initPlayer, after init has already set them to 0; restoreSystemUi
     * writes this value back when the screen switches to portrait.
     */
    private int savedUiVisibility;

    //播放器工厂
    private PlayerFactory playerFactory;
    //唯一的mgtv播放器实例
    private MGTV_VideoView videoView;

    /**
     * the {@link ViewHandler}
     */
    protected ViewHandler handler2;

    //弹幕部分
    protected BarragePlayerView barragePlayerView;
    /**
     * Created in initBarrage and added as a full-screen view, while barragePlayerView becomes the
     * video view's middle layout in initPlayer.
     */
    protected BarrageControlView barrageControlView;

    //////////////////////////////////////////////////////
    //           the layout in the view layer            //
    //////////////////////////////////////////////////////
    //the layoutManager
    protected LayoutManager playerLayout;
    //自由模式的布局
    protected FreeLayout freeLayout;
    //the screenShot layout
    private ScreenShotLayout screenShotLayout;
    //信息提示布局
    private InfoLayout infoLayout;
    //视频操作面板layout
    private VideoLayout videoLayout;
    //涉及手势面板layout
    private GestureLayout gestureLayout;
    //显示操作提示信息的提示面板
    private TipLayout tipLayout;
    //侧边view
    private SidePanelLayout sidePanelLayout;
    //底部布局
    private BottomLayout bottomLayout;
    //加速火箭布局
    private AccelerateRocketLayout rocketLayout;
    //横屏有关设置面板布局
    private FullscreenSettingsLayout fullscreenSettingsLayout;
    //热点布局
    private HotspotLayout hotspotLayout;
    //横屏外侧布局
    private OutSideLayout outSideLayout;
    //播放loading
    private LoadingLayout loadingLayout;

    //会被子布局覆盖的布局
    protected FrameLayout frameLayout;

    //manage hide layout
    protected HideLayout hideLayout;
    // 单独的控制layout
    protected ControlLayout ctrlLayout;

    /**
     * Both shorter constructors delegate here, so every instance runs the full init sequence
     * through applyAutoOrientation. That sequence runs inside the superclass constructor, so
     * subclass overrides such as createVideoLayout, getLayoutResId or onCreateLayouts execute
     * before the subclass's own field initializers and must not depend on subclass fields.
     */
    public BasePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAutoOrientation();
    }

    public BasePlayerView(Context context) {
        this(context, null, 0);
    }

    public BasePlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Null until setPresenter is called; most methods here that pass calls to it test it for null
     * first.
     */
    protected P presenter;

    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    public P getPresenter() {
        return presenter;
    }

    public ImgoPlayer getVideoPlayer() {
        return videoPlayer;
    }

    /**
     * Returns a new DefaultStateSaver on every call instead of keeping one.
     */
    @NonNull
    @Override
    public StateSaver getSaver() {
        return new DefaultStateSaver();
    }

    /**
     * Runs after the superclass teardown: the AdManager singleton is unregistered, the
     * MGTV_VideoView is released, and then the gesture and free layouts are destroyed, each step
     * skipped when its field is null.
     */
    @Override
    public void unregisterListeners() {
        super.unregisterListeners();

        //注销广告管理
        AdManager.getInstance().unregister();
        //销毁videoview
        if (videoView != null) {
            videoView.release();
        }
        //销毁手势管理
        if (gestureLayout != null) {
            gestureLayout.destroy();
        }
        //销毁自由模式弹层
        if (freeLayout != null) {
            freeLayout.destroy();
        }
    }

    /**
     * Runs the whole init sequence; the three-argument constructor calls it once.
     */
    public void applyAutoOrientation() {
        init();
    }

    /**
     * The order of these steps matters. initPlayer must come before initLayoutManager, which hands
     * fullscreenSettingsLayout to videoPlayer, and before initOutSideLayout, which reads
     * videoLayout's control panel. Unless a subclass sets hideLayout earlier, it is still null
     * when initLayoutManager passes it to ctrlLayout, so initVideoLayout hands it over again.
     * Views go to addFullScreenView in this order: video view, barrage control, layout manager
     * view, frame, outside layout, hide layout.
     */
    private void init() {
        //init ui
        setSystemUiVisibility(0);
        // 背景设为黑色
        setBackgroundColor(getContext().getResources().getColor(android.R.color.black));
        //init based var
        handler2 = new ViewHandler(this);
        //init layer
        initLayers();
        //init player and config
        initPlayer();
        //init barrage
        initBarrage();
        //config the layer
        initLayoutManager();
        //创建frame
        initFrame();
        //初始化横屏layout
        initOutSideLayout();
        //init video layout
        initVideoLayout();
        //初始化自动横竖屏配置
        enableAutoFullScreen();
    }

    /**
     * 初始化所有的layer不包括放在framelayout中的view
     */
    private void initLayers() {
        // Only creates the layers; the manager that arranges them is built later in
        // initLayoutManager. The create* factory methods may return null, which is why ctrlLayout
        // and bottomLayout are checked before wiring.
        initTipLayout();
        sidePanelLayout = createOutSideLayout();
        initInfoLayout();
        initGestureLayout();
        initFreeLayout();
        initDlnaLayout();
        initRocketLayout();
        initFullscreenSettings();
        ctrlLayout = applyRotation();
        hotspotLayout = createHotspotLayout();
        bottomLayout = createBottomLayout();
        // Subclass hook that runs after every built-in layer exists but before the manager builder
        // is filled.
        onCreateLayouts();
        if (ctrlLayout != null) {
            // The control and bottom layers share layoutCallback, so their visibility changes are
            // reported through viewReportCallback and can flip isRestricted.
            ctrlLayout.setLayoutCallback(layoutCallback);
        }
        if (bottomLayout != null) {
            bottomLayout.setLayoutCallback(layoutCallback);
        }
    }

    private void initBarrage() {
        // The barrage control view is added right after the video view, which initPlayer has
        // already added.
        barrageControlView = new BarrageControlView(getContext());
        addFullScreenView(barrageControlView);
    }

    /**
     * 初始化layer manger
     */
    private void initLayoutManager() {
        // Every layer from initLayers goes to the builder whether or not a factory returned null;
        // this view is passed as the second argument next to the rocket layout.
        playerLayout = new DefaultLayoutManager.Builder(getContext())
                .withRocketLayout(rocketLayout, this)
                .withGestureLayout(gestureLayout)
                .withFreeLayout(freeLayout)
                .withTipLayout(tipLayout)
                .withScreenShotLayout(screenShotLayout)
                .withSidePanelLayout(sidePanelLayout)
                .withInfoLayout(infoLayout)
                .withControlLayout(ctrlLayout)
                .withHotspotLayout(hotspotLayout)
                .withBottomLayout(bottomLayout)
                .withFullscreenSettingsLayout(fullscreenSettingsLayout)
                .build();
        //调用对象初始化函数
        playerLayout.init();
        //添加layout的view实体
        addFullScreenView(playerLayout.getView());
        //绑定 manager 和 layer
        if (ContextUtils.isNotNull(ctrlLayout)) {
            // Gives the control layer the manager and hideLayout; initVideoLayout sets hideLayout
            // again once it has been created.
            ctrlLayout.setLayoutManager(playerLayout);
            ctrlLayout.setHideLayout(hideLayout);
        }
        if (ContextUtils.isNotNull(bottomLayout)) {
            bottomLayout.setLayoutManager(playerLayout);
        }
        if (ContextUtils.isNotNull(fullscreenSettingsLayout)) {
            fullscreenSettingsLayout.setLayoutManager(playerLayout);
            // Relies on videoPlayer set by initPlayer; the fullscreen settings layout also becomes
            // the player's fullscreen-settings callback.
            videoPlayer.setFullscreenSettingsImgoPlayerCallback(fullscreenSettingsLayout);
        }
    }

    /**
     * 子类初始化额外的layer
     */
    protected void onCreateLayouts() {

    }

    private void initFullscreenSettings() {
        fullscreenSettingsLayout = new FullscreenSettingsLayout(getContext(), this);
        // Shares layoutCallback with the other layers, so its visibility is reported too.
        fullscreenSettingsLayout.setLayoutCallback(layoutCallback);
    }

    /**
     * Receives visibility reports from layoutCallback; when none is set, only isRestricted is
     * updated.
     */
    LayoutCallbacks.ReportCallback viewReportCallback;

    public void setViewReportCallBack(LayoutCallbacks.ReportCallback viewReportCallback) {
        this.viewReportCallback = viewReportCallback;
    }

    /**
     * Set while a layer reported with type "95" or "97" is shown, cleared when a layer with one of
     * those types hides; reportRestrictedState reads it.
     */
    public boolean isRestricted = false;

    /**
     * Shared by the control, bottom, fullscreen-settings and outside layouts. A show reports the
     * layer's own type, and any hide reports "40" whatever the type. Example: showing type "95"
     * reports "95" and sets isRestricted; hiding it reports "40" and clears the flag. Hiding a
     * layer of type "12" also reports "40" but leaves isRestricted as it was.
     */
    protected LayoutCallbacks.VisibilityCallback layoutCallback = new LayoutCallbacks.VisibilityCallback() {
        @Override
        public void onVisibilityChanged(boolean show, String type) {
            if (show) {
                //show restricted view
                if (viewReportCallback != null) {
                    viewReportCallback.report(type);
                }
                if (TextUtils.equals(type, "95") || TextUtils.equals(type, "97")) {
                    isRestricted = true;
                }
            } else {
                if (viewReportCallback != null) {
                    //hide restricted view
                    viewReportCallback.report("40");
                }
                if (TextUtils.equals(type, "95") || TextUtils.equals(type, "97")) {
                    isRestricted = false;
                }
            }
        }
    };

    /**
     * Sends the same "40" report a hide would, without clearing isRestricted; onPortraitSwitched
     * calls it so a restricted state still set at rotation produces a hide report.
     */
    private void reportRestrictedState() {
        if (isRestricted && viewReportCallback != null) {
            viewReportCallback.report("40");
        }
    }

    /**
     * 初始化截图layout
     */
    private void initDlnaLayout() {
        // Creates the ScreenShotLayout used by the screenshot methods below, each of which does
        // nothing when it is null.
        screenShotLayout = new ScreenShotLayout(getContext(), this);
    }

    public void startScreenShot() {
        if (ContextUtils.isNotNull(screenShotLayout)) {
            screenShotLayout.start();
        }
    }

    public void stopScreenShot() {
        if (ContextUtils.isNotNull(screenShotLayout)) {
            screenShotLayout.stop();
        }
    }

    public void resetScreenShot() {
        if (ContextUtils.isNotNull(screenShotLayout)) {
            screenShotLayout.reset();
        }
    }

    /**
     * Dismisses only when the layout reports itself active, so calling it with no screenshot
     * showing has no effect.
     */
    public void dismissActiveScreenShot() {
        if (ContextUtils.isNotNull(screenShotLayout)
                && screenShotLayout.isActive()) {
            screenShotLayout.dismiss();
        }
    }

    /**
     * Foreground: the screenshot layout learns whether the player is currently playing, then the
     * manager resumes its layers. Background: the manager is told first, then the player is
     * stopped if the screenshot layout says it must be.
     */
    @Override
    public void onForegroundChanged(boolean isForeground) {
        if (isForeground) {
            if (ContextUtils.isNotNull(videoPlayer)) {
                screenShotLayout.onForeground(videoPlayer.isPlaying());
            }
            if (ContextUtils.isNotNull(playerLayout)) {
                playerLayout.onForeground();
            }
        } else {
            if (ContextUtils.isNotNull(playerLayout)) {
                playerLayout.onBackground();
            }
            if (screenShotLayout.isStopPlayerRequired()) {
                stopPlayer();
            }
        }
    }

    /**
     * On becoming visible the player is paused and the manager brought to the foreground; on
     * becoming hidden only the manager is told.
     */
    @Override
    public void onPageVisibilityChanged(boolean isForeground) {
        if (isForeground) {
            if (ContextUtils.isNotNull(screenShotLayout)) {}
            if (ContextUtils.isNotNull(videoPlayer)) {
                videoPlayer.pause();
            }
            if (ContextUtils.isNotNull(playerLayout)) {
                playerLayout.onForeground();
            }
        } else {
            if (ContextUtils.isNotNull(playerLayout)) {
                playerLayout.onBackground();
            }
        }
    }

    @Override
    public void onSpeedSelected(int speed) {
        // The speed choice goes straight to the presenter, which must already be set.
        getPresenter().setPlaySpeed(speed);
    }

    public boolean isScreenShotActive() {
        // False when there is no screenshot layout, otherwise the layout's own active state.
        return ContextUtils.isNotNull(screenShotLayout) && screenShotLayout.isActive();
    }

    public void setScreenShotSharing(boolean isSharing) {
        if (ContextUtils.isNotNull(screenShotLayout)) {
            screenShotLayout.setSharing(isSharing);
        }
    }

    private void initRocketLayout() {
        rocketLayout = new AccelerateRocketLayout(getContext());
        // Below API 17 the rocket layout draws with a software layer instead of hardware
        // acceleration.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            //低版本使用软件绘制
            rocketLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // Rocket start is passed to the presenter's onRocketStart, and rocket finish starts
        // playback through the presenter's startPlay; both are skipped with no presenter.
        rocketLayout.setRocketCallback(new AccelerateRocketLayout.RocketCallback() {
            @Override
            public void onStart() {
                if (getPresenter() != null) {
                    getPresenter().onRocketStart();
                }
            }

            @Override
            public void onFinish() {
                if (getPresenter() != null) {
                    getPresenter().startPlay();
                }
            }
        });
    }

    /**
     * Pauses the player, restores the default outside arrangement through resetOutSideLayouts,
     * then resets the layout manager, so initLayoutManager must have run first.
     */
    public void stopAndRelease() {
        if (ContextUtils.isNotNull(videoPlayer)) {
            videoPlayer.pause();
        }
        resetOutSideLayouts();
        playerLayout.reset();
    }

    /**
     * showLayer, hideLayer and toggleLayer pass straight to the manager's current layer handling
     * and do nothing before the manager exists.
     */
    public void showLayer() {
        if (ContextUtils.isNotNull(playerLayout)) {
            playerLayout.showLayer();
        }
    }

    public void hideLayer() {
        if (ContextUtils.isNotNull(playerLayout)) {
            playerLayout.hideLayer();
        }
    }

    public void toggleLayer() {
        if (ContextUtils.isNotNull(playerLayout)) {
            playerLayout.toggleLayer();
        }
    }

    public void setVideoPlayBackSpeed(float speed) {
        if (videoPlayer != null) {
            videoPlayer.setPlayBackSpeed(speed);
        }
    }

    private void initFrame() {
        // frameLayout hosts the views added through addView2 and removed through removeView2.
        frameLayout = new FrameLayout(getContext());
        addFullScreenView(frameLayout);
    }

    public void addView2(View child) {
        // The child is added full size and centred inside frameLayout, not directly to this
        // container.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT,
                Gravity.CENTER);
        ViewGroupUtils.addView(frameLayout, child, params);
    }

    public void removeView2(View child) {
        ViewGroupUtils.removeView(frameLayout, child);
    }

    public void setDlnaView(DLNAView dlnaView) {
        if (ContextUtils.isNotNull(videoLayout)) {
            // The DLNA view is stored on videoLayout; getDLNAView reads it back from there.
            videoLayout.setDlnaView(dlnaView);
        }
    }

    public void setShareScreenShotImage(Bitmap bitmap) {
        if (ContextUtils.isNotNull(screenShotLayout)) {
            screenShotLayout.setShareImage(bitmap);
        }
    }

    /**
     * 横屏UI
     */
    private void initOutSideLayout() {
        // Every part of the outside layout is enabled except the left one; resetOutSideLayouts and
        // the orientation handlers later show or hide these parts one by one.
        outSideLayout = new DefaultOutSideLayout.Builder(getContext(), this)
                .withTop(true)
                .withCenter(true)
                .withFooter(true)
                .withLeft(false)
                .withRight(true)
                .withMiddle(true)
                .withExtra(true)
                .withBottom(true)
                .withStatus(true)
                .build();
        outSideLayout.init();
        // Needs videoLayout from initPlayer: the portrait control panel is given the outside
        // layout's title view, the same one getFullscreenTitle returns.
        videoLayout.getControlPanel().setLocalPlayerTitleView(getFullscreenTitle());
        //横屏UI放进去
        addFullScreenView(outSideLayout.getView());
        // Outside layout visibility changes go through the same layoutCallback as the other
        // layers.
        outSideLayout.setLayoutCallback(layoutCallback);
    }

    public void hideFullscreenTitle() {
        if (ContextUtils.isNotNull(outSideLayout)) {
            outSideLayout.hideTitle();
        }
    }

    /**
     * 显示最外侧layer
     */
    public void showOutSide() {
        if (outSideLayout != null) {
            outSideLayout.setLayerVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏最外侧layer
     */
    public void hideOutSide() {
        if (outSideLayout != null) {
            outSideLayout.setLayerVisibility(View.INVISIBLE);
        }
    }

    /**
     * Default arrangement: footer and status shown; top, center, right, left, middle and extra
     * hidden; controls restored unless landscape with the tip layer in place. The bottom part is
     * not touched.
     */
    public void resetOutSideLayouts() {
        hideControlsIfNeeded();
        hideOutSideTop();
        hideOutSideCenter();
        hideOutSideRight();
        hideOutSideLeft();
        hideOutSideMiddle();
        showOutSideFooter();
        hideOutSideExtra();
        showOutSideStatus();
    }

    public void hideControls() {
        if (ContextUtils.isNotNull(outSideLayout)) {
            outSideLayout.hideControls();
        }
    }

    /**
     * Restores the outside controls unless the screen is landscape and the tip layer sits inside
     * the manager's view; in that case the controls stay as they are.
     */
    public void hideControlsIfNeeded() {
        if (isLandscape() && isTipLayerInside()) {
            return;
        }
        if (ContextUtils.isNotNull(outSideLayout)) {
            outSideLayout.restoreControls();
        }
    }

    public void showControls() {
        if (ContextUtils.isNotNull(outSideLayout)) {
            outSideLayout.showControls();
        }
    }

    public void hideOutSideTop() {
        if (ContextUtils.isNotNull(outSideLayout)) {
            outSideLayout.hideTop();
        }
    }

    public void hideOutSideBottom() {
        if (ContextUtils.isNotNull(outSideLayout)) {
            outSideLayout.hideBottom();
        }
    }

    public void hideOutSideCenter() {
        if (ContextUtils.isNotNull(outSideLayout)) {
            outSideLayout.hideCenter();
        }
    }

    public void showOutSideTop() {
        if (ContextUtils.isNotNull(outSideLayout)) {
            outSideLayout.showTop();
        }
    }

    public void showOutSideBottom() {
        if (ContextUtils.isNotNull(outSideLayout)) {
            outSideLayout.showBottom();
        }
    }

    public void hideOutSideLeft() {
        if (ContextUtils.isNotNull(outSideLayout)) {
            outSideLayout.hideLeft();
        }
    }

    public void hideOutSideRight() {
        if (ContextUtils.isNotNull(outSideLayout)) {
            outSideLayout.hideRight();
        }
    }

    public void showOutSideLeft() {
        if (ContextUtils.isNotNull(outSideLayout)) {
            outSideLayout.showLeft();
        }
    }

    public void hideOutSideExtra() {
        if (ContextUtils.isNotNull(outSideLayout)) {
            outSideLayout.hideExtra();
        }
    }

    public void showOutSideExtra() {
        if (ContextUtils.isNotNull(outSideLayout)) {
            outSideLayout.showExtra();
        }
    }

    public void hideOutSideMiddle() {
        if (ContextUtils.isNotNull(outSideLayout)) {
            outSideLayout.hideMiddle();
        }
    }


    public void hideOutSideStatus() {
        if (ContextUtils.isNotNull(outSideLayout)) {
            outSideLayout.hideStatus();
        }
    }

    public void showOutSideStatus() {
        if (ContextUtils.isNotNull(outSideLayout)) {
            outSideLayout.showStatus();
        }
    }

    public void hideOutSideFooter() {
        if (ContextUtils.isNotNull(outSideLayout)) {
            outSideLayout.hideFooter();
        }
    }

    /**
     * 显示最外层footer
     */
    public void showOutSideFooter() {
        if (ContextUtils.isNotNull(outSideLayout)) {
            outSideLayout.showFooter();
        }
    }

    public void showOutSideHeader() {
        if (ContextUtils.isNotNull(outSideLayout)) {
            outSideLayout.showHeader();
        }
    }


    /**
     * False when there is no manager or no current layer; otherwise the current layer decides.
     */
    public boolean isLayerShowing() {
        return playerLayout != null && playerLayout.getCurrentLayer() != null
                ? playerLayout.getCurrentLayer().isShowing() : false;
    }

    //////////////////////////////////////
    // MGTV_VideoView 部分逻辑
    //////////////////////////////////////
    /**
     * 视频操作界面初始化
     */
    private void initVideoLayout() {
        // hideLayout is created here, after the manager, and is then passed to ctrlLayout.
        hideLayout = new HideLayout(getContext());
        if (ContextUtils.isNotNull(ctrlLayout)) {
            ctrlLayout.setHideLayout(hideLayout);
        }
        addFullScreenView(hideLayout.getView());
        // initBottomLayout creates the LoadingLayout; until it has run, showLoadingView does
        // nothing.
        initBottomLayout();
    }

    public void showHotspot() {
        if (hideLayout != null) {
            hideLayout.showHotspot();
        }
    }

    public void hideHotspot() {
        if (hideLayout != null) {
            hideLayout.hideHotspot();
        }
    }

    public void setLoadingView(View view) {
        if (hideLayout != null) {
            hideLayout.setLoadingView(view);
        }
    }

    /**
     * Puts the loading view into hideLayout and schedules message 258 on handler2 after 5000 ms.
     * handleMessage2 maps 258 to hideLoadingView, while resetView removes any pending 258 and
     * hides the view at once.
     */
    public void showLoadingView() {
        if (ContextUtils.isNotNull(loadingLayout)) {
            setLoadingView(loadingLayout.getView());
            // 5秒后隐藏loading
            getHandler().sendEmptyMessageDelayed(258, 5000L);
        }
    }

    /**
     * Overridable factory for loadingLayout; it runs at the end of initVideoLayout.
     */
    protected void initBottomLayout() {
        loadingLayout = new LoadingLayout(getContext(), this);
    }

    /**
     * 根据屏幕方向适当切换横竖屏
     */
    protected void enableAutoFullScreen() {
        //media auto rotate
        setAutoFullScreen(true);
    }

    /**
     * 子类可在这里添加播放器配置信息
     */
    protected void configurePlayer(ImgoPlayer player) {
        // Decoder choice: when SystemUtil.getDecoderType() is 0, hardware decoding is used unless
        // DecodeConfig's soft-decode flag is 1, and any other decoder type forces software.
        // Example: type 0 with flag 0 gives hardware; type 0 with flag 1, or type 2, gives
        // software.
        if (SystemUtil.getDecoderType() == 0) {
            if (DecodeConfig.getSoftDecodeFlag() == 1) {
                player.setPlayerHardwareMode(false);
            } else {
                player.setPlayerHardwareMode(true);

            }
        } else {
            player.setPlayerHardwareMode(false);
        }
        // 关闭播放器日志
        player.setImgoPlayerDebug(false);
        //是否开启精确seek
        player.setAccurateSeekEnable(PlayerConfigUtil.getAccurateSeekSwitch() == 1);
        // Both setNetAccelerateEnabled calls run, so the value from getNetAccelerateV2Switch is
        // applied last.
        player.setNetAccelerateEnabled(PlayerConfigUtil.getNetAccelerateSwitch() == 1);
        player.setNetAccelerateConfig(PlayerConfigUtil.getNetAccelerateConfig());
        player.setNetAccelerateEnabled(PlayerConfigUtil.getNetAccelerateV2Switch());
    }

    private void initPlayer() {
        //player factory and player config
        playerFactory = PlayerSdk.getPlayerFactory();
        // One MGTV_VideoView per view supplies the main player and, further down, the ad and
        // inner-ad players.
        videoView = playerFactory.createVideoView(getContext());
        videoPlayer = videoView.getVideoPlayer();
        //保存系统UI状态
        savedUiVisibility = getSystemUiVisibility();
        //player video layout
        videoLayout = createVideoLayout();

        //configuration of videoplayer
        configurePlayer(videoPlayer);
        // The layout resource id is applied after configurePlayer, with videoLayout coming from
        // the subclass's createVideoLayout.
        videoLayout.setLayoutResId(getLayoutResId());

        //配置mgtv播放器、广告播放器缓冲view
        setupBufferingView(videoPlayer);

        //弹幕浮层
        barragePlayerView = new BarragePlayerView(getContext());
        // The barrage view becomes the video view's middle layout, so it is placed by the video
        // view rather than by this container.
        videoView.setMiddleLayout(barragePlayerView);

        // The two ad players get debug logging switched off and their own buffering views, the
        // same as the main player.
        ImgoPlayer adPlayer = videoView.getAdPlayer();
        ImgoPlayer adInnerPlayer = videoView.getAdInnerPlayer();
        adPlayer.setImgoPlayerDebug(false);
        adInnerPlayer.setImgoPlayerDebug(false);
        //广告播放器缓冲view
        setupBufferingView(adPlayer);
        setupBufferingView(adInnerPlayer);

        //add the videoview
        addFullScreenView(videoView);
    }

    @Override
    public void onBarrageHeightChanged(int height) {
        // Assumes initPlayer has created barragePlayerView.
        barragePlayerView.setBarrageViewHeight(height);
    }

    @Override
    public void onAspectRatioSelected(int ratio) {
        // The aspect ratio is applied with true as the second argument.
        videoPlayer.setAspectRatio(ratio, true);
    }

    /**
     * 获取播放器工厂
     */
    public PlayerFactory getMGTV_playerFactory() {
        return playerFactory;
    }

    /**
     * 获取唯一的播放器实例
     */
    public MGTV_VideoView getMGTV_videoView() {
        return videoView;
    }

    /**
     * Sets the pause drawable and lets the player's control panel hide itself; onPlayClicked sets
     * the play drawable and keeps the panel from hiding.
     */
    protected void onPauseClicked() {
        if (videoLayout != null) {
            videoLayout.setPlayPauseIcon(R.drawable.icon_player_pause_normal);
        }

        //set normal paused's panel visible and autodisappear
        if (videoPlayer.getControlPanel() != null) {
            videoPlayer.getControlPanel().setAutoDisappear(true);
        }
    }

    protected void onPlayClicked() {
        if (videoLayout != null) {
            videoLayout.setPlayPauseIcon(R.drawable.icon_player_play_normal);
        }

        //set panel not autodisappear
        if (videoPlayer.getControlPanel() != null) {
            videoPlayer.getControlPanel().setAutoDisappear(false);
        }
    }

    protected void onSeekCompleted() {
        // The presenter receives the player itself when a seek completes.
        if(getPresenter() != null) {
            getPresenter().onVideoSeekComplete(videoPlayer);
        }
    }

    //////////////////////////////////////////////////////
    // infoLayout相关
    //////////////////////////////////////////////////////

    private void initInfoLayout() {
        infoLayout = new InfoLayout(getContext(), this);
    }

    public void showRocketLayer() {
        if (ContextUtils.isNotNull(playerLayout)) {
            playerLayout.showRocketLayer();
        }
    }

    public void hideRocketLayer() {
        playerLayout.hideRocketLayer();
    }

    /**
     * Tells whether the info layer's view currently lies within the manager's view;
     * onLandscapeSwitched combines this with the gesture and side panel checks.
     */
    public boolean isTitleLayerInside() {
        return ViewGroupUtils.containsView(playerLayout.getView(), infoLayout.getView());
    }

    /**
     * 判断自由模式浮层是否在整个layout内部
     */
    public boolean isFreeLayerInside() {
        // Used by onLandscapeSwitched to hide the outside controls while the free layer is inside.
        return ViewGroupUtils.containsView(playerLayout.getView(), freeLayout.getView());
    }

    public boolean isGestureLayerInside() {
        return ContextUtils.isNotNull(gestureLayout)
                && ViewGroupUtils.containsView(playerLayout.getView(), gestureLayout.getView());
    }

    //侧边面板是否在布局内
    public boolean isSidePanelInside() {
        return ContextUtils.isNotNull(sidePanelLayout)
                && ViewGroupUtils.containsView(playerLayout.getView(), sidePanelLayout.getView());
    }

    public boolean isHotspotInside() {
        return ContextUtils.isNotNull(hotspotLayout)
                && ViewGroupUtils.containsView(playerLayout.getView(), hotspotLayout.getView());
    }

    /**
     * hideControlsIfNeeded consults this to leave the landscape controls alone while the tip layer
     * is inside.
     */
    public boolean isTipLayerInside() {
        return ContextUtils.isNotNull(tipLayout)
                && ViewGroupUtils.containsView(playerLayout.getView(), tipLayout.getView());
    }


    // 手势操作
    //////////////////////////////////////////////////////////////////////

    private void initGestureLayout() {
        gestureLayout = new GestureLayout(getContext(), this);
    }

    /**
     * In landscape the outside controls are hidden before the manager takes the primary lock;
     * onUnlockPrimary restores them through hideControlsIfNeeded before unlocking. The secondary
     * and tertiary pairs below follow the same pattern.
     */
    public void onLockPrimary() {
        if (isLandscape()) {
            hideControls();
        }
        if (ContextUtils.isNotNull(playerLayout)) {
            playerLayout.lockPrimary();
        }
    }

    public void onUnlockPrimary() {
        if (isLandscape()) {
            hideControlsIfNeeded();
        }
        if (ContextUtils.isNotNull(playerLayout)) {
            playerLayout.unlockPrimary();
        }
    }

    /**
     * 高级操作模式的布局初始
     */
    public void initFreeLayout() {
        freeLayout = new FreeLayout(getContext(), this);
    }

    public FreeLayout getFreeLayout() {
        return freeLayout;
    }

    /**
     * 高级操作手势上锁
     */
    public void onLockSecondary() {
        if (isLandscape()) {
            hideControls();
        }

        if (ContextUtils.isNotNull(playerLayout)) {
            playerLayout.lockSecondary();
        }
    }

    /**
     * 高级操作手势解锁
     */
    public void onUnlockSecondary() {
        if (isLandscape()) {
            hideControlsIfNeeded();
        }

        if (ContextUtils.isNotNull(playerLayout)) {
            playerLayout.unlockSecondary();
        }
    }


    // 手势相关
    //////////////////////////////////////////////////////////////////////

    public void hideGesture() {
        if (ContextUtils.isNotNull(gestureLayout)) {
            gestureLayout.hideGesture();
        }
    }

    // TIP相关
    //////////////////////////////////////////////////////////////////////

    private void initTipLayout() {
        tipLayout = new TipLayout(getContext());
    }

    public void showTip(String content) {
        if (ContextUtils.isNotNull(tipLayout)) {
            tipLayout.showTip(content);
        }
    }


    // SidePanel相关
    //////////////////////////////////////////////////////////////////////

    public void showSidePanel() {
        if (ContextUtils.isNotNull(playerLayout)) {
            playerLayout.showSidePanel();
        }
    }

    public void hideSidePanel() {
        if (ContextUtils.isNotNull(playerLayout)) {
            playerLayout.hideSidePanel();
        }
    }

    /**
     * 高级操作手势上锁
     */
    public void onLockTertiary() {
        if (isLandscape()) {
            hideControls();
        }

        if (ContextUtils.isNotNull(playerLayout)) {
            playerLayout.lockTertiary();
        }
    }

    /**
     * 高级操作手势解锁
     */
    public void onUnlockTertiary() {
        if (isLandscape()) {
            hideControlsIfNeeded();
        }

        if (ContextUtils.isNotNull(playerLayout)) {
            playerLayout.unlockTertiary();
        }
    }

    //Barrage相关
    public BarragePlayerView getBarragePlayerView() {
        return barragePlayerView;
    }
    public BarrageControlView getBarrageControlView() {
        return barrageControlView;
    }
    // ExSeekBar相关
    ///////////////////////////////////////////////////////////////////////

    public VodSeekBar getExSeekBarPortrait() {
        // Null when there is no videoLayout.
        return ContextUtils.isNotNull(videoLayout) ? videoLayout.getExSeekBar() : null;
    }

    /**
     * Old points are cleared before any check, so an early return leaves the bar with no markers.
     * Nothing is set when the duration is not above 0, or when both points exist and the start is
     * not before the end. The start must lie in [0, duration) and the end in (0, duration].
     * Example with duration 100000: start 5000 and end 95000 are both set, and end 100000 is still
     * accepted; start 100000 or end 0 is skipped while the other point can still be set; start
     * 6000 with end 6000 returns with no points.
     */
    public void setSeekBarPoints(VodSeekBar seekBar,
                                 PlayerAuthDataEntity.PointEntity startPoint,
                                 PlayerAuthDataEntity.PointEntity endPoint) {
        if (seekBar == null) {
            return;
        }
        seekBar.clearPoints();
        if (getVideoPlayer()==null||getVideoPlayer().getDuration()<=0) {
            return;
        }
        if (startPoint != null && endPoint != null && startPoint.pointStart >= endPoint.pointStart) {
            return;
        }
        int duration = getVideoPlayer().getDuration();
        seekBar.setDuration(duration);
        if (startPoint != null && startPoint.pointStart >= 0 && startPoint.pointStart < duration) {
            seekBar.setStartPoint(startPoint.pointStart);
        }
        if (endPoint != null && endPoint.pointStart > 0 && endPoint.pointStart <= duration) {
            seekBar.setEndPoint(endPoint.pointStart);
        }
        seekBar.invalidate();
    }

    //恢复系统UI
    public void restoreSystemUi() {
        // Writes back the flags saved in initPlayer and clears translucent navigation on the
        // window; the context is cast to Activity for this.
        setSystemUiVisibility(savedUiVisibility);
        if (getContext() != null && ((Activity) getContext()).getWindow() != null) {
            ((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    public void setLayoutEnabled(boolean enabled) {
        if (videoLayout != null) {
            videoLayout.setEnabledState(enabled);
        }
    }

    public void setVideoTitle(String title) {
        if (videoLayout != null) {
            videoLayout.setTitle(title);
        }
    }

    public void setDoubleClickEnable(boolean enable) {
        if (ContextUtils.isNotNull(videoLayout)) {
            videoLayout.setDoubleClickEnable(enable);
        }
    }

    public void showVideoLayoutPanel() {
        if (ContextUtils.isNotNull(videoLayout)) {
            videoLayout.showPanel();
        }
    }

    public void updateVideoLayout(int value) {
        if (ContextUtils.isNotNull(videoLayout)) {
            videoLayout.update(value);
        }
    }

    public void hideVideoLayoutPanel() {
        if (ContextUtils.isNotNull(videoLayout)) {
            videoLayout.hidePanel();
        }
    }

    public void setOnViewListener(GestureLayout.OnViewListener listener) {
        if (ContextUtils.isNotNull(gestureLayout)) {
            gestureLayout.setOnViewListener(listener);
        }
    }

    /**
     * 为播放器配置缓冲view
     */
    private void setupBufferingView(ImgoPlayer player) {
        // Each call inflates its own buffering layout, so the main player and both ad players get
        // separate views; the listener copies the buffering text into that layout's text view when
        // the view was found.
        if (player != null) {
            View view = View.inflate(getContext(), R.layout.layout_player_bufferring_view, null);
            final TextView bufferingText = (TextView) view.findViewById(R.id.tvBufferringText);
            player.setBufferingView(view, new ImgoPlayer.OnBufferingTextChangedListener() {
                @Override
                public void onBufferingTextChanged(String text) {
                    if (bufferingText != null) {
                        bufferingText.setText(text);
                    }
                }
            });
        }
    }

    public void showGestureLayer() {
        if (ContextUtils.isNotNull(gestureLayout)) {
            gestureLayout.show();
        }
    }

    public void hideGestureLayer() {
        if (ContextUtils.isNotNull(gestureLayout)) {
            gestureLayout.hide();
        }
    }

    /**
     * Only when gestureLayout exists is the tip shown, and then the primary lock is also taken,
     * which hides the outside controls in landscape.
     */
    public void showGestureTip(int type, String title, String message) {
        if (ContextUtils.isNotNull(gestureLayout)) {
            gestureLayout.showTip(type, title, message);
            onLockPrimary();
        }
    }

    public void showGestureTipWithRes(int type, int titleResId, String message) {
        // Resolves the title from resources before delegating to showGestureTip.
        showGestureTip(type, getResources().getText(titleResId).toString(), message);
    }

    /**
     * 是否锁屏
     */
    @Override
    public void lockScreen() {
        // screenLock comes from the superclass, and the early return makes repeated calls do
        // nothing. After the superclass locks, the presenter is told, the player is locked, the
        // outermost layer is made invisible, the lock icon is updated and the navigation bar is
        // hidden.
        if (screenLock) {
            return;
        }
        super.lockScreen();

        // 锁屏处理
        if (presenter != null) {
            presenter.onScreenLocked();
        }
        videoPlayer.setLockScreen(true);

        //横屏不使用最外层控制框
        hideOutSide();
        if (videoLayout != null) {
            videoLayout.setLockIcon(R.drawable.icon_player_lockscreen_normal);
        }
        DensityUtil.hideNavigationBar(this, AppContextHolder.getContext());
    }

    @Override
    public void unlockScreen() {
        // Mirrors lockScreen, except that the outside layer is shown before the player is unlocked
        // and the navigation bar is left as it is.
        if (!screenLock) {
            return;
        }
        super.unlockScreen();


        if (presenter != null) {
            presenter.onScreenUnlocked();
        }
        showOutSide();
        videoPlayer.setLockScreen(false);
        if (videoLayout != null) {
            videoLayout.setLockIcon(R.drawable.icon_player_unlock_normal);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // && binds tighter than ||. While the screen is locked, every BACK event, down or up, is
        // consumed without asking the presenter. Otherwise a BACK key-down is consumed only when a
        // presenter exists and handleBackPressed returns true, and every other event goes to the
        // superclass.
        if (screenLock && event.getKeyCode() == KeyEvent.KEYCODE_BACK
                || (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && getPresenter() != null
                && getPresenter().handleBackPressed())) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    //切换到竖屏
    @Override
    protected void onPortraitSwitched() {
        // The player reacts to the rotation first, a still-set restricted state is reported,
        // layers are shown and system UI restored, and only then are the outside parts rearranged.
        // Portrait keeps footer and status and hides the rest, including controls and extra.
        super.onPortraitSwitched();
        if (videoPlayer != null) {
            videoPlayer.onScreenOrientationChanged();
        }
        //reset restricted state
        reportRestrictedState();
        //show Layer
        showLayer();
        //横竖屏切换需要改回去
        restoreSystemUi();
        //hide the outside layout
        hideControls();
        hideOutSideTop();
        hideOutSideCenter();
        resetScreenShot();
        dismissActiveScreenShot();
        hideOutSideRight();
        hideOutSideLeft();
        hideOutSideMiddle();
        showOutSideFooter();
        showOutSideStatus();
        // When all three exist, the player is given videoLayout's control panel for portrait.
        if (videoPlayer != null && videoLayout != null && videoLayout.getControlPanel() != null) {
            videoPlayer.setControlPanel(videoLayout.getControlPanel());
        }
        if (tipLayout != null) {
            tipLayout.onPortrait();
        }
        // The presenter is notified only after the views have been rearranged.
        if (getPresenter() != null) {
            getPresenter().onPortraitSwitched();
        }
        if (freeLayout != null) {
            freeLayout.refresh();
        }
        hideOutSideExtra();
        barragePlayerView.onPortrait();
        outSideLayout.onPortrait();
    }

    protected SimplePlayerControlPanel getNormalControlPanel() {
        return videoLayout.getControlPanel();
    }

    //切换到横屏
    @Override
    protected void onLandscapeSwitched() {
        // The controls are restored only when none of the info, gesture or side panel layers is
        // inside the manager. The next check hides them when the free layer is inside or an ad is
        // showing, so that case wins. The footer is hidden in landscape, and onRotationChanged
        // runs last.
        super.onLandscapeSwitched();

        if (videoPlayer != null) {
            videoPlayer.onScreenOrientationChanged();
        }

        DensityUtil.hideNavigationBar(this, AppContextHolder.getContext());

        if (!isTitleLayerInside()
                && !isGestureLayerInside()
                && !isSidePanelInside()) {
            hideControlsIfNeeded();
        }

        if (isFreeLayerInside() || AdManager.getInstance().isAdShowing()) {
            hideControls();
        }

        resetScreenShot();
        dismissActiveScreenShot();

        if (tipLayout != null) {
            tipLayout.onLandscape();
        }

        hideOutSideFooter();

        if (getPresenter() != null) {
            getPresenter().onLandscapeSwitched();
        }

        if (freeLayout != null) {
            freeLayout.refresh();
        }
        hideOutSideExtra();
        barragePlayerView.onLandscape();
        onRotationChanged();
    }

    public boolean isFullscreenLocked() {
        return ContextUtils.isNotNull(playerLayout) && playerLayout.isFullscreenLocked();
    }

    /**
     * 获取横屏的title
     */
    @Nullable
    public TextView getFullscreenTitle(){
        // Null when there is no outside layout; otherwise the same title view given to the
        // portrait control panel in initOutSideLayout.
        return ContextUtils.isNotNull(outSideLayout) ? outSideLayout.titleView : null;
    }

    /**
     * 收到handler消息
     */
    public void handleMessage2(Message msg) {
        // Only message 258, sent by showLoadingView, has an action; other codes are ignored.
        switch (msg.what) {
            case 258:
                hideLoadingView();
                break;
            default:
                break;
        }
    }

    /**
     * 获取handler
     */
    @Override
    public ViewHandler getHandler() {
        // Overrides View.getHandler and returns handler2, which exists from init on, even before
        // the view is attached.
        return handler2;
    }

    /**
     * 强制暂停视频播放
     */
    @Override
    public void pausePlayer() {
        if (videoPlayer != null) {
            // Uses forcePause, while pauseVideo, stopAndRelease and onPlayerPauseRequested use
            // pause.
            videoPlayer.forcePause();
        }
    }

    public void startPlayer() {
        if (videoPlayer != null) {
            // Calls the same reset(boolean) as resetView, here with true.
            videoPlayer.reset(true);
        }
    }

    /**
     * 销毁当前的player实例
     */
    public void releasePlayer() {
        if (videoPlayer != null) {
            videoPlayer.release();
        }
    }

    /**
     * 停止当前播放
     */
    @Override
    public void stopPlayer() {
        if (videoPlayer != null) {
            videoPlayer.stop();
        }
    }

    /**
     * 恢复播放
     */
    public void resumePlayer(){
        if (videoPlayer != null){
            videoPlayer.resume();
        }
    }


    public int getVideoDuration() {
        // Reports 0 when there is no player; getVideoCurrentPos does the same.
        return videoPlayer != null ? videoPlayer.getDuration() : 0;
    }

    public boolean isPlayerPlaying() {
        return videoPlayer != null ? videoPlayer.isPlaying() : false;
    }

    public boolean isPlayerPrepared() {
        return videoPlayer != null ? videoPlayer.isPrepared() : false;
    }

    public int getVideoCurrentPos() {
        return videoPlayer != null ? videoPlayer.getCurrentPosition() : 0;
    }

    public void seekPlayerTo(int position) {
        if (videoPlayer != null) {
            videoPlayer.seekTo(position);
        }
    }

    @Override
    public void pauseVideo() {
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
    }



    //记忆播放进度的判断条件
    private boolean needSaveWhenReset = true;

    /**
     * 重置播放器及各layer
     */
    public void resetView() {
        // needSaveWhenReset applies to one reset only: it is passed to reset and then set back to
        // true, so setNeedSaveWhenReset(false) affects just the next resetView.
        if (ContextUtils.isNotNull(videoPlayer)) {
            videoPlayer.reset(needSaveWhenReset);
            needSaveWhenReset = true;
        }

        if (ContextUtils.isNotNull(videoLayout)) {
            videoLayout.reset();
        }

        // Drops a pending 258 message so a delayed hide cannot run after the reset;
        // hideLoadingView below removes the loading view at once.
        getHandler().removeMessages(258);
        //hide tip layer
        if (ContextUtils.isNotNull(tipLayout)) {
            tipLayout.showTip("");
        }
        //hide outside control
        hideOutSideTop();
        hideOutSideCenter();
        hideGestureLayer();
        hideGesture();
        hideLoadingView();
        hideOutSideRight();
        hideOutSideLeft();
        hideOutSideMiddle();
        showOutSideFooter();
        showOutSideStatus();
    }

    @Override
    public void suspendOrientation() {
        // The gesture layer is suspended and resumed together with orientation handling.
        super.suspendOrientation();
        if (ContextUtils.isNotNull(gestureLayout)) {
            gestureLayout.suspend();
        }
    }

    @Override
    public void resumeOrientation() {
        super.resumeOrientation();
        if (ContextUtils.isNotNull(gestureLayout)) {
            gestureLayout.resume();
        }
    }

    public boolean isPlayerStopped() {
        // Counts a missing player as stopped.
        return videoPlayer != null ? videoPlayer.isStopped() : true;
    }

    /**
     * 从实例对象中移除view
     * @param view              要移除的view
     */
    protected void removeViewFromInstance(View view) {
        if (ContextUtils.isNotNull(hideLayout)) {
            hideLayout.removeView(view);
        }
    }

    /**
     * 是否被hide
     */
    protected boolean isViewHidden(View view) {
        // False when there is no hideLayout.
        return ContextUtils.isNotNull(hideLayout) && hideLayout.isHidden(view);
    }

    /**
     * 用户是否手动隐藏了播放器
     */
    public void setUserHide(boolean isUserHide) {
        if (ContextUtils.isNotNull(hideLayout)) {
            hideLayout.setUserHide(isUserHide);
        }
    }

    /**
     * 是否设置在reset时保存退出状态
     * @param isSave    true为保存
     */
    public void setNeedSaveWhenReset(boolean isSave) {
        // Read and reset to true by the next resetView.
        this.needSaveWhenReset = isSave;
    }

    /**
     * 获取DLNAView
     */
    @Nullable
    public DLNAView getDLNAView() {
        return ContextUtils.isNotNull(videoLayout) ? videoLayout.getDlnaView() : null;
    }

    /**
     * 获取DLNAPanel
     */
    @Nullable
    public DLNAPanel getDLNAPanel() {
        return Checks.isNotNull(videoLayout) ? videoLayout.getDlnaPanel() : null;
    }

    public VideoLayout getVideoLayout() {
        return videoLayout;
    }

    /**
     * 获取横竖屏切换layout
     */
    public OutSideLayout getOutSideLayout() {
        return outSideLayout;
    }

    /**
     * 暂停DLNA
     */
    public void pauseDlna() {
        if (Checks.isNotNull(videoLayout) && ContextUtils.isNotNull(videoLayout.getDlnaPanel())) {
            videoLayout.getDlnaPanel().pause();
        }
    }

    /**
     * 恢复DLNA
     */
    public void resumeDlna() {
        if (Checks.isNotNull(videoLayout) && ContextUtils.isNotNull(videoLayout.getDlnaPanel())) {
            videoLayout.getDlnaPanel().resume();
        }
    }

    public void hideAdOnScreen() {
        // Asks the AdManager singleton to hide its ad with the screen reason.
        AdManager.getInstance().hideAd(HideAdReason.HIDE_AD_REASON_SCREEN);
    }

    @Override
    public void onPlayRequested() {
        if (getPresenter() != null) {
            getPresenter().startPlay();
        }
    }

    @Override
    public void onReplayRequested() {
        if (getPresenter() != null) {
            getPresenter().replay();
        }
    }

    @Override
    public void hideLoadingView() {
        // Removes loadingLayout's view from hideLayout's view; does nothing unless both exist.
        if (ContextUtils.isNotNull(loadingLayout) && ContextUtils.isNotNull(hideLayout)) {
            ViewGroupUtils.removeView(hideLayout.getView(), loadingLayout.getView());
        }
    }

    @Override
    public void onPlayerProgress(int progress) {
        // Progress from the layout is used directly as the seek position.
        if (ContextUtils.isNotNull(videoPlayer)) {
            videoPlayer.seekTo(progress);
        }
    }

    public boolean isPlayerLocked() {
        return ContextUtils.isNotNull(videoPlayer) ? videoPlayer.isLocked() : false;
    }

    @Override
    public void onPlayerPauseRequested() {
        if (ContextUtils.isNotNull(videoPlayer)) {
            videoPlayer.pause();
        }
    }

    @Override
    public void onBackRequested() {
        presenter.onBackRequested();
    }

    /**
     * 获取所在页面
     */
    public Activity getActivity() {
        // Null when there is no presenter.
        return getPresenter() != null ? getPresenter().getActivity() : null;
    }

    /**
     * 可见区域检测后的回调，子类按需覆写
     */
    protected void onDisplayFrameChecked(boolean isVip) {

    }

    /**
     * Runs once per registration. After the next layout pass it reads the window's visible frame:
     * a left edge above 0 makes the outside and video layouts not fill the screen, otherwise they
     * do, and onDisplayFrameChecked receives the matching false or true. The listener then removes
     * itself, using removeOnGlobalLayoutListener, which needs API 16. Example: a frame whose left
     * is 80 gives setFillScreen(false).
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener
            = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        public void onGlobalLayout() {
            Rect r = new Rect();
            getWindowVisibleDisplayFrame(r);
            if (r.left > 0) {
                outSideLayout.setFillScreen(false);
                videoLayout.setFillScreen(false);
                onDisplayFrameChecked(false);
            } else {
                outSideLayout.setFillScreen(true);
                videoLayout.setFillScreen(true);
                onDisplayFrameChecked(true);

            }
            getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
    };

    @Override
    protected void onRotationChanged() {
        super.onRotationChanged();
        // Only on devices DensityUtil reports as notched is the listener registered, so other
        // devices keep the layouts' current fill setting.
        if (DensityUtil.hasNotch(getContext())) {
            getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    /**
     * 持有view弱引用的消息处理
     */
    public static class ViewHandler extends Handler {

        /**
         * Holds the view weakly so that a queued message, such as the 5000 ms loading hide, does
         * not keep a discarded view alive; once the view has been collected, the message is
         * dropped.
         */
        private WeakReference<BasePlayerView> viewRef;

        public ViewHandler(BasePlayerView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            if (viewRef != null) {
                BasePlayerView view = viewRef.get();
                if (view != null) {
                    view.handleMessage2(msg);
                }
            }
        }
    }
}
