/*
 * Coordinates casting to DLNA renderers for a player. start() creates DLNAData, adds a status
 * relay to ClingListener, binds ClingUpnpService and registers the transport and network
 * receivers, and destroy() undoes these steps. Playback commands are forwarded to DLNAData and do
 * nothing before the first start(). Transport broadcasts flow through the inner receiver into
 * DLNAData, while device events flow from ClingListener to statusListener on the panel's thread.
 * Device-list panels sit in panelListeners to hear DLNA start and stop, and back presses close an
 * open panel before exit() is consulted.
 */
package com.rallerel.player.touping.dataview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.util.NetworkReceiver;
import com.rallerel.player.R;
import com.rallerel.player.player.PlayerLayer;
import com.rallerel.player.player.view.TouPingView;
import com.rallerel.player.touping.entity.DlnaInfo;
import com.rallerel.player.touping.listener.ClingListener;
import com.rallerel.player.touping.listener.DlnaDevice;
import com.rallerel.player.touping.listener.DlnaEventListener;
import com.rallerel.player.touping.listener.DlnaStateListener;
import com.rallerel.player.touping.listener.DlnaStatusListener;
import com.rallerel.player.touping.manager.DlnaManager;
import com.rallerel.player.touping.service.ClingUpnpService;
import com.rallerel.player.touping.util.DlnaSourceUtil;
import com.rallerel.player.touping.widget.DeviceListHorizontalPanel;
import com.rallerel.player.touping.widget.DeviceListVerticalPanel;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.ArrayList;
import java.util.List;

/**
 * DESC: DLNA 推屏控制层
 */
public class DLNALayer {

    private Context context;
    private PlayerLayer playerLayer;
    TouPingView panelView;  // 连接后的推屏面板
    private DlnaStateListener backPressListener;

    private DeviceListVerticalPanel verticalPanel;
    private DeviceListHorizontalPanel horizontalPanel;

    /**
     * Set on every bind request and cleared on unbind, so Context.unbindService is called only for
     * a connection this layer bound.
     */
    private boolean serviceBound = false;
    private boolean started = false;    // service is started & binded
    private boolean statusListenerAdded = false;    // clingListener keeps it across start/destroy

    /**
     * Changed only by onOrientationChange; it picks the panel layout in play and showError and
     * decides whether backPressed may consult exit().
     */
    private boolean fullScreen; // 全屏
    /**
     * Null until the first start(); a new instance is created on each start() that follows
     * destroy().
     */
    DLNAData dlnaData;

    /**
     * Receives onDlnaStart and onDlnaStop. It holds the current vertical and horizontal panels
     * plus any listeners added from outside, and destroy() empties it.
     */
    private List<DlnaEventListener> panelListeners = new ArrayList<>();

    public DLNALayer(@NonNull Context context, PlayerLayer playerLayer) {
        this.playerLayer = playerLayer;
        this.context = context;
    }

    /**
     * dlnaData is created before bindService because the connection callback calls
     * dlnaData.start().
     */
    public void start() {
        if (started) {
            return;
        }
        dlnaData = new DLNAData(this, context);
        initListeners();
        bindService();
        registerReceivers();
        started = true;
    }

    public void setPanelView(TouPingView panelView) {
        this.panelView = panelView;
    }

    /**
     * One instance per layer, reused across start/destroy cycles; it is added to the registry on
     * connect and removed in destroy().
     */
    ClingListener clingListener = new ClingListener();

    private ServiceConnection serviceConnection = new DLNALayer$1(this);

    @WithTryCatchRuntime
    public void play(@Nullable Integer definition) {
        // Shows the connected panel for the current orientation before playback is requested;
        // definition may be null.
        if (panelView != null) {
            panelView.show(fullScreen);
        }
        if (dlnaData != null) {
            dlnaData.play(definition);
        }
    }

    @WithTryCatchRuntime
    public void resume() {
        if (dlnaData != null) {
            dlnaData.resume();
        }
    }

