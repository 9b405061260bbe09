/*
 * Hosts the casting controls as a FrameLayout that a host screen drives. init() creates a
 * DLNAPresenter, adds a hidden device-list panel, forwards registry device events to the host's
 * listener on the UI thread, binds ClingUpnpService and registers playback and network receivers.
 * When the service connects, its instance and a new DlnaControlPoint go into the DlnaManager
 * singleton, the shared DeviceListDispatcher is added to the jUPnP registry, and then the
 * presenter is told. Playback and lifecycle methods forward to the presenter and do nothing before
 * init(). onRelease() undoes init() and clears the flag, so init() can run again later.
 */
package com.rallerel.player.dlna.mvp;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.IBinder;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.rallerel.imgo.util.ContextUtils;
import com.rallerel.imgo.util.Logger;
import com.rallerel.imgo.util.NetworkReceiver;
import com.rallerel.player.R;
import com.rallerel.player.dlna.entity.DlnaDevice;
import com.rallerel.player.dlna.entity.DlnaMediaInfo;
import com.rallerel.player.dlna.listener.DeviceListDispatcher;
import com.rallerel.player.dlna.listener.DeviceListListener;
import com.rallerel.player.dlna.manager.DlnaControlPoint;
import com.rallerel.player.dlna.manager.DlnaManager;
import com.rallerel.player.dlna.mvp.callback.DlnaStateListener;
import com.rallerel.player.dlna.mvp.callback.DlnaUiCallback;
import com.rallerel.player.dlna.service.ClingUpnpService;
import com.rallerel.player.dlna.util.Checks;
import com.rallerel.player.dlna.widget.DLNAPanel;
import com.rallerel.player.dlna.widget.DeviceListHorizontalPanel;
import com.rallerel.player.dlna.widget.DevicePanelHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * DLNA控制界面
 */
public class DLNAView extends FrameLayout {
    private static final String TAG = DLNAView.class.getSimpleName();

    /**
     * DLNA状态显示面板
     */
    private DLNAPanel dlnaPanel;
    /**
     * 显示设备列表的面板
     */
    private DeviceListHorizontalPanel devicePanel;
    /**
     * 上次显示的设备面板
     */
    private DevicePanelHolder lastDevicePanel;
    /**
     * UI回调接口
     */
    private DlnaUiCallback uiCallback;
    /**
     * DLNA设备状态监听列表
     */
    private List<DlnaStateListener> stateListeners;
    /**
     * 设备列表事件分发
     */
    private DeviceListDispatcher deviceListDispatcher;
    /**
     * Host listener for device events. The posted runnables read it when they run, so replacing it
     * or setting it to null affects events that are already queued but not yet run.
     */
    private DeviceListListener deviceListListener;
    /**
     * True from bindService() until unbindUpnpService(), so unbindService() is called at most once
     * for each bind, even when onRelease() follows a network rebind.
     */
    private boolean serviceBound;
    /**
     * Set once the forwarding listener is on the dispatcher, so a later init() does not add it
     * again.
     */
    private boolean deviceListCallbacksAdded;

    /**
     * Created by init(). Each public forwarding method checks it, so calls made before init() are
     * ignored rather than failing.
     */
    private DLNAPresenter presenter;
    private NetworkReceiver networkReceiver;
    private BroadcastReceiver playbackReceiver;

    /**
     * Set only after every setup step in init() and cleared at the end of onRelease(). It also
     * decides whether dispatchKeyEvent() intercepts BACK and whether handleBack() asks the
     * presenter for its play state.
     */
    private boolean inited;
    /**
     * Starts true so that the first onNetworkChanged() callback this view receives is skipped;
     * every later callback notifies the dispatcher and rebinds the service.
     */
    private boolean ignoreNetworkChange = true;
    /**
     * 是否在横屏模式下
     */
    private boolean landscape;

    public DLNAView(@NonNull Context context) {
        this(context, null);
    }

