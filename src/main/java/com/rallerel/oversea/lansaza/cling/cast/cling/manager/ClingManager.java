/*
 * Runs a singleton UPnP control point that binds to ClingUpnpService, collects MediaRenderer
 * devices, and sends AVTransport and RenderingControl actions to the device selected in
 * ClingDeviceManager. init() binds the service, and the service connection then stores the
 * service, seeds the device list from the registry and starts a search. Until that connection is
 * made, getControlPoint() returns null and every control method returns early. Each action runs
 * asynchronously, and its success or failure is posted through the shared MessageHandler, so a
 * CastResultCallback runs on that handler's thread. playNew() sets the stream URI with a bounded
 * resend, driven by retryCount, currentUrl and pendingCallback, and then starts playback.
 */
package com.rallerel.oversea.lansaza.cling.cast.cling.manager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.oversea.lansaza.cling.cast.DLNAManager;
import com.rallerel.oversea.lansaza.cling.cast.cling.BrowseRegistryListener;
import com.rallerel.oversea.lansaza.cling.cast.cling.ClingUpnpService;
import com.rallerel.oversea.lansaza.cling.cast.cling.callback.AVTransportSubscriptionCallback;
import com.rallerel.oversea.lansaza.cling.cast.entity.ClingDevice;
import cast.CastResultCallback;
import org.jupnp.controlpoint.ControlPoint;
import org.jupnp.model.message.UpnpResponse;
import org.jupnp.model.types.DeviceType;
import org.jupnp.model.types.ServiceType;
import org.jupnp.model.types.UDADeviceType;
import org.jupnp.model.types.UDAServiceType;
import org.jupnp.registry.Registry;
import org.jupnp.support.model.Res;
import org.jupnp.support.model.PositionInfo;
import org.jupnp.support.model.TransportInfo;
import com.rallerel.oversea.lansaza.utils.PlayerUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.jupnp.util.MimeType;

import org.jupnp.model.action.ActionInvocation;
import org.jupnp.support.avtransport.callback.GetPositionInfo;
import org.jupnp.support.avtransport.callback.GetTransportInfo;
import org.jupnp.support.avtransport.callback.Pause;
import org.jupnp.support.avtransport.callback.Play;
import org.jupnp.support.avtransport.callback.Seek;
import org.jupnp.support.avtransport.callback.SetAVTransportURI;
import org.jupnp.support.avtransport.callback.Stop;
import org.jupnp.support.model.item.VideoItem;
import app.dlna2.DidlUtil;
import app.dlna2.TimeUtil;
import app.log4.LogController;
import org.jupnp.model.meta.Device;
import org.jupnp.model.meta.Service;
import org.jupnp.support.renderingcontrol.callback.GetVolume;
import org.jupnp.support.renderingcontrol.callback.SetMute;
import org.jupnp.support.renderingcontrol.callback.SetVolume;
import cling.invoke.Span;
import subscription.RenderingControlSubscriptionCallback;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Keeps one instance through getInstance(). The methods act on whichever device is selected at
 * call time, so changing the selection between calls redirects later actions to the new device.
 */
public class ClingManager {
    public static final String TAG = "ClingManager";
    /**
     * Created in the constructor. It delivers every callback result and also carries the delayed
     * RETRY_WHAT messages that drive URI resends.
     */
    public final MessageHandler handler;

    /**
     * Set true only in onServiceConnected and false on disconnect or unbind. It stops
     * bindService() from binding twice.
     */
    public boolean isBound;
    /**
     * Null until the service connects and again after destroy() or a disconnect. getControlPoint()
     * and getRegistry() derive from it.
     */
    public ClingUpnpService upnpService;
    /**
     * Added to the registry on connect and removed in destroy(), so the same listener instance
     * must stay in this field between those calls.
     */
    public BrowseRegistryListener browseRegistryListener = new BrowseRegistryListener();

    /**
     * The live AVTransport subscription, or null. The register methods end the old subscription
     * before they replace it.
     */
    public AVTransportSubscriptionCallback avTransportCallback;
    public RenderingControlSubscriptionCallback renderingControlCallback;

    /**
     * The handler on which control results reach their callbacks.
     */
    public MessageHandler getHandler() {
        return handler;
    }

    /**
     * Service and device types used for every lookup on the selected device and for the renderer
     * query made on connect.
     */
    public static final ServiceType AV_TRANSPORT_TYPE = new UDAServiceType("AVTransport");
    public static final ServiceType RENDERING_CONTROL_TYPE = new UDAServiceType("RenderingControl");
    public static final DeviceType MEDIA_RENDERER_TYPE = new UDADeviceType(
            "MediaRenderer");

    public Context context;
    /**
     * Holds a strong reference to this manager, which gives the connection callbacks access to its
     * fields.
     */
    public ServiceConnection serviceConnection = new UpnpServiceConnection(this);

