/*
 * Coordinates two cast targets behind one API for a CastView listener: DLNA through the
 * DLNAManager singleton, and Google Cast through a LiveShadowPlayer. init creates both targets
 * once, wires up the callback classes and the device-selection handler, and hands the created
 * views to the listener; the panel-showing methods call init first. Playback controls check
 * DLNAManager.isDLNAing() first and only otherwise use the Google Cast side, so DLNA takes
 * precedence. Stopping is confirmed through StopDlnaDialog, whose handler calls stopDLNAAndSeek.
 * Source URLs are resolved by HTTP callbacks, which then start playback.
 */
package com.rallerel.oversea.lansaza.cling.cast.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cast.live.CastManager2;
import app.cast.live.LiveShadowPlayer;
import app.dlna2.DlnaSourceManager;
import app.dlna2.TimeUtil;
import app.http.trace.HttpClient;

import cast.CastView;

import com.rallerel.oversea.lansaza.R;
import com.rallerel.oversea.lansaza.cling.cast.AbsDLNAPanel;
import com.rallerel.oversea.lansaza.cling.cast.ClickableLinkSpan;
import com.rallerel.oversea.lansaza.cling.cast.DLNAManager;
import com.rallerel.oversea.lansaza.cling.cast.cling.manager.ClingDeviceManager;
import com.rallerel.oversea.lansaza.cling.cast.entity.ClingDevice;
import com.rallerel.oversea.lansaza.cling.cast.param.LiveShadowHttpParams;
import com.rallerel.oversea.lansaza.cling.cast.widget.DlnaPanel;
import com.rallerel.oversea.lansaza.cling.cast.widget.StopDlnaDialog;
import com.rallerel.oversea.lansaza.cling.google.cast.GoogleCastPanel;
import com.rallerel.oversea.lansaza.entity.LiveShadowSourceEntity;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.lansaza.p2p.FlowReportHelper;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpParams;

public class CastManager {
    public static final String TAG = "CastManager";
    /**
     * Only used to decide the black background of the landscape device list opened from the DLNA
     * widget.
     */
    public static final int SCREEN_TYPE_FIRST = 1;
    public static final int SCREEN_TYPE_SECOND = 2;

    public final Context context;
    public final HttpClient requestHelper;
    public final int screenType;
    public DlnaPanel.DlnaPanelFactory widgetFactory;
    /**
     * May be null; each call on it in these classes is checked for null first.
     */
    public CastView listener;
    /**
     * Set by init and cleared by destroy, so init can run again after destroy.
     */
    public boolean initialized;
    /**
     * Set in configDLNA when new auth data arrives while DLNA is active, and passed on in
     * onExitCast.
     */
    public boolean castExitFlag;
    /**
     * Updated by onOrientationChange; used to lay out the exit dialog and the DLNA widget.
     */
    public boolean landscape;
    public ClickableLinkSpan panelFactory = new ClickableLinkSpan.AddIconCallback();
    public LiveShadowPlayer googleCastManager;
    /**
     * Both device panels are created on first show and set to null on dismiss, so the next show
     * builds a fresh one.
     */
    public AbsDLNAPanel horizontalPanel;
    public AbsDLNAPanel verticalPanel;
    public DlnaPanel castWidget;
    public GoogleCastPanel googleCastPanel;

    /**
     * Any selected device leads to clickDLNADevice; the device itself is not used.
     */
    public final ClingDeviceManager.SelectionListener deviceListener = device -> onDeviceSelected(device);
    public final DLNAManager.ManagerCallback dlnaListener = new CastManager$7(this);

    public CastManager(@NonNull Context context, int screenType, DlnaPanel.DlnaPanelFactory widgetFactory) {
        this.context = context;
        requestHelper = new HttpClient(context);
        this.screenType = screenType;
        this.widgetFactory = widgetFactory;
    }