    @WithTryCatchRuntime
    public void pause() {
        if (dlnaData != null) {
            dlnaData.pause();
        }
    }

    @WithTryCatchRuntime
    public void seek(int position) {
        if (dlnaData != null) {
            dlnaData.seek(position);
        }
    }

    @WithTryCatchRuntime
    public void setVolume(int volume) {
        if (dlnaData != null) {
            dlnaData.setVolume(volume);
        }
    }

    @WithTryCatchRuntime
    public void reset() {
        if (dlnaData != null) {
            dlnaData.reset();
        }
    }

    @WithTryCatchRuntime
    public void startDLNA() {
        if (dlnaData != null) {
            dlnaData.startDLNA();
        }
        // Panel listeners are notified even when dlnaData is still null.
        for (DlnaEventListener listener : panelListeners) {
            listener.onDlnaStart();
        }
    }

    @WithTryCatchRuntime
    public void stopDLNA(boolean startPlay) {
        // The stop always reaches an existing DLNAData, but panels hear about it only when the
        // player's DLNA option is enabled; playerLayer.playerView must be non-null.
        if (dlnaData != null) {
            dlnaData.stopDLNA();
        }
        if (!playerLayer.playerView.dlnaOption.isEnabled()) {
            return;
        }
        for (DlnaEventListener listener : panelListeners) {
            listener.onDlnaStop(startPlay);
        }
    }

    /**
     * Returns true when the caller may leave and false when the back press is consumed. With no
     * back-press listener it returns true. A forced exit stops casting and reports a forced press.
     * Otherwise, states 1, 2 and 4 report a non-forced press and return false; for example, state
     * 4 gives false and state 3 gives true.
     */
    @WithTryCatchRuntime
    public boolean exit(boolean isForce) {
        if (backPressListener == null) {
            return true;
        }
        if (isForce) {
            dlnaData.stopDLNA();
            backPressListener.onDLNABackPressed(true);
            return true;
        }
        if (!started) {
            return true;
        }
        int status = dlnaData.getState();
        // 在不同生命周期下分别做处理
        switch (status) {
            case 1:
            case 2:
            case 4:
                backPressListener.onDLNABackPressed(false);
                return false;
            default:
                break;
        }
        return true;
    }

    /**
     * Returns true when the press was handled. Closing a panel takes priority. In portrait the
     * result inverts exit(false), so a blocked exit counts as handled. In full screen it returns
     * false.
     */
    @WithTryCatchRuntime
    public boolean backPressed() {
        if (closeOpenPanel()) {
            return true;
        } else if (!fullScreen) {
            return !exit(false);
        }
        return false;
    }

    /**
     * Hides at most one panel per call; when both are showing, the vertical panel is hidden first.
     */
    public boolean closeOpenPanel() {
        if (verticalPanel != null && verticalPanel.isShowing()) {
            verticalPanel.hide();
            return true;
        } else if (horizontalPanel != null && horizontalPanel.isShowing()) {
            horizontalPanel.hide();
            return true;
        }
        return false;
    }

    private NetworkReceiver networkReceiver;
    /**
     * Cleared by the first network callback so that callback triggers no search or rebind.
     * destroy() does not reset it, so after a restart every callback is acted on.
     */
    boolean firstNetworkCallbackPending = true;  // 首次需要跳过

    @WithTryCatchRuntime
    private void initListeners() {
        // Runs once per layer, because destroy() leaves statusListenerAdded set and clingListener
        // is reused.
        if (!statusListenerAdded) {
            clingListener.addStatusListener(new DLNALayer$2(this));
            statusListenerAdded = true;
        }
    }

    /**
     * Optional; the relay reads it on the panel's thread, and destroy() clears it.
     */
    DlnaStatusListener statusListener;

    private BroadcastReceiver transportReceiver;