    public DLNAView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The dispatcher and the listener list are made here, not in init(), so listeners added before
     * init() are kept and the same dispatcher object is used on every bind and release.
     */
    public DLNAView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        deviceListDispatcher = new DeviceListDispatcher();
        stateListeners = new ArrayList<>();
    }

    /**
     * 初始化UI和连接
     */
    public void init() {
        // showDevicePanel() and showDeviceList() call init() every time, so this early return
        // keeps a second presenter, panel, binding and set of receivers from being created.
        if (inited) {
            Logger.debug(TAG, "DLNAView is inited");
            return;
        }

        // The presenter must exist before the service is bound and the receivers are registered,
        // because onServiceConnected() and PlaybackReceiver call it without checking for null.
        presenter = new DLNAPresenter(this, getContext());

        initDevicePanel();
        initDeviceListCallbacks();
        bindUpnpService();
        registerReceivers();

        inited = true;
    }

    /**
     * 设置DLNA状态显示面板
     *
     * @param dlnaPanel DLNA状态显示面板
     */
    public void setDLNAPanel(DLNAPanel dlnaPanel) {
        this.dlnaPanel = dlnaPanel;
    }

    /**
     * 设置设备在列表中的位置
     *
     * @param index 列表位置
     */
    public void setDeviceIndex(@Nullable Integer index) {
        if (Checks.isNotNull(presenter)) {
            presenter.setDeviceIndex(index);
        }
    }

    /**
     * 继续播放
     */
    public void resume() {
        if (Checks.isNotNull(presenter)) {
            presenter.resume();
        }
    }

    /**
     * 暂停播放
     */
    public void pause() {
        if (Checks.isNotNull(presenter)) {
            presenter.pause();
        }
    }

    /**
     * 播放指定的位置
     *
     * @param position 位置
     */
    public void seekTo(int position) {
        if (Checks.isNotNull(presenter)) {
            presenter.seekTo(position);
        }
    }

    /**
     * 设置音量
     *
     * @param volume 音量
     */
    public void setVolume(int volume) {
        if (Checks.isNotNull(presenter)) {
            presenter.setVolume(volume);
        }
    }

    /**
     * 停止投放
     */
    public void stop() {
        if (Checks.isNotNull(presenter)) {
            presenter.stop();
        }
    }

    /**
     * 响应Activity的onResume()方法
     */
    public void onResume() {
        // The presenter is resumed first, then each state listener in the order it was added, for
        // example panels added by showDevicePanel() or showDeviceList().
        if (Checks.isNotNull(presenter)) {
            presenter.onResume();
        }
        for (DlnaStateListener listener : stateListeners) {
            listener.onResume();
        }
    }

    /**
     * 响应Activity的onPause()方法
     */
    public void onPause() {
        if (Checks.isNotNull(presenter)) {
            presenter.onPause();
        }
        for (DlnaStateListener listener : stateListeners) {
            listener.onPause();
        }
    }

    /**
     * 处理按下返回键的事件
     */
    public boolean handleBack(boolean performWhenInactive) {
        // Before init() there is no presenter, so back is left to the host by returning true.
        if (Checks.isNull(presenter)) {
            return true;
        }

        // With performWhenInactive the host is told true, the presenter is resumed, and the method
        // falls through to return true.
        if (performWhenInactive) {
            if (Checks.isNotNull(uiCallback)) {
                uiCallback.onBackHandled(true);
            }
            presenter.onResume();
        } else if (!Checks.isNull(uiCallback) && inited) {
            // Only play states 1, 2 and 4 keep the back press: the host gets onBackHandled(false)
            // and false is returned. Any other state, a missing callback, or a view that is not
            // inited returns true without telling the host.
            int playState = presenter.getPlayState();
            if (playState == 1
                    || playState == 2
                    || playState == 4) {
                uiCallback.onBackHandled(false);
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Before init() every key, BACK included, takes the normal FrameLayout path.
        if (!inited) {
            return super.dispatchKeyEvent(event);
        }

        // onBackPressed() runs only for the up event, so one press is handled once.
        // BACK is always consumed, whatever onBackPressed() returns.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                onBackPressed();
            }
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * 处理按下返回键的事件
     */
    public boolean onBackPressed() {
        // The device list is hidden whenever it reports itself shown, whichever branch below is
        // taken.
        if (Checks.isNotNull(devicePanel) && devicePanel.isShown()) {
            devicePanel.hidePanel();
        }
        // Outcomes: if the status panel is showing it is hidden and false is returned; otherwise
        // portrait delegates to handleBack(false), and landscape returns true without asking the
        // presenter.
        if (Checks.isNotNull(lastDevicePanel) && lastDevicePanel.isPanelShown()) {
            lastDevicePanel.hidePanel();
        } else if (!landscape) {
            return handleBack(false);
        } else {            // 横屏模式下不交给handleBack()处理
            return true;
        }
        return false;
    }

    /**
     * 初始化设备列表面板
     */
    private void initDevicePanel() {
        // A new panel is added as a child and hidden right away; it reaches the screen only
        // through showDeviceList().
        devicePanel = new DeviceListHorizontalPanel(getContext());
        addView(devicePanel);
        devicePanel.hidePanel();
    }

    /**
     * 初始化设备列表的事件监听
     */
    private void initDeviceListCallbacks() {
        // The dispatcher lives as long as the view, so a second init() after onRelease() must not
        // add a second forwarding listener, or the host would receive each event twice.
        if (deviceListCallbacksAdded) {
            return;
        }
        deviceListCallbacksAdded = true;
        deviceListDispatcher.addListener(new DeviceListListener() {
            @Override
            public void onDeviceAdded(final DlnaDevice device) {
                // Each event is posted to this view's message queue, so the host listener always
                // runs on the UI thread, whatever thread the registry event arrives on.
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (Checks.isNotNull(deviceListListener)) {
                            deviceListListener.onDeviceAdded(device);
                        }
                    }
                });
            }

            @Override
            public void onDeviceRemoved(final DlnaDevice device) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (Checks.isNotNull(deviceListListener)) {
                            deviceListListener.onDeviceRemoved(device);
                        }
                    }
                });
            }

            @Override
            public void onDeviceListUpdated() {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (Checks.isNotNull(deviceListListener)) {
                            deviceListListener.onDeviceListUpdated();
                        }
                    }
                });
            }
        });
    }

    /**
     * PlaybackReceiver handles the five actions below on the view's context. Both receivers are
     * unregistered in onRelease().
     */
    private void registerReceivers() {
        playbackReceiver = new PlaybackReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.rallerel.imgo.dlanaction.playing");
        filter.addAction("com.rallerel.imgo.dlanaction.paused_playback");
        filter.addAction("com.rallerel.imgo.dlanaction.stopped");
        filter.addAction("com.rallerel.imgo.dlanaction.position_callback");
        filter.addAction("com.rallerel.imgo.dlanaction.volume_callback");
        getContext().registerReceiver(playbackReceiver, filter);

        networkReceiver = new NetworkReceiver(getContext(), new NetworkReceiver.NetworkListener() {
            @Override
            public void onNetworkChanged(int networkType) {
                if (ignoreNetworkChange) {  // 忽略第一次回调
                    ignoreNetworkChange = false;
                    return;
                }

                // On a real change, the device-list listeners are notified first. Then the service
                // is unbound and bound again, so onServiceConnected() runs again and sets up a new
                // control point and registry listener for the new network.
                deviceListDispatcher.notifyDeviceListChanged();
                unbindUpnpService();
                bindUpnpService();
            }
        });
        networkReceiver.register();
    }

    /**
     * 绑定Upnp服务
     */
    private void bindUpnpService() {
        // BIND_AUTO_CREATE creates the service if it is not running. serviceBound is set at once,
        // before the connection callback arrives, so an unbind can still follow a bind that never
        // connected.
        Intent upnpServiceIntent = new Intent(getContext(), ClingUpnpService.class);
        getContext().bindService(upnpServiceIntent, upnpServiceConnection, Context.BIND_AUTO_CREATE);
        serviceBound = true;
    }

    /**
     * 解绑Upnp服务并注销广播接收
     */
    public void onRelease() {
        // Does nothing unless init() finished. The dispatcher is removed from the registry while
        // DlnaManager still holds the service, then the service is unbound, both receivers are
        // unregistered and the presenter is released.
        if (!inited) {
            return;
        }
        org.jupnp.registry.Registry registry = DlnaManager.getInstance().getRegistry();
        if (Checks.isNotNull(registry)) {
            registry.removeListener(deviceListDispatcher);
        }
        unbindUpnpService();
        getContext().unregisterReceiver(playbackReceiver);
        networkReceiver.unregister();
        presenter.release();
        inited = false;
    }

    /**
     * 解绑Upnp服务
     */
    private void unbindUpnpService() {
        if (serviceBound) {
            getContext().unbindService(upnpServiceConnection);
            serviceBound = false;
        }
    }

    /**
     * DLNA Upnp服务连接回调
     */
    private ServiceConnection upnpServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder binder) {
            Logger.debug(TAG, "mUpnpServiceConnection onServiceConnected");
            ClingUpnpService beyondUpnpService = ((ClingUpnpService.LocalBinder) binder)
                    .getService();
            DlnaManager manager = DlnaManager.getInstance();
            manager.setUpnpService(beyondUpnpService);
            // A new control point is set on every connection, including each rebind after a
            // network change, so it always belongs to the current service.
            manager.setControlPoint(new DlnaControlPoint());
            org.jupnp.registry.Registry registry = manager.getRegistry();
            if (Checks.isNotNull(registry)) {
                registry.addListener(deviceListDispatcher);
            }

            // The presenter is told last, once the manager holds the service, the control point
            // and the registry listener it will use.
            presenter.onServiceBound();
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            Logger.debug(TAG, "mUpnpServiceConnection onServiceDisconnected");
            // Only the service reference is cleared here; the control point and the registry
            // listener stay until the next connection or onRelease().
            DlnaManager.getInstance().setUpnpService(null);
        }
    };

    /**
     * 显示DLNA选择设备或设备状态面板
     */
    public void showDevicePanel() {
        // The holder is a singleton. It is reported to the host and added to the state listeners
        // only when it differs from the last one, so repeated calls add it once and do not report
        // it again.
        init();
        DevicePanelHolder devicePanel = DevicePanelHolder.getInstance();
        if (Checks.isNotNull(uiCallback)) {
            if (devicePanel != lastDevicePanel) {
                uiCallback.onPanelChanged(devicePanel);
            }
        }
        if (devicePanel != lastDevicePanel) {
            setDLNAStateChangedListeners(devicePanel);
            lastDevicePanel = devicePanel;
        }
    }

    /**
     * 显示设备列表面板
     */
    public void showDeviceList() {
        // The panel is shown only when a host callback is set, and the host learns which panel is
        // coming up before the slide starts.
        init();
        if (Checks.isNotNull(uiCallback)) {
            uiCallback.onPanelChanged(devicePanel);
            devicePanel.showPanel();
        }
        // Added only once, so the panel gets a single onResume/onPause.
        if (!stateListeners.contains(devicePanel)) {
            setDLNAStateChangedListeners(devicePanel);
        }
    }

    /**
     * 启动播放
     */
    public void playVideo() {
        // Play, pause and stop pass codes 1, 2 and 4 to the presenter unchanged; syncMedia()
        // passes code 5 together with the current media from the DlnaMediaInfo singleton.
        if (Checks.isNotNull(presenter)) {
            presenter.performAction(1, null);
        }
    }

    /**
     * 暂停
     */
    public void pauseVideo() {
        if (Checks.isNotNull(presenter)) {
            presenter.performAction(2, null);
        }
    }

    /**
     * 停止
     */
    public void stopVideo() {
        if (Checks.isNotNull(presenter)) {
            presenter.performAction(4, null);
        }
    }

    /**
     * 投放当前媒体
     */
    public void syncMedia() {
        if (ContextUtils.isNotNull(presenter)) {
            presenter.performAction(5,
                    DlnaMediaInfo.getInstance().getCurrentMedia());
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Width equal to or greater than height counts as landscape, so a square screen is
        // landscape too. The flag only changes how onBackPressed() treats BACK.
        if (newConfig.screenWidthDp >= newConfig.screenHeightDp) {     //横屏显示
            landscape = true;
        } else {//竖屏隐藏
            if (Checks.isNotNull(devicePanel) && devicePanel.isShown()) {
                devicePanel.hidePanel();
            }
            landscape = false;
        }
    }

    /**
     * 显示状态描述，状态变化之后通过此方法更新状态描述
     */
    public void showStateDescription(int state) {
        // States 4, 5 and 1 show the current device's name followed by a state string; state 3
        // clears the text; any other value leaves the text as it is. For example, the device name
        // followed by the connecting string for state 4.
        Context context = getContext();
        if (Checks.isNull(context)) {
            return;
        }

        switch (state) {
            case 4:
                setDLNAPanelDescription(context.getString(R.string.dlna_connecting));
                break;
            case 5:
                setDLNAPanelDescription(context.getString(R.string.dlna_connect_fail));
                break;
            case 3:
                if (Checks.isNotNull(dlnaPanel)) {
                    dlnaPanel.setStateDescription("");
                }
                break;
            case 1:
                setDLNAPanelDescription(context.getString(R.string.dlna_renderer));
                break;
            default:
                break;
        }
    }

    /**
     * Leaves the panel unchanged when the panel, the current device, its jUPnP device or its
     * details is missing. A null friendly name gives just the state string.
     */
    private void setDLNAPanelDescription(String s) {
        if (Checks.isNull(dlnaPanel)) {
            return;
        }

        DlnaDevice currentDevice = DlnaManager.getInstance().getCurrentDevice();
        if (Checks.isNull(currentDevice)) {
            return;
        }

        org.jupnp.model.meta.Device upnpDevice =
                (org.jupnp.model.meta.Device) currentDevice.getDevice();
        if (Checks.isNull(upnpDevice)) {
            return;
        }

        org.jupnp.model.meta.DeviceDetails deviceDetails = upnpDevice.getDetails();
        if (Checks.isNull(deviceDetails)) {
            return;
        }

        String deviceNameDescription = "";
        if (!Checks.isNull((Object) deviceDetails.getFriendlyName())) {
            deviceNameDescription = deviceDetails.getFriendlyName();
        }
        deviceNameDescription += s;

        dlnaPanel.setStateDescription(deviceNameDescription);
    }

    /**
     * 设置状态监听，由宿主设置并处理
     *
     * @param callback 回调
     */
    public void setDLNAUiCallback(DlnaUiCallback callback) {
        this.uiCallback = callback;
    }

    /**
     * 设置设备列表的事件监听，由宿主设置并处理
     *
     * @param listener 监听
     */
    public void setOnDeviceListChangedListener(DeviceListListener listener) {
        deviceListListener = listener;
    }

    /**
     * 添加DLNA状态监听，由宿主设置并处理
     *
     * @param listener 监听
     */
    public void setDLNAStateChangedListeners(DlnaStateListener listener) {
        // Appends without checking for duplicates, so a listener added twice gets
        // onResume()/onPause() twice; showDeviceList() checks contains() first for this reason.
        stateListeners.add(listener);
    }

    /**
     * 获取DLNAPresenter对象，用于获取投放相关的信息
     *
     * @return DLNAPresenter对象
     */
    public DLNAPresenter getDLNAPresenter() {
        return presenter;
    }

    /**
     * Position and volume actions carry an int extra, 0 if it is absent, and go to
     * onPlaybackCallback(). Every other registered action goes to onPlaybackAction() by name. The
     * presenter is always set here, because the receiver is registered in init() after the
     * presenter is created.
     */
    private class PlaybackReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if ("com.rallerel.imgo.dlanaction.position_callback".equals(action)) {
                int position = intent.getIntExtra("com.rallerel.imgo.dlanaction.extra_position", 0);
                presenter.onPlaybackCallback(action, position);
            } else if ("com.rallerel.imgo.dlanaction.volume_callback".equals(action)) {
                int volume = intent.getIntExtra("com.rallerel.imgo.dlanaction.extra_volume", 0);
                presenter.onPlaybackCallback(action, volume);
            } else {
                Logger.debug(TAG, "Receive playback intent:" + action);
                presenter.onPlaybackAction(action);
            }
        }
    }
}