    /**
     * A missing widget or panel counts as GONE, so this is false before init.
     */
    public boolean isAnyPanelVisible() {
        int visibility = castWidget == null ?
                View.GONE : castWidget.getViewRef().getVisibility();
        int googleCastPlayerVisibility = googleCastPanel != null ?
                googleCastPanel.getVisibility() : View.GONE;
        return visibility == View.VISIBLE || googleCastPlayerVisibility == View.VISIBLE;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setListener(CastView listener) {
        this.listener = listener;
    }

    public void setPanelFactory(ClickableLinkSpan panelFactory) {
        this.panelFactory = panelFactory;
    }

    /**
     * Google Cast is set up before DLNA. The listener must be set before this runs, or the
     * onGCViewCreated and onDLNAViewCreated hand-offs are skipped.
     */
    @WithTryCatchRuntime
    public void init() {
        if (initialized) {
            return;
        }
        initGoogleCast();
        initDLNA();
        initialized = true;
    }

    /**
     * Lets the listener remove the panel, then drops the reference so the next show creates a new
     * one.
     */
    public final void hideHorizontalDevicePanel() {
        if (listener != null) {
            listener.onHideDevicePanel(horizontalPanel);
        }
        horizontalPanel = null;
    }

    public final void hideVerticalDevicePanel() {
        if (listener != null) {
            listener.onHideDevicePanel(verticalPanel);
        }
        verticalPanel = null;
    }

    /**
     * showBlackBg only takes effect when the panel is created; a reused panel keeps its first
     * setting.
     */
    @WithTryCatchRuntime
    public void showHorizontalPanel(boolean showBlackBg) {
        init();
        if (horizontalPanel == null) {
            horizontalPanel = panelFactory.createPanel(new ClickableLinkSpan.CameraActionListener(false));
            horizontalPanel.setShowBlackBg(showBlackBg);
            horizontalPanel.setOnDismissListener(() -> hideHorizontalDevicePanel());
        }
        if (listener != null) {
            listener.onShowDLNAHorizontalPanel(horizontalPanel);
        }
    }

    @WithTryCatchRuntime
    public void showVerticalPanel() {
        init();
        if (verticalPanel == null) {
            verticalPanel = panelFactory.createPanel(new ClickableLinkSpan.CameraActionListener(true));
            verticalPanel.setOnDismissListener(() -> hideVerticalDevicePanel());
        }
        if (listener != null) {
            listener.onShowDLNAVerticalPanel(verticalPanel);
        }
    }

    @WithTryCatchRuntime
    private void refreshDevicePanel() {
        if (horizontalPanel != null) {
            horizontalPanel.refresh();
        }
        if (verticalPanel != null) {
            verticalPanel.refresh();
        }
    }

    /**
     * The panel's exit action leads to the non-complete exit dialog through onGoogleCastExit.
     */
    @WithTryCatchRuntime
    private void initGoogleCast() {
        googleCastManager = new LiveShadowPlayer(context);
        googleCastManager.setListener(new CastManager$1(this));
        googleCastPanel = new GoogleCastPanel(context);
        googleCastPanel.setGoogleCastPanelListener(() -> onGoogleCastExit());
        if (listener != null) {
            listener.onGCViewCreated(googleCastPanel);
        }
    }

    /**
     * Registers this manager's callbacks on the DLNA and device-selection singletons, then builds
     * the DLNA widget from the factory given to the constructor.
     */
    @WithTryCatchRuntime
    private void initDLNA() {
        DLNAManager.getInstance().init(context);
        DLNAManager.getInstance().setListener(dlnaListener);
        ClingDeviceManager.getInstance().setSelectionListener(deviceListener);
        castWidget = widgetFactory.create(context);
        castWidget.setDlnaPannelListener(new CastManager$2(this));

        if (listener != null) {
            listener.onDLNAViewCreated(castWidget);
        }
    }

    /**
     * Confirming the dialog runs stopDLNAAndSeek with isCompleteExit.
     */
    @WithTryCatchRuntime
    private void showExitDialog(boolean isCompleteExit) {
        StopDlnaDialog dialog = new StopDlnaDialog(context, landscape);
        dialog.setTitle(context.getResources().getString(R.string.stop_dlna_tip));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setListener(new CastManager$a(this, dialog, isCompleteExit));
        dialog.showIfAvailable();
    }

    public final void onGoogleCastExit() {
        showExitDialog(false);
    }

    /**
     * Hides at most one panel, checking the vertical one first; the result tells exit whether a
     * panel was closed.
     */
    @WithTryCatchRuntime
    public boolean hideListPanel() {
        if (verticalPanel != null && verticalPanel.isShowing()) {
            verticalPanel.hide();
            return true;
        }
        if (horizontalPanel != null && horizontalPanel.isShowing()) {
            horizontalPanel.hide();
            return true;
        }
        return false;
    }

    // Only for google cast
    @WithTryCatchRuntime
    public void parsePlay4GC(String url, int position, int duration, PlayStartInfo playStartInfo) {
        // The url argument is only checked for emptiness; the URL actually requested is built from
        // the auth entity below.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (playStartInfo == null) {
            return;
        }
        String dlnaUrl = null;
        PlayAuthEntity authEntity = playStartInfo.mAuthEntity;
        // videoDomains must be non-empty even for the fallback below, which does not use it.
        if (authEntity != null &&
                authEntity.videoDomains != null && authEntity.videoDomains.size() != 0 &&
                playStartInfo.mAuthEntity.shadowSources != null && playStartInfo.mAuthEntity.shadowSources.size() != 0) {
            PlayAuthRouterEntity maxShadow = null;
            // Any ".m3u8" source is prefixed with the first domain, and the last match wins: for
            // domain D and sources [.mp4 "/a", .m3u8 "/b"] the result is D + "/b".
            for (PlayAuthRouterEntity shadow : playStartInfo.mAuthEntity.shadowSources) {
                if (".m3u8".equalsIgnoreCase(shadow.type)) {
                    dlnaUrl = playStartInfo.mAuthEntity.videoDomains.get(0) + shadow.url;
                }
            }
            if (TextUtils.isEmpty(dlnaUrl)) {
                // With no m3u8, the source with the highest definition is used without a domain
                // prefix; since the comparison is strict, the first of several equal maxima wins.
                for (PlayAuthRouterEntity shadow : playStartInfo.mAuthEntity.shadowSources) {
                    if (maxShadow == null || shadow.definition > maxShadow.definition) {
                        maxShadow = shadow;
                    }
                }
                if (maxShadow != null) {
                    dlnaUrl = maxShadow.url;
                }
            }
        }
        if (TextUtils.isEmpty(dlnaUrl)) {
            return;
        }
        // position and duration travel with the callback until the player is started.
        new HttpClient(context).setHttpWholeResponse(true).get(dlnaUrl, new HttpParams(), new CastManager$b(this, position, duration));
    }