    @WithTryCatchRuntime
    private void registerReceivers() {
        // A new receiver on each start(), matched by the single unregister in destroy().
        transportReceiver = new TransportStateBroadcastReceiver();

        // Position and volume actions carry an int extra; the receiver treats the other three as
        // state changes.
        IntentFilter transportFilter = new IntentFilter();
        transportFilter.addAction("com.rallerel.imgo.dlanaction.playing");
        transportFilter.addAction("com.rallerel.imgo.dlanaction.paused_playback");
        transportFilter.addAction("com.rallerel.imgo.dlanaction.stopped");
        transportFilter.addAction("com.rallerel.imgo.dlanaction.position_callback");
        transportFilter.addAction("com.rallerel.imgo.dlanaction.volume_callback");

        context.registerReceiver(transportReceiver, transportFilter);

        // 网络监听
        networkReceiver = new NetworkReceiver(context, new DLNALayer$3(this));
        networkReceiver.start();
    }

    /**
     * Package-visible so the network callback can rebind. The flag is set when the bind is
     * requested, while the connection callback arrives later.
     */
    @WithTryCatchRuntime
    final void bindService() {
        Intent intent = new Intent(context, ClingUpnpService.class);
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        serviceBound = true;
    }

    @WithTryCatchRuntime
    public void destroy() {
        // Does nothing unless started. It detaches the registry listener, unbinds, releases the
        // receivers and data, and drops external listeners. clingListener and the stored panels
        // remain for a later start().
        if (started) {
            // 解注册
            org.jupnp.registry.Registry registry = DlnaManager.getInstance().getRegistry();
            if (DlnaSourceUtil.isNotNull(registry)) {
                registry.removeListener(clingListener);
            }
            unbindService();
            context.unregisterReceiver(transportReceiver);

            networkReceiver.stop();
            dlnaData.destroy();
            statusListener = null;
            panelListeners.clear();
            backPressListener = null;
            started = false;
        }
    }

    @WithTryCatchRuntime
    final void unbindService() {
        if (serviceBound) {
            context.unbindService(serviceConnection);
            serviceBound = false;
        }
    }

    /**
     * Shows the error layout that matches the current orientation.
     */
    void showError() {
        if (panelView != null) {
            panelView.showError(fullScreen);
        }
    }

    /**
     * start() is a no-op when already running. Each call builds a new panel that replaces the
     * previous one in panelListeners, which destroy() clears.
     */
    @WithTryCatchRuntime
    public void showVerticalPanel() {
        start();
        DeviceListVerticalPanel panel = new DeviceListVerticalPanel();
        if (panel != verticalPanel) {
            // The host attaches the panel to the screen; without a back-press listener the panel
            // only joins panelListeners.
            if (backPressListener != null) {
                backPressListener.onShowDLNAVerticalPanel(panel);
            }
            // Removing the previous panel leaves a single vertical panel among the listeners; on
            // the first call verticalPanel is null and nothing is removed.
            panelListeners.remove(verticalPanel);
            addPanelListener(panel);
            verticalPanel = panel;
        }
    }

    @WithTryCatchRuntime
    public void showHorizontalPanel() {
        start();
        DeviceListHorizontalPanel panel = new DeviceListHorizontalPanel();
        if (panel != horizontalPanel) {
            if (backPressListener != null) {
                backPressListener.onShowDLNAHorizontalPanel(panel);
            }
            // Same replacement as the vertical case, applied to the horizontal panel.
            panelListeners.remove(horizontalPanel);
            addPanelListener(panel);
            horizontalPanel = panel;
        }
    }

    /**
     * The report methods each send a fixed code to DLNAData; type four passes null where one and
     * two pass an empty string.
     */
    public void reportTypeOne() {
        if (dlnaData != null) {
            dlnaData.report(1, "");
        }
    }

    public void reportTypeTwo() {
        if (dlnaData != null) {
            dlnaData.report(2, "");
        }
    }

    public void reportTypeFour() {
        if (dlnaData != null) {
            dlnaData.report(4, null);
        }
    }