    /**
     * Read and compared inside action callbacks that may run off the handler's thread, and written
     * by playNew and the handler, hence volatile.
     */
    public volatile int retryCount = 0;
    /**
     * Message code for a URI resend. It is the only code handleMessage acts on.
     */
    public static final int RETRY_WHAT = 100;
    /**
     * playNew starts the count at 1, so this limit allows exactly one resend per playNew: attempt
     * 1, then attempt 2, after which failure is reported.
     */
    public static final int MAX_RETRY_COUNT = 2;
    /**
     * Stay set after playNew finishes. The handler resends only while currentUrl is non-empty and
     * pendingCallback is non-null.
     */
    public String currentUrl = "";
    public CastResultCallback pendingCallback = null;

    /**
     * A null context returns at once and leaves all state as it was. Otherwise the method clears
     * the retry state and the device list before it binds.
     */
    @WithTryCatchRuntime
    public void init(Context context) {
        LogController.logDebug("0", TAG, "init()");
        if (context == null) {
            return;
        }
        ClingManager.this.switchLogger();
        this.context = context;
        this.retryCount = 0;
        this.currentUrl = "";
        this.pendingCallback = null;
        // Clears the device list before binding, so the list is rebuilt from the registry snapshot
        // and search results that follow the connection.
        ClingDeviceManager.getInstance().cleanDevice();
        // Does nothing if isBound is still true, so calling init twice without unbinding keeps the
        // first binding.
        ClingManager.this.bindService();
    }

    /**
     * Clears devices and unbinds at once, then rebinds one second later through RefreshRunnable.
     * Control calls made in that gap can still reach the old upnpService, because unbinding does
     * not clear it.
     */
    @WithTryCatchRuntime
    public void refresh() {
        LogController.logDebug("0", TAG, "refresh()");
        ClingDeviceManager.getInstance().cleanDevice();
        ClingManager.this.unbindService();
        // Unbinding has already set isBound false, so the delayed bindService() is not blocked by
        // its guard.
        handler.postDelayed(new RefreshRunnable(this), 1000);
    }

    /**
     * After destroy(), context is null, so bind and unbind only log and return until init() runs
     * again.
     */
    @WithTryCatchRuntime
    public void destroy() {
        // The listener is removed first because getRegistry() reads upnpService, which becomes
        // null two steps later.
        if (ClingManager.this.getRegistry() != null) {
            ClingManager.this.getRegistry().removeListener(browseRegistryListener);
        }
        if (upnpService != null){
            upnpService.onDestroy();
            upnpService = null;
        }
        // Ends both subscriptions so they stop delivering events after teardown.
        ClingManager.this.unregisterAVTransport();
        ClingManager.this.unregisterRenderingControl();
        this.unbindService();
        this.context = null;
    }

    /**
     * Returns null whenever the service is not connected. Every control method checks for this and
     * returns quietly.
     */
    @Nullable
    @WithTryCatchRuntime
    public ControlPoint getControlPoint() {
        return TimeUtil.isNull(upnpService)? null : upnpService.getControlPoint();
    }

    @WithTryCatchRuntime
    public Registry getRegistry() {
        return upnpService != null ? upnpService.getRegistry() : null;
    }

    /**
     * Runs a search through the control point. Results reach the device list through the registry
     * listener added on connect. It does nothing before the service connects.
     */
    @WithTryCatchRuntime
    public void search() {
        LogController.logDebug("0", TAG, "search()");
        ControlPoint controlPoint = getInstance().getControlPoint();
        if (TimeUtil.isNull(controlPoint)) {
            return;
        }
        controlPoint.search();
    }

    /**
     * Starts a new cast: it resets the attempt counter to 1 and stores the url and callback for
     * resends, then sets the URI, which calls play() on success.
     */
    @WithTryCatchRuntime
    public void playNew(String url, CastResultCallback callback) {
        LogController.logDebug("0", TAG, "playNew() url = " + url);
        // Starting at 1 rather than 0 sets the resend budget. With MAX_RETRY_COUNT 2, the check 1
        // < 2 schedules one resend and 2 < 2 schedules none.
        retryCount = 1;
        currentUrl = url;
        pendingCallback = callback;
        setAVTransportURI(url, callback);
    }