    /**
     * 暂停播放
     */
    @WithTryCatchRuntime
    public void pause() {
        if (DLNAManager.getInstance().isDLNAing()) {
            DLNAManager.getInstance().pause();
        } else {
            googleCastManager.pause();
        }
    }

    /**
     * 恢复播放
     */
    @WithTryCatchRuntime
    public void resume() {
        if (DLNAManager.getInstance().isDLNAing()) {
            DLNAManager.getInstance().resume();
        } else {
            googleCastManager.resume();
        }
    }

    /**
     * Toggles between pause and resume on whichever cast target is active.
     */
    @WithTryCatchRuntime
    public void castDoubleClick() {
        // With DLNA active, the DLNA playing state decides. With Google Cast active, isBusy is
        // read as "playing". With neither active, nothing happens.
        if (DLNAManager.getInstance().isDLNAing()) {
            if (DLNAManager.getInstance().isDLNAPlaying()) {
                castPause();
            } else {
                castResume();
            }
        } else if (googleCastManager != null && googleCastManager.isCasting()) {
            if (googleCastManager.isBusy()) {
                castPause();
            } else {
                castResume();
            }
        }
    }

    /**
     * Unlike pause, the Google Cast side is only touched when the player reports active.
     */
    @WithTryCatchRuntime
    public void castPause() {
        if (DLNAManager.getInstance().isDLNAing()) {
            pause();
        } else if (googleCastManager != null && googleCastManager.isActive()) {
            googleCastManager.pause();
        }
    }