    /**
     * Sends code 5 with the URL from the shared DlnaInfo, then refreshes the player controls even
     * when dlnaData is null.
     */
    public void reportAndRefresh() {
        if (dlnaData != null) {
            dlnaData.report(5, DlnaInfo.getInstance().getUrl());
        }

        playerLayer.playerControls.refresh();
    }

    @WithTryCatchRuntime
    public void onOrientationChange(boolean fullScreen) {
        this.fullScreen = fullScreen;
        // Leaving full screen hides only the horizontal panel; the vertical panel is left as it
        // is.
        if (!fullScreen && horizontalPanel != null && horizontalPanel.isShowing()) {
            horizontalPanel.hide();
        }
    }

    @WithTryCatchRuntime
    void onCurrentStateChanged(int state) {
        // Maps DLNAData states onto panel text. State 3 clears both lines; states 4, 1 and 5 pair
        // the selected device's name with a string resource; any other state leaves the panel
        // unchanged.
        switch (state) {
            case 3:
                panelView.setStateDescription("", "");
                break;
            case 4:
                setDLNAPanelDescription(context.getResources().getString(R.string.dlna_connecting));
                break;
            case 1:
                setDLNAPanelDescription(context.getResources().getString(R.string.dlna_renderer));
                break;
            case 5:
                setDLNAPanelDescription(context.getResources().getString(R.string.dlna_connect_fail));
                break;
            default:
                break;
        }
    }

    @WithTryCatchRuntime
    private void setDLNAPanelDescription(String panelDesc) {
        // Each lookup returns early on null, so the text changes only when a selected device with
        // details exists; a missing friendly name becomes an empty string.
        if (DlnaSourceUtil.isNull(panelView)) {
            return;
        }
        DlnaDevice dlnaDevice = DlnaManager.getInstance().getSelectedDevice();
        if (DlnaSourceUtil.isNull(dlnaDevice)) {
            return;
        }

        org.jupnp.model.meta.Device device = (org.jupnp.model.meta.Device) dlnaDevice.getDevice();
        if (DlnaSourceUtil.isNull(device)) {
            return;
        }

        org.jupnp.model.meta.DeviceDetails deviceDetails = device.getDetails();
        if (DlnaSourceUtil.isNull(deviceDetails)) {
            return;
        }
        // 设置电视名称
        String deviceName = DlnaSourceUtil.isNull(deviceDetails.getFriendlyName()) ? "" : deviceDetails.getFriendlyName();
        panelView.setStateDescription(deviceName, panelDesc);
    }

    public void setBackPressListener(DlnaStateListener backPressListener) {
        this.backPressListener = backPressListener;
    }

    public void setStatusListener(DlnaStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    public void addPanelListener(DlnaEventListener panelListener) {
        panelListeners.add(panelListener);
    }

    // =====================broadcast========================
    class TransportStateBroadcastReceiver extends BroadcastReceiver {

        private TransportStateBroadcastReceiver() {
        }

        /**
         * Position and volume broadcasts pass their int extra, 0 when absent, to
         * receiveDLNAGetInfo. The playing, paused and stopped actions go to
         * receiveDLNAStateChanged.
         */
        @WithTryCatchRuntime
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.rallerel.imgo.dlanaction.position_callback".equals(action)) {
                int position = intent.getIntExtra("com.rallerel.imgo.dlanaction.extra_position", 0);
                getDlnaLayer().dlnaData.receiveDLNAGetInfo(action, position);
                return;
            } else if ("com.rallerel.imgo.dlanaction.volume_callback".equals(action)) {
                int volume = intent.getIntExtra("com.rallerel.imgo.dlanaction.extra_volume", 0);
                getDlnaLayer().dlnaData.receiveDLNAGetInfo(action, volume);
                return;
            }
            getDlnaLayer().dlnaData.receiveDLNAStateChanged(action);
        }

        private DLNALayer getDlnaLayer() {
            return DLNALayer.this;
        }

    }

    /**
     * Null before the first start().
     */
    public DLNAData getDLNAData() {
        return dlnaData;
    }
}