    /**
     * Sends Play to the selected device's AVTransport service. A missing service or control point
     * only logs an error, and the callback is never called.
     */
    @WithTryCatchRuntime
    public void play(final CastResultCallback callback) {
        LogController.logDebug("0", TAG, "play()");
        final Service avtService = ClingDeviceManager.getInstance().findServiceFromSelectedDevice(AV_TRANSPORT_TYPE);
        if (TimeUtil.isNull(avtService)) {
            LogController.logError("0", TAG, "play() avtService is null");
            return;
        }
        final ControlPoint controlPointImpl = getInstance().getControlPoint();
        if (TimeUtil.isNull(controlPointImpl)) {
            LogController.logError("0", TAG, "play() controlPointImpl is null");
            return;
        }

        // execute returns right away. The result arrives later through success or failure on a
        // callback thread.
        controlPointImpl.execute(
                new Play(avtService) {
                    @Override
                    public void failure(ActionInvocation invocation, UpnpResponse operation, final String defaultMsg) {
                        // operation can be null when the failure has no UPnP response, so the
                        // status code is logged as "none".
                        LogController.logError("0", TAG, "play() failure,  defaultMsg = " + defaultMsg + ", code = " + (operation != null ? String.valueOf(operation.getStatusCode()) : "none"));
                        // Posting moves the callback onto the handler's thread. The same pattern
                        // is used by every action below.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (TimeUtil.isNotNull(callback)) {
                                    callback.fail(new Span(defaultMsg));
                                }
                            }
                        });
                    }

                    @Override
                    public void success(ActionInvocation invocation) {
                        // Calls the base success before posting, keeping any base handling of the
                        // invocation.
                        super.success(invocation);
                        LogController.logDebug("0", TAG, "play() success()");
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (TimeUtil.isNotNull(callback)) {
                                    callback.success(new Span());
                                }
                            }
                        });
                    }
                }
        );
    }

    /**
     * Same flow as play() but sends Pause. The callback gets an empty Span on success, or a Span
     * holding the failure message.
     */
    @WithTryCatchRuntime
    public void pause(final CastResultCallback callback) {
        LogController.logDebug("0", TAG, "pause()");
        final Service avtService = ClingDeviceManager.getInstance().findServiceFromSelectedDevice(AV_TRANSPORT_TYPE);
        if (TimeUtil.isNull(avtService)) {
            LogController.logError("0", TAG, "pause() avtService is null");
            return;
        }
        final ControlPoint controlPointImpl = getInstance().getControlPoint();
        if (TimeUtil.isNull(controlPointImpl)) {
            LogController.logError("0", TAG, "pause() controlPointImpl is null");
            return;
        }

        controlPointImpl.execute(
                new Pause(avtService) {
                    @Override
                    public void failure(ActionInvocation invocation, UpnpResponse operation, final String defaultMsg) {
                        LogController.logError("0", TAG, "pause() failure,  defaultMsg = " + defaultMsg + ", code = " + (operation != null ? String.valueOf(operation.getStatusCode()) : "none"));
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (TimeUtil.isNotNull(callback)) {
                                    callback.fail(new Span(defaultMsg));
                                }
                            }
                        });
                    }

                    @Override
                    public void success(ActionInvocation invocation) {
                        super.success(invocation);
                        LogController.logDebug("0", TAG, "pause(),success");
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (TimeUtil.isNotNull(callback)) {
                                    callback.success(new Span());
                                }
                            }
                        });
                    }
                }
        );
    }

    /**
     * Stops the selected device. With nothing selected, it logs and returns without calling the
     * callback.
     */
    @WithTryCatchRuntime
    public void stop(CastResultCallback callback) {
        LogController.logDebug("0", TAG, "stop()");
        final ClingDevice clingDevice = ClingDeviceManager.getInstance().getSelectedDevice();
        if (clingDevice == null) {
            LogController.logError("0", TAG, "stop() device == null");
            return;
        }
        stop(clingDevice, callback);
    }

    /**
     * Can stop any given device, not just the selected one, because it looks up AVTransport
     * directly on that device's model.
     */
    @WithTryCatchRuntime
    public void stop(@NonNull ClingDevice clingDevice, @Nullable final CastResultCallback callback) {
        if (TimeUtil.isNull(clingDevice) || TimeUtil.isNull(clingDevice.getModel())) {
            LogController.logError("0", TAG, "stop() device = null");
            return;
        }
        LogController.logDebug("0", TAG, "stop() device = " + clingDevice.getModel().getDetails().getFriendlyName());
        // Takes the service from the passed device rather than from ClingDeviceManager's
        // selection.
        final Service avtService = clingDevice.getModel().findService(AV_TRANSPORT_TYPE);
        if (TimeUtil.isNull(avtService)) {
            LogController.logError("0", TAG, "stop() avtService = null");
            return;
        }
        final ControlPoint controlPointImpl = getInstance().getControlPoint();
        if (TimeUtil.isNull(controlPointImpl)) {
            LogController.logError("0", TAG, "stop() controlPointImpl = null");
            return;
        }

        controlPointImpl.execute(
                new Stop(avtService) {
                    @Override
                    public void failure(ActionInvocation invocation, UpnpResponse operation, final String defaultMsg) {
                        LogController.logError("0", TAG, "stop() failure,  defaultMsg = " + defaultMsg + ", code = " + (operation != null ? String.valueOf(operation.getStatusCode()) : "none"));
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (TimeUtil.isNotNull(callback)) {
                                    callback.fail(new Span(defaultMsg));
                                }
                            }
                        });
                    }

                    @Override
                    public void success(ActionInvocation invocation) {
                        super.success(invocation);
                        LogController.logDebug("0", TAG, "stop(),success");
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (TimeUtil.isNotNull(callback)) {
                                    callback.success(new Span());
                                }
                            }
                        });
                    }
                }
        );
    }

    /**
     * 获取播放状态
     */
    public void getStatus(final CastResultCallback callback) {
        // Queries the transport state and reports it as a numeric code in a Span. It carries no
        // @WithTryCatchRuntime annotation, unlike the other control methods.
        LogController.logDebug("0", TAG, "getStatus()");
        final Service avtService = ClingDeviceManager.getInstance().findServiceFromSelectedDevice(AV_TRANSPORT_TYPE);
        if (TimeUtil.isNull(avtService)) {
            LogController.logError("0", TAG, "getStatus() avtService == null");
            return;
        }
        final ControlPoint controlPointImpl = getInstance().getControlPoint();
        if (TimeUtil.isNull(controlPointImpl)) {
            LogController.logError("0", TAG, "getStatus() controlPointImpl == null");
            return;
        }
        // Returns without a callback when the renderer's AVTransport service does not declare
        // GetTransportInfo.
        if (avtService.getAction("GetTransportInfo") == null) {
            LogController.logError("0", TAG, "GetTransportInfo == null");
            return;
        }
        GetTransportInfo getMediaInfoAction = new GetTransportInfo(avtService) {
            @Override
            public void received(ActionInvocation invocation, TransportInfo info) {
                if (info != null) {
                    LogController.logDebug("0", TAG, "getStatus(), received transportInfo = " + info.getCurrentTransportState());
                    // 播放/过渡 200，暂停 201，停止 202，其他 400
                    int status2;
                    // Example: PAUSED_PLAYBACK gives 201, and TRANSITIONING is reported the same
                    // as PLAYING, 200.
                    switch (info.getCurrentTransportState()) {
                        case PLAYING:
                        case TRANSITIONING:
                            status2 = 200;
                            break;
                        case STOPPED:
                            status2 = 202;
                            break;
                        case PAUSED_PLAYBACK:
                        case PAUSED_RECORDING:
                            status2 = 201;
                            break;
                        default:
                            status2 = 400;
                            break;
                    }

                    final int status = status2;

                    // Any other transport state maps to 400, and no callback is called at all. A
                    // callback also gets nothing when info is null.
                    if (status != 400 && callback != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.success(new Span(status));
                            }
                        });
                    }
                } else {
                    LogController.logDebug("0", TAG, "getStatus(), received transportInfo == null");
                }
            }
            // Unlike an unmapped state, a failed query does reach the callback, through fail with
            // the error message.
            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, final String defaultMsg) {
                LogController.logError("0", TAG, "getStatus() failure,  defaultMsg = " + defaultMsg + ", code = " + (operation != null ? String.valueOf(operation.getStatusCode()) : "none"));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (TimeUtil.isNotNull(callback)) {
                            callback.fail(new Span(defaultMsg));
                        }
                    }
                });
            }
        };
        controlPointImpl.execute(getMediaInfoAction);
    }

    /**
     * 执行seek
     * @param pos 进度
     */
    @WithTryCatchRuntime
    public void seek(int pos, final CastResultCallback callback) {
        // Sends Seek to the selected device. Missing prerequisites only log, and no callback
        // fires.
        final Service avtService = ClingDeviceManager.getInstance().findServiceFromSelectedDevice(AV_TRANSPORT_TYPE);
        if (TimeUtil.isNull(avtService)) {
            LogController.logError("0", TAG, "seek() avtService == null");
            return;
        }
        final ControlPoint controlPointImpl = getInstance().getControlPoint();
        if (TimeUtil.isNull(controlPointImpl)) {
            LogController.logError("0", TAG, "seek() controlPointImpl == null");
            return;
        }
        // pos is turned into the time string by TimeUtil.formatDuration, and the Seek is built
        // with that string as its target.
        final String time = TimeUtil.formatDuration(pos);
        LogController.logDebug("0", TAG, "seek() pos = " + pos + ", time = " + time);
        // Seek built with only a target uses the relative-time seek mode.
        controlPointImpl.execute(
                new Seek(avtService, time) {
                    @Override
                    public void success(ActionInvocation invocation) {
                        super.success(invocation);
                        LogController.logDebug("0", TAG, "seek(),success");
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (TimeUtil.isNotNull(callback)) {
                                    callback.success(new Span());
                                }
                            }
                        });
                    }

                    @Override
                    public void failure(ActionInvocation invocation, UpnpResponse operation, final String defaultMsg) {
                        LogController.logError("0", TAG, "seek() failure,  defaultMsg = " + defaultMsg + ", code = " + (operation != null ? String.valueOf(operation.getStatusCode()) : "none"));
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (TimeUtil.isNotNull(callback)) {
                                    callback.fail(new Span(defaultMsg));
                                }
                            }
                        });
                    }
                }
        );
    }

    /**
     * 设置音量
     * @param pos 音量
     */
    @WithTryCatchRuntime
    public void setVolume(int pos, @Nullable final CastResultCallback callback) {
        // pos is passed unchanged as the requested volume. No range check happens here, so the
        // renderer decides whether the value is accepted.
        LogController.logDebug("0", TAG, "setVolume() pos = " + pos);
        final Service rcService = ClingDeviceManager.getInstance().findServiceFromSelectedDevice(RENDERING_CONTROL_TYPE);
        if (TimeUtil.isNull((rcService))) {
            LogController.logError("0", TAG, "setVolume() rcService == null");
            return;
        }
        final ControlPoint controlPointImpl = getInstance().getControlPoint();
        if (TimeUtil.isNull(controlPointImpl)) {
            LogController.logError("0", TAG, "setVolume() controlPointImpl == null");
            return;
        }
        // Built against the RenderingControl service rather than AVTransport, so it needs the
        // renderer to expose that service.
        controlPointImpl.execute(
                new SetVolume(rcService, pos) {
                    @Override
                    public void success(ActionInvocation invocation) {
                        super.success(invocation);
                        LogController.logDebug("0", TAG, "setVolume(),success");
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (TimeUtil.isNotNull(callback)) {
                                    callback.success(new Span());
                                }
                            }
                        });
                    }

                    @Override
                    public void failure(ActionInvocation invocation, UpnpResponse operation, final String defaultMsg) {
                        LogController.logError("0", TAG, "setVolume() failure,  defaultMsg = " + defaultMsg + ", code = " + (operation != null ? String.valueOf(operation.getStatusCode()) : "none"));
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (TimeUtil.isNotNull(callback)) {
                                    callback.fail(new Span(defaultMsg));
                                }
                            }
                        });
                    }
                }
        );
    }

    /**
     * 设置静音
     * @param desiredMute 是哪种模式 true=静音 false=非静音
     */
    @WithTryCatchRuntime
    public void setMute(boolean desiredMute, @Nullable final CastResultCallback callback) {
        // Sends SetMute to RenderingControl. true asks to mute, false to unmute, and the callback
        // gets an empty Span on success.
        LogController.logDebug("0", TAG, "setMute() desiredMute = " + desiredMute);
        final Service rcService = ClingDeviceManager.getInstance().findServiceFromSelectedDevice(RENDERING_CONTROL_TYPE);
        if (TimeUtil.isNull(rcService)) {
            LogController.logError("0", TAG, "setMute() rcService == null");
            return;
        }
        final ControlPoint controlPointImpl = getInstance().getControlPoint();
        if (TimeUtil.isNull(controlPointImpl)) {
            LogController.logError("0", TAG, "setMute() controlPointImpl == null");
            return;
        }
        controlPointImpl.execute(
                new SetMute(rcService, desiredMute) {
                    @Override
                    public void success(ActionInvocation invocation) {
                        super.success(invocation);
                        // The success log text is shared with setVolume, so log searches for
                        // setMute successes must match that text.
                        LogController.logDebug("0", TAG, "setVolume(),success");
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (TimeUtil.isNotNull(callback)) {
                                    callback.success(new Span());
                                }
                            }
                        });
                    }

                    @Override
                    public void failure(ActionInvocation invocation, UpnpResponse operation, final String defaultMsg) {
                        LogController.logError("0", TAG, "setMute() failure,  defaultMsg = " + defaultMsg + ", code = " + (operation != null ? String.valueOf(operation.getStatusCode()) : "none"));
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (TimeUtil.isNotNull(callback)) {
                                    callback.fail(new Span(defaultMsg));
                                }
                            }
                        });
                    }
                }
        );
    }

    /**
     * 获取进度
     */
    @WithTryCatchRuntime
    public void getPositionInfo(final CastResultCallback callback) {
        // Reads playback position and duration, and delivers them as Span(position, duration).
        LogController.logDebug("0", TAG, "getPositionInfo()");
        final Service avtService = ClingDeviceManager.getInstance().findServiceFromSelectedDevice(AV_TRANSPORT_TYPE);
        if (TimeUtil.isNull(avtService)) {
            LogController.logError("0", TAG, "getPositionInfo() avtService == null");
            return;
        }
        final ControlPoint controlPointImpl = getInstance().getControlPoint();
        if (TimeUtil.isNull(controlPointImpl)) {
            LogController.logError("0", TAG, "getPositionInfo() controlPointImpl == null");
            return;
        }
        GetPositionInfo getPositionInfoAction =
                new GetPositionInfo(avtService) {
                    @Override
                    public void received(ActionInvocation invocation, final PositionInfo positionInfo) {
                        if (positionInfo != null) {
                            LogController.logDebug("0", TAG, "getPositionInfo(), received info = " + positionInfo.toString());
                        } else {
                            LogController.logDebug("0", TAG, "getPositionInfo(), received info == null");
                        }

                        // The post happens even for a null positionInfo, but the check inside then
                        // skips the callback, so a null reply reaches no one.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (TimeUtil.isNotNull(callback) && TimeUtil.isNotNull(positionInfo)) {
                                    // getRelTime and getTrackDuration are time strings.
                                    // TimeUtil.parseDuration turns each into the int given to
                                    // Span, so both values share one unit.
                                    int position = TimeUtil.parseDuration(positionInfo.getRelTime());
                                    int duration = TimeUtil.parseDuration(positionInfo.getTrackDuration());
                                    callback.success(new Span(position, duration));
                                }
                            }
                        });
                    }

                    @Override
                    public void failure(ActionInvocation invocation, UpnpResponse operation, final String defaultMsg) {
                        LogController.logError("0", TAG, "getPositionInfo() failure,  defaultMsg = " + defaultMsg + ", code = " + (operation != null ? String.valueOf(operation.getStatusCode()) : "none"));
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (TimeUtil.isNotNull(callback)) {
                                    callback.fail(new Span(defaultMsg));
                                }
                            }
                        });
                    }
                };
        controlPointImpl.execute(getPositionInfoAction);
    }

    /**
     * 获取音量
     */
    @WithTryCatchRuntime
    public void getVolume(final CastResultCallback callback) {
        // Unlike the other methods, it returns without logging when the service is missing, and
        // the callback is never called.
        final Service rcService = ClingDeviceManager.getInstance().findServiceFromSelectedDevice(RENDERING_CONTROL_TYPE);
        if (TimeUtil.isNull(rcService)) {
            return;
        }
        // Renderers whose RenderingControl service does not declare GetVolume get no request and
        // no callback.
        if (rcService.getAction("GetVolume") == null) {
            LogController.logError("0", TAG, "GetVolume == null");
            return;
        }
        final GetVolume actcall = new GetVolume(rcService) {
            @Override
            public void received(ActionInvocation invocation, final int i) {
                LogController.logDebug("0", TAG, "getVolume(), received  = " + i);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (TimeUtil.isNotNull(callback)) {
                            callback.success(new Span(i));
                        }
                    }
                });
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, final String defaultMsg) {
                LogController.logError("0", TAG, "getVolume() failure,  defaultMsg = " + defaultMsg + ", code = " + (operation != null ? String.valueOf(operation.getStatusCode()) : "none"));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (TimeUtil.isNotNull(callback)) {
                            callback.fail(new Span(defaultMsg));
                        }
                    }
                });
            }
        };
        // The action is built before this check, so a missing control point drops an already-built
        // action silently.
        final ControlPoint controlPointImpl = getInstance().getControlPoint();
        if (TimeUtil.isNull(controlPointImpl)) {
            return;
        }

        controlPointImpl.execute(actcall);
    }

    /**
     * 设置投放地址
     */
    @WithTryCatchRuntime
    private void setAVTransportURI(final String url, final CastResultCallback callback) {
        // Sends one SetAVTransportURI attempt for the current retryCount. On success it chains
        // into play(); on failure it schedules a resend or reports the failure.
        LogController.logDebug("0", TAG, "setAVTransportURI() url = " + url + ", " + Thread.currentThread().getName());
        // A null url returns before any timeout is scheduled, so no resend follows.
        if (TimeUtil.isNull(url)) {
            LogController.logError("0", TAG, "setAVTransportURI() url == null");
            return;
        }
        // The DIDL metadata is built before the device checks, using the video name from
        // DLNAManager as the item title.
        String metadata = pushMediaToRender(url, "id", DLNAManager.getInstance().getVideoName());
        final Service avtService = ClingDeviceManager.getInstance().findServiceFromSelectedDevice(AV_TRANSPORT_TYPE);
        if (TimeUtil.isNull(avtService)) {
            LogController.logError("0", TAG, "setAVTransportURI() avtService == null");
            return;
        }
        final ControlPoint controlPointImpl = getInstance().getControlPoint();
        if (TimeUtil.isNull(controlPointImpl)) {
            LogController.logError("0", TAG, "setAVTransportURI() controlPointImpl == null");
            return;
        }
        // Replies to an attempt that has since been resent are ignored; the resend decides.
        final int attempt = retryCount;

        // The new URI is sent along with the DIDL metadata so the renderer receives both the
        // stream address and its description.
        controlPointImpl.execute(
                new SetAVTransportURI(avtService, url, metadata) {
                    @Override
                    public void success(ActionInvocation invocation) {
                        super.success(invocation);
                        // Example: if attempt 1 answers after the handler has moved retryCount to
                        // 2, attempt != retryCount, so that late reply neither plays nor cancels
                        // the resend.
                        if (attempt != retryCount) {
                            return;
                        }
                        // Cancels the pending timeout resend, so a successful attempt is not
                        // followed by a second SetAVTransportURI.
                        handler.removeMessages(RETRY_WHAT);
                        LogController.logDebug("0", TAG, "setAVTransportURI(), success, " + Thread.currentThread().getName());
                        // Playback starts only after the renderer accepts the URI. The same
                        // callback then gets play()'s result.
                        ClingManager.this.play(callback);
                    }

                    @Override
                    public void failure(ActionInvocation invocation, UpnpResponse operation, final String defaultMsg) {
                        LogController.logError("0", TAG, "setAVTransportURI() failure,  defaultMsg = " + defaultMsg + ", code = " + (operation != null ? String.valueOf(operation.getStatusCode()) : "none"));
                        // A stale failure is ignored for the same reason as a stale success, so
                        // one attempt cannot report on behalf of another.
                        if (attempt != retryCount) {
                            return;
                        }
                        // Clears the timeout resend first, so a failure and its timeout cannot
                        // both trigger a resend.
                        handler.removeMessages(RETRY_WHAT);
                        // 超过最大次数后仍然失败通知调用者
                        if (retryCount < MAX_RETRY_COUNT) {
                            // A failed first attempt resends after 100 ms instead of waiting out
                            // the 2000 ms timeout.
                            handler.sendEmptyMessageDelayed(RETRY_WHAT, 100);
                        } else {
                            // Reached on the final attempt. Example: after playNew, attempt 2
                            // fails with retryCount 2, and 2 < 2 is false, so the failure message
                            // goes to the callback.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (TimeUtil.isNotNull(callback)) {
                                        callback.fail(new Span(defaultMsg));
                                    }
                                }
                            });
                        }
                    }
                }
        );

        // Sets a timeout for this attempt. If neither success nor failure arrives within 2000 ms,
        // the handler resends.
        if (retryCount < MAX_RETRY_COUNT) {
            // Only the first attempt from playNew sets this timeout. If the second attempt gets no
            // reply, nothing reports back to the callback.
            handler.sendEmptyMessageDelayed(RETRY_WHAT, 2000);
        }
    }

    /**
     * 生成url播放所需要的didl
     * @param url
     * @param id
     * @param name
     */
    @WithTryCatchRuntime
    private String pushMediaToRender(String url, String id, String name) {
        // Builds DIDL-Lite XML that describes the url as one video item, with a MIME type chosen
        // from the url.
        final Res res;
        // The TS check runs first, so a url that PlayerUtil accepts as both TS and MP4 is labeled
        // video/mp2t.
        boolean isTs = PlayerUtil.isTsUrl(url);
        if (isTs) {
            res = new Res(
                    new MimeType("video", "mp2t"),
                    0L,
                    url
            );
        } else if (PlayerUtil.isMp4Url(url)) {
            res = new Res(
                    new MimeType("video", "mp4"),
                    0L,
                    url
            );
        } else {
            // Any url that is neither TS nor MP4 gets the wildcard type, leaving the renderer to
            // work out the format.
            res = new Res(
                    new MimeType("*", "*"),
                    0L,
                    url
            );
        }
        // Arguments in order: the item id, parent id "0", the title, the creator text, and the one
        // resource. The size given to Res is 0.
        final VideoItem videoItem = new VideoItem(
                id,
                "0",
                name,
                "unknow",
                res
        );
        // The XML string returned here is sent as the metadata argument of SetAVTransportURI.
        return DidlUtil.buildDidlXml(videoItem);
    }

    /**
     * Subscribes to AVTransport events on the selected device. The given context is handed to the
     * subscription callback.
     */
    @WithTryCatchRuntime
    public void registerAVTransport(Context context) {
        // Ending any earlier subscription first keeps at most one AVTransport subscription alive.
        unregisterAVTransport();
        ClingDevice clingDevice = ClingDeviceManager.getInstance().getSelectedDevice();
        if (getControlPoint() != null && clingDevice != null && clingDevice.getModel() != null) {
            // The service comes from the selected device's model at this moment. A later change of
            // selection does not move the subscription.
            avTransportCallback = new AVTransportSubscriptionCallback(clingDevice.getModel().findService(AV_TRANSPORT_TYPE), context);
            getControlPoint().execute(avTransportCallback);
        } else {
            LogController.logError("0", TAG, "registerAVTransport() device == null");
        }
    }

    /**
     * Same flow as registerAVTransport, but for RenderingControl events, kept in
     * renderingControlCallback.
     */
    @WithTryCatchRuntime
    public void registerRenderingControl(Context context) {
        unregisterRenderingControl();
        ClingDevice clingDevice = ClingDeviceManager.getInstance().getSelectedDevice();
        if (getControlPoint() != null && clingDevice != null && clingDevice.getModel() != null) {
            renderingControlCallback = new RenderingControlSubscriptionCallback(clingDevice.getModel().findService(RENDERING_CONTROL_TYPE), context);
            getControlPoint().execute(renderingControlCallback);
        } else {
            LogController.logError("0", TAG, "registerRenderingControl() device == null");
        }
    }

    /**
     * Ends the subscription and clears the field. A second call does nothing.
     */
    @WithTryCatchRuntime
    public void unregisterAVTransport() {
        if (TimeUtil.isNotNull(avTransportCallback)) {
            avTransportCallback.end();
            avTransportCallback = null;
        }
    }

    /**
     * Ends the RenderingControl subscription if one exists, and is safe to call when none does.
     */
    @WithTryCatchRuntime
    public void unregisterRenderingControl() {
        if (TimeUtil.isNotNull(renderingControlCallback)) {
            renderingControlCallback.end();
            renderingControlCallback = null;
        }
    }

    /**
     * The only setter for upnpService, used by the connection callbacks to store or clear the
     * service.
     */
    @WithTryCatchRuntime
    private void setUpnpService(ClingUpnpService upnpService) {
        this.upnpService = upnpService;
    }

    /**
     * Binds with BIND_AUTO_CREATE, which starts the service if needed. The result arrives later in
     * onServiceConnected.
     */
    @WithTryCatchRuntime
    private void bindService() {
        LogController.logDebug("0", TAG, "bindService() isBindService = " + isBound);
        if (context == null) {
            LogController.logError("0", TAG, "bindService() mContext == null");
            return;
        } else if (isBound) {
            LogController.logError("0", TAG, "bindService() 已经绑定过了");
            return;
        }
        Intent intent = new Intent(context, ClingUpnpService.class);
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Unbinds only when isBound is set. isBound ends false even if unbinding throws, so a later
     * bindService() can proceed.
     */
    @WithTryCatchRuntime
    private void unbindService() {
        LogController.logDebug("0", TAG, "unbindService() isBindService = " + isBound);
        if (context == null) {
            LogController.logError("0", TAG, "unbindService() mContext == null");
            return;
        }
        try {
            if (isBound) {
                this.context.unbindService(serviceConnection);
                isBound = false;
            }
        } catch (Exception e) {
            // Clearing the flag in the catch too keeps it from staying true after a failed unbind,
            // which would block rebinding.
            isBound = false;
            LogController.logError("0", TAG, "unbindService() Exception : " + e.toString());
        }
    }

    @WithTryCatchRuntime
    private void switchLogger() {
        // 保持 Cling 日志级别不变
    }

    /**
     * Toggles a java.util.logging logger between FINEST and INFO. Example: a logger with no level
     * set goes to FINEST, and a second call sets it to INFO.
     */
    public final void switchLoggingLevel(String tag) {
        Logger logger = Logger.getLogger(tag);
        Level level = logger.getLevel();
        // A null level means the logger inherits its level, and that case is treated like INFO.
        if(level == null || level.equals(Level.INFO)) {
            logger.setLevel(Level.FINEST);
            LogController.logDebug("0", TAG, "switchLogging() level = FINEST, tag = " + tag);
        } else {
            logger.setLevel(Level.INFO);
            LogController.logDebug("0", TAG, "switchLogging() level = INFO, tag = " + tag);
        }
    }


    // ---- 单例类区域

    public ClingManager() {
        // The handler is created here, so it uses the Looper of whichever thread first calls
        // getInstance(). That thread needs a Looper, and all callbacks run on it.
        handler = new MessageHandler(this);
    }

    /**
     * Holder idiom: instance is created when the holder class is first initialized, and the JVM
     * runs that initialization only once.
     */
    public static class InstanceHolder {
        public static final ClingManager instance = new ClingManager();
        public static ClingManager get() {return instance;}
    }

    /**
     * Every use in this class, the connection callbacks included, goes through this single
     * instance.
     */
    public static ClingManager getInstance() {
        return InstanceHolder.get();
    }

    // ---- 重试机制

    public static class MessageHandler extends Handler {
        /**
         * The weak reference means the handler alone does not keep the manager alive.
         * handleMessage drops messages once it clears.
         */
        public final WeakReference<ClingManager> managerRef;

        public MessageHandler(ClingManager clingManager) {
            // The no-argument Handler constructor binds to the current thread's Looper.
            super();
            managerRef = new WeakReference<>(clingManager);
        }

        /**
         * Handles only RETRY_WHAT. Other message codes pass through without effect.
         */
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            ClingManager clingManager = managerRef.get();
            if (clingManager == null) {
                return ;
            }
            // A resend needs a stored callback and a non-empty url. A playNew with a null callback
            // therefore never resends.
            if (msg.what == RETRY_WHAT && clingManager.pendingCallback != null && !TextUtils.isEmpty
                    (clingManager.currentUrl)) {
                // Incrementing before the call gives the new attempt its own number, so replies to
                // the old attempt fail the attempt check.
                clingManager.retryCount++;
                clingManager.setAVTransportURI(clingManager.currentUrl, clingManager.pendingCallback);
            }
        }
    }

    /**
     * Holds a strong reference to the manager and rebinds when run. refresh() posts it with a
     * one-second delay.
     */
    public static class RefreshRunnable implements Runnable {
        private final ClingManager manager;

        public RefreshRunnable(ClingManager manager) {
            this.manager = manager;
        }

        @Override
        public void run() {
            manager.bindService();
        }
    }

    /**
     * Bridges the Android binding to the manager. It sets isBound on the manager passed in, and
     * reads and writes the service through getInstance().
     */
    static class UpnpServiceConnection implements ServiceConnection {
        private final ClingManager manager;

        public UpnpServiceConnection(ClingManager manager) {
            this.manager = manager;
        }

        @WithTryCatchRuntime
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            LogController.logDebug("0", TAG, "onServiceConnected()");
            // Set first, so a later bindService() sees the binding even if the steps below throw.
            manager.isBound = true;
            // The cast works only when the binder is ClingUpnpService's LocalBinder, which holds
            // for a binding inside the same process.
            ClingUpnpService.LocalBinder binder = (ClingUpnpService.LocalBinder) service;
            // Must come before getRegistry(), which returns null until upnpService is set.
            getInstance().setUpnpService(binder.getService());

            // The listener is added before the snapshot, so devices that appear after this point
            // arrive through the listener.
            getInstance().getRegistry().addListener(manager.browseRegistryListener);
            // Devices already known to the registry are added directly, so they show up without
            // waiting for the search.
            Collection<Device> devices = getInstance().getRegistry().getDevices(MEDIA_RENDERER_TYPE);
            if (devices != null && devices.size() > 0) {
                for (Device device : devices) {
                    LogController.logDebug("0", TAG, "onServiceConnected() device = " + device.getDetails().getFriendlyName());
                    ClingDeviceManager.getInstance().addDevice(new ClingDevice(device));
                }
            }
            // A search started after the listener is in place lets new answers reach the device
            // list.
            getInstance().search();
        }

        @WithTryCatchRuntime
        @Override
        public void onServiceDisconnected(ComponentName className) {
            // Clears the flag and the service. After this, getControlPoint() returns null and
            // every control method returns early until a new connection.
            LogController.logDebug("0", TAG, "onServiceDisconnected()");
            manager.isBound = false;
            getInstance().setUpnpService(null);
        }

    }
}