    @WithTryCatchRuntime
    public void castResume() {
        if (DLNAManager.getInstance().isDLNAing()) {
            resume();
        } else if (googleCastManager != null && googleCastManager.isActive()) {
            googleCastManager.resume();
        }
    }

    @WithTryCatchRuntime
    public void reset() {
        DLNAManager.getInstance().reset();
    }

    /**
     * An existing Google Cast connection is dropped first, so DLNA takes over alone; the widget is
     * then shown in the current orientation.
     */
    @WithTryCatchRuntime
    private void clickDLNADevice() {
        if (CastManager2.getInstance(context).connected) {
            googleCastManager.disconnect();
            googleCastPanel.hide();
        }
        DLNAManager.getInstance().clickDLNADevice();
        castWidget.show(landscape);
        if (listener != null) {
            listener.onClickDevice();
        }
    }

    /**
     * Always asks the listener to seek after exiting.
     */
    public void stopDLNAAndSeek(boolean isCompleteExit) {
        stopDLNA(isCompleteExit, true);
    }

    /**
     * @param isCompleteExit 标识完整退出CastManager
     */
    @WithTryCatchRuntime
    public void stopDLNA(boolean isCompleteExit, boolean needSeek) {
        boolean wasDlna;
        // DLNA is checked before Google Cast. If neither is active, wasDlna still defaults to
        // true.
        if (DLNAManager.getInstance().isDLNAing()) {
            DLNAManager.getInstance().stopDLNA();
            hideListPanel();
            castWidget.hide();
            wasDlna = true;
        } else if (CastManager2.getInstance(context).connected) {
            hideListPanel();
            googleCastManager.disconnect();
            googleCastPanel.hide();
            wasDlna = false;
        } else {
            wasDlna = true;
        }
        if (listener != null) {
            listener.onExitCast(castExitFlag, isCompleteExit, wasDlna, needSeek);
        }
    }

    /**
     * The panel is hidden even when the player is inactive.
     */
    @WithTryCatchRuntime
    public void stopGC() {
        googleCastPanel.hide();
        if (googleCastManager != null && googleCastManager.isActive()) {
            googleCastManager.disconnect();
        }
    }

    /**
     * Works like a back action: an open device list is closed first, and only when none is open is
     * the complete-exit dialog shown.
     */
    @WithTryCatchRuntime
    public void exit() {
        if (!initialized) {
            return;
        }
        if (hideListPanel()) {
            return;
        }
        showExitDialog(true);
    }

    /**
     * Releases the player but leaves initialized set, unlike destroy.
     */
    @WithTryCatchRuntime
    public void clearGC() {
        if (googleCastManager != null) {
            googleCastManager.release();
        }
    }

    /**
     * The request helper is cancelled even when init never ran.
     */
    @WithTryCatchRuntime
    public void destroy() {
        if (initialized) {
            DLNAManager.getInstance().destroy();
            if (googleCastManager != null) {
                googleCastManager.release();
            }
            initialized = false;
        }
        requestHelper.cancel(null);
    }

    /**
     * DLNA takes precedence; 0 is returned only when the Google Cast player was never created.
     */
    @WithTryCatchRuntime
    public int getDuration() {
        if (DLNAManager.getInstance().isDLNAing()) {
            return DLNAManager.getInstance().getDLNADuration();
        }
        if (googleCastManager != null) {
            return googleCastManager.getDurationMs();
        }
        return 0;
    }

