/*
 * Hosts a video area made of stacked layers inside one ScreenOrientationContainer and routes
 * messages between those layers and a host callback. Layers are registered by name with addLayer,
 * each getting its own full-size frame, and later find each other by that name through
 * dispatchMsg. Activity lifecycle calls are forwarded to registered listeners and then to the
 * container, and onDestroy ends by detaching every layer. Orientation changes reported by the
 * container fan out to the host callback and to all layers. The window state is a static field
 * shared by every instance.
 */
package com.rallerel.player.center;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.player.interfaces.ILayer;
import com.rallerel.player.interfaces.PlayCenter;
import com.rallerel.player.msg.MsgEntity;
import com.rallerel.player.player.PlayerLayer;
import com.rallerel.player.widget.ScreenOrientationContainer;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

public class PlayerCenter implements PlayCenter, ScreenOrientationContainer.OrientationChangeListener {

    public ScreenOrientationContainer screenContainer;
    private Activity activity;
    /**
     * Maps each layer's source name to the layer; a second addLayer with the same name replaces
     * the first entry, so the earlier layer stops receiving routed messages and is not detached by
     * release.
     */
    private HashMap<String, ILayer> layerMap = new HashMap<String, ILayer>();
    /**
     * Reverse lookup from layer to its name, used as the sender name in dispatchMsg; weak keys let
     * entries vanish once a layer is no longer referenced elsewhere.
     */
    private WeakHashMap<ILayer, String> layerNames = new WeakHashMap<ILayer, String>();
    private CenterCallback msgCallback;
    private ArrayList<LifecycleListener> lifecycleListeners = new ArrayList<>();
    private View.OnTouchListener touchListener;
    private List<FrameLayout> layerViews = new ArrayList<>();
    /**
     * 窗口状态，取值见 PlayerState
     */
    public static int state = 0;

    public static class PlayerState {
        public static final int STATE_NORMAL = 0;
        public static final int STATE_SMALL = 1;
        public static final int STATE_FULL = 2;
        public static final int STATE_BOTH = 3;
    }

    /**
     * Host-side receiver for messages addressed to "main" or broadcast, and for orientation
     * changes.
     */
    public interface CenterCallback {
        void handMsg(MsgEntity msgEntity, MsgResponseCallback callback);

        void orientationChange(boolean small);
    }