    @WithTryCatchRuntime
    public int getPosition() {
        if (DLNAManager.getInstance().isDLNAing()) {
            return DLNAManager.getInstance().getDLNAPosition();
        }
        if (googleCastManager != null) {
            return googleCastManager.getPositionMs();
        }
        return 0;
    }

    public final void onDeviceSelected(ClingDevice device) {
        clickDLNADevice();
    }

    /**
     * 投屏状态
     */
    @WithTryCatchRuntime
    public boolean isCasting() {
        // True while DLNA runs or the Google Cast singleton reports a connection.
        return DLNAManager.getInstance().isDLNAing() || CastManager2.getInstance(context).connected;
    }

    /**
     * 播放状态
     */
    @WithTryCatchRuntime
    public boolean isPlaying() {
        // Google Cast counts as playing only while active and busy.
        if (DLNAManager.getInstance().isDLNAing()) {
            return DLNAManager.getInstance().isDLNAPlaying();
        }
        if (googleCastManager != null && googleCastManager.isActive()) {
            return googleCastManager.isBusy();
        }
        return false;
    }

    /**
     * If the player is already busy, only the panel is shown again, without reloading the source.
     */
    @WithTryCatchRuntime
    public void configGCAndPlay(String url, int position, int duration, PlayStartInfo playStartInfo) {
        googleCastManager.completed = false;
        if (googleCastManager.isBusy()) {
            googleCastPanel.setStateDescription(context.getString(R.string.dlna_renderer));
            googleCastPanel.show();
        } else {
            parsePlay4GC(url, position, duration, playStartInfo);
        }
    }

    /**
     * 配置dlna播放地址
     */
    @WithTryCatchRuntime
    public void configDLNA(PlayAuthEntity authEntity) {
        // A null auth entity leaves the current sources and session untouched.
        if (authEntity == null) {
            return;
        }
        if (DLNAManager.getInstance().isDLNAing()) {
            castExitFlag = true;
        }
        DlnaSourceManager.getInstance().setRouterSources(authEntity.shadowSources);
        DlnaSourceManager.getInstance().setShadow(authEntity.shadow);
        // A non-zero shadow flag turns shadow use on. A null shadow or a zero flag turns it off
        // and stops any running DLNA or Google Cast session with isCompleteExit false.
        if (authEntity.shadow != null && authEntity.shadow.flag != 0) {
            DlnaSourceManager.getInstance().setUseShadow(true);
            if (castWidget != null && DLNAManager.getInstance().isDLNAing()) {
                castWidget.setDlnaTips(authEntity.shadow.tips);
            }
        } else {
            DlnaSourceManager.getInstance().setUseShadow(false);
            if (DLNAManager.getInstance().isDLNAing() || CastManager2.getInstance(context).isConnected()) {
                stopDLNAAndSeek(false);
            }
        }
    }

    /**
     * Only the panel built for the opposite orientation is hidden; the DLNA widget is switched to
     * the new layout.
     */
    @WithTryCatchRuntime
    public void onOrientationChange(boolean isFullScreen) {
        landscape = isFullScreen;
        if (!landscape && horizontalPanel != null && horizontalPanel.isShowing()) {
            horizontalPanel.hide();
        } else if (landscape && verticalPanel != null && verticalPanel.isShowing()) {
            verticalPanel.hide();
        }
        if (castWidget != null) {
            if (landscape) {
                castWidget.onLandScape();
            } else {
                castWidget.onPortrait();
            }
        }
    }

    @WithTryCatchRuntime
    public void showErrorView() {
        if (castWidget != null) {
            castWidget.showError(landscape);
        }
    }