    public PlayerCenter(Activity activity, FrameLayout rootFrameLayout, boolean isVideo) {
        this.activity = activity;
        ScreenOrientationContainer tempContainer = new ScreenOrientationContainer(activity, isVideo, false);
        // Sizes the container to a 16:9 box from the screen width, e.g. a 1080 px wide screen
        // gives 1080 * 9 / 16 = 607 px after integer division.
        rootFrameLayout.addView(tempContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenWidth((Context) activity) * 9 / 16));
        tempContainer.setOrientationChangeListener(this);
        tempContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (touchListener != null) {
                    return touchListener.onTouch(v, event);
                }
                // With no listener set the event is not consumed, so normal touch handling
                // continues.
                return false;
            }
        });
        screenContainer = tempContainer;
    }

    @WithTryCatchRuntime
    public void addLayer(ILayer layer, String source) {
        // The name is recorded before attach so the layer can already be resolved as a sender if
        // it dispatches messages while attaching.
        layerNames.put(layer, source);
        FrameLayout tempFrame = new FrameLayout(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Each layer gets its own frame stacked in the container, so later layers draw above
        // earlier ones.
        screenContainer.addView(tempFrame, params);
        layer.attach(this, tempFrame);
        layerMap.put(source, layer);
        layerViews.add(tempFrame);

    }

    @WithTryCatchRuntime
    public void dispatchMsgFromOutSide(MsgEntity msgEntity, String dest, MsgResponseCallback callback) {
        // A named destination receives the message with its callback, sent as "main"; an empty
        // destination broadcasts to every layer and then the host, with no callback in either
        // case.
        if (!TextUtils.isEmpty(dest)) {
            ILayer target = layerMap.get(dest);
            if (target != null) {
                target.handleMsg("main", msgEntity, callback);
            }
        } else {
            for (ILayer layer : layerMap.values()) {
                layer.handleMsg("main", msgEntity, null);
            }
            handleMsg(msgEntity, null);
        }
    }

    public void setMsgCallback(CenterCallback msgCallback) {
        this.msgCallback = msgCallback;
    }

    @WithTryCatchRuntime
    public void onCreate() {
        for (LifecycleListener listener : lifecycleListeners) {
            listener.onCreate();
        }
    }

    @WithTryCatchRuntime
    public void onStart() {
        for (LifecycleListener listener : lifecycleListeners) {
            listener.onStart();
        }
    }

    @WithTryCatchRuntime
    public void onResume() {
        for (LifecycleListener listener : lifecycleListeners) {
            listener.onResume();
        }
        if (screenContainer != null) {
            screenContainer.resume();
        }
    }

    @WithTryCatchRuntime
    public void onPause() {
        for (LifecycleListener listener : lifecycleListeners) {
            listener.onPause();
        }
        if (screenContainer != null) {
            screenContainer.pause();
        }
    }

    @WithTryCatchRuntime
    public void onStop() {
        for (LifecycleListener listener : lifecycleListeners) {
            listener.onStop();
        }
        if (screenContainer != null) {
            screenContainer.stop();
        }
    }

    @WithTryCatchRuntime
    public void onDestroy() {
        for (LifecycleListener listener : lifecycleListeners) {
            listener.onDestroy();
        }
        if (screenContainer != null) {
            screenContainer.destroy();
        }
        // Runs last so listeners and the container see onDestroy while layers are still attached.
        release();
    }

    @WithTryCatchRuntime
    public void onSaveInstanceState(Bundle outState) {
        for (LifecycleListener listener : lifecycleListeners) {
            listener.onSaveInstanceState(outState);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void dispatchMsg(@NonNull ILayer layer, MsgEntity msg, String dest, MsgResponseCallback callback) {
        if (msg == null) {
            return;
        }
        // Resolves the sender's registered name; a layer never added yields null here.
        String fromKey = layerNames.get(layer);
        if (!TextUtils.isEmpty(dest)) {
            // "main" addresses the host callback rather than a layer, so no layer should be
            // registered under that name.
            if (dest.equals("main")) {
                handleMsg(msg, callback);
            } else {
                ILayer target = layerMap.get(dest);
                if (target != null) {
                    target.handleMsg(fromKey, msg, callback);
                }
            }
        } else {
            // The broadcast also reaches the sending layer itself, since it is among the
            // registered values.
            for (ILayer other : layerMap.values()) {
                other.handleMsg(fromKey, msg, null);
            }
            handleMsg(msg, null);
        }
    }

    @WithTryCatchRuntime
    private void release() {
        // After these clears, dispatch and lookups find no layers and lifecycle calls reach no
        // listeners.
        for (ILayer layer : layerMap.values()) {
            layer.detach();
        }
        layerMap.clear();
        lifecycleListeners.clear();
        layerNames.clear();
    }

    @Override
    @WithTryCatchRuntime
    public void handleMsg(MsgEntity msgEntity, MsgResponseCallback callback) {
        if (msgCallback != null) {
            msgCallback.handMsg(msgEntity, callback);
        }
    }

    @Override
    public Activity provideContext() {
        return activity;
    }

    @Override
    public void changeFullScreen() {
        screenContainer.changeFullScreenState();
    }

    @Override
    public void finishActivity() {
        if (activity != null) {
            activity.finish();
        }
        if (msgCallback != null) {
            // The host is told after finish has been requested, with no response callback.
            msgCallback.handMsg(new MsgEntity("activity_finish"), null);
        }
    }

    @Override
    public void addLifecycleListener(LifecycleListener listener) {
        lifecycleListeners.add(listener);
    }

    @Override
    public void setTouchListener(View.OnTouchListener listener) {
        this.touchListener = listener;
    }

    @WithTryCatchRuntime
    public void startPlay(String videoId, String clipId, String plId, int dataType,
                          int playMillis, int keepPlay) {
        // Fields are filled from the arguments exactly as mapped here, then delivered only to the
        // layer registered as "player"; if none exists the request is silently dropped.
        PlayerLayer.StartPlayParams params = new PlayerLayer.StartPlayParams();
        params.url = videoId;
        params.videoId = clipId;
        params.sourceId = plId;
        params.startPosition = dataType;
        params.flags = keepPlay;
        params.channel = playMillis;
        MsgEntity msgEntity = new MsgEntity("start", "player");
        msgEntity.data = params;
        directSendMsg("player", msgEntity);
    }

    @WithTryCatchRuntime
    private void directSendMsg(String name, MsgEntity msgEntity) {
        ILayer target = layerMap.get(name);
        if (target != null) {
            target.handleMsg("main", msgEntity, null);
        }
    }

    /**
     * True for STATE_NORMAL or STATE_SMALL; STATE_BOTH counts as both small and full in the two
     * helpers below.
     */
    public static boolean isStateZeroOrOne(){
        if (state == 0||state==1){
            return true;
        }
        return false;
    }

    public static boolean isStateOneOrThree(){
        if (state == 1||state==3){
            return true;
        }
        return false;
    }

    public static boolean isStateTwoOrThree(){
        if (state == 2||state==3){
            return true;
        }
        return false;
    }
    @Override
    @WithTryCatchRuntime
    public void onScreenOrientationChange(int angle) {
        if (msgCallback != null) {
            // Only 90 or 270 degrees report true, e.g. 90 gives true and 0 or 180 give false;
            // layers then receive the raw angle.
            msgCallback.orientationChange(angle == 90 || angle == 270);
        }
        for (ILayer layer : layerMap.values()) {
            layer.onOrientationChange(angle);
        }
    }

    public void adjustLayoutHeight() {
        if (screenContainer != null) {
            // Waits for a layout pass so the measured width is known before setting the height.
            screenContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first because setLayoutParams triggers another
                    // layout, which would otherwise call it again; e.g. a measured width of 720
                    // gives a height of 405.
                    screenContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    ViewGroup.LayoutParams params = screenContainer.getLayoutParams();
                    params.height = screenContainer.getMeasuredWidth() * 9 / 16;
                    screenContainer.setLayoutParams(params);
                }
            });
        }

    }

}