    /**
     * The widget is shown before the source is resolved. A missing source for the definition shows
     * an error and sets state 401 only when a shadow is configured, and otherwise returns
     * silently.
     */
    @WithTryCatchRuntime
    public void play(@Nullable Integer definition) {
        if (castWidget != null) {
            castWidget.show(landscape);
        }
        PlayAuthRouterEntity entity = DlnaSourceManager.getInstance()
                .getRouterSourceByDefinition(definition);
        PlayAuthEntity.Shadow shadow = DlnaSourceManager.getInstance().getShadow();
        if (TimeUtil.isNull(entity)) {
            if (shadow != null) {
                DLNAManager.getInstance().setCurrentDLANState(401);
                showErrorView();
            }
            return;
        }
        reset();
        // The DLNA state is reset before the new resource is requested through the shared
        // requestHelper.
        final String resourceUrl = FlowReportHelper.wrapSecondLayerUrl(entity.url);
        requestHelper.setHttpWholeResponse(true).get(resourceUrl, new HttpParams(), new CastManager$5(this, resourceUrl));
    }

    @WithTryCatchRuntime
    public void playGCLive(Integer definition, String baseUrl) {
        if (googleCastManager != null) {
            googleCastManager.loadSource(definition, baseUrl);
        }
    }

    /**
     * A cached realPlayUrl skips the request; otherwise baseUrl plus the entity's url is resolved
     * by CastManager$c.
     */
    @WithTryCatchRuntime
    public void playDLNALive(@Nullable Integer definition, String baseUrl) {
        if (castWidget != null) {
            castWidget.show(landscape);
        }
        LiveShadowSourceEntity sourceEntity = DlnaSourceManager.getInstance()
                .getLiveSourceByDefinition(definition);
        PlayAuthEntity.Shadow shadow = DlnaSourceManager.getInstance().getShadow();
        if (TimeUtil.isNull(sourceEntity)) {
            if (shadow != null) {
                showErrorView();
            }
            return;
        }
        reset();
        if (TextUtils.isEmpty(sourceEntity.realPlayUrl)) {
            String url = baseUrl + sourceEntity.url;
            LiveShadowHttpParams params = new LiveShadowHttpParams();
            // Each request sets the whole-response mode on the shared requestHelper right before
            // its get, because play uses true and this path uses false.
            requestHelper.setHttpWholeResponse(false).get(url, params, new CastManager$c(this, sourceEntity, url));
        } else {
            DLNAManager.getInstance().playVideo(sourceEntity.realPlayUrl);
        }
    }

    @WithTryCatchRuntime
    private void onCurrentStateChanged(int currentState) {
        if (TimeUtil.isNull(castWidget)) {
            return;
        }
        castWidget.setDlnaStatus(currentState);
    }

    //////////////////// dlna video control /////////////////////////

    @WithTryCatchRuntime
    public void seek(int time) {
        // The Google Cast branch seeks through the CastManager2 singleton rather than the player
        // field.
        if (DLNAManager.getInstance().isDLNAing()) {
            DLNAManager.getInstance().seek(time);
        } else {
            CastManager2.getInstance(context).seek(time);
        }
    }

    @WithTryCatchRuntime
    public void setVolume(int volume) {
        if (DLNAManager.getInstance().isDLNAing()) {
            DLNAManager.getInstance().setVolume(volume);
        } else {
            googleCastManager.setVolume(volume);
        }
    }

    /**
     * Returns the last recorded position of the chosen target, not a status code.
     */
    public int getPlayerStatus(boolean isDlna) {
        if (isDlna) {
            return DLNAManager.getInstance().getLastPlayerPosition();
        } else {
            return googleCastManager.getLastPositionMs();
        }
    }

    // Accessors used by the cast callback classes
    public static void refreshPanels(CastManager manager) {
        // These static accessors give the callback classes access to private methods and fields.
        manager.refreshDevicePanel();
    }

    public static DlnaPanel getCastWidget(CastManager manager) {
        return manager.castWidget;
    }

    public static boolean isLandscape(CastManager manager) {
        return manager.landscape;
    }

    public static int getScreenType(CastManager manager) {
        return manager.screenType;
    }

    public static void requestExitDialog(CastManager manager, boolean isCompleteExit) {
        manager.showExitDialog(isCompleteExit);
    }

    public static void notifyCurrentStateChanged(CastManager manager, int state) {
        manager.onCurrentStateChanged(state);
    }
}
