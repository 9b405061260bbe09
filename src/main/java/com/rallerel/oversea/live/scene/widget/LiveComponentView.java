/*
 * Shows up to two clickable component icons in a live scene, driven by chat messages whose JSON
 * content is parsed into ChildMqttEntity. addComponent is the entry point: it records allowShow,
 * restarts a 10-second expiry in ComponentHandler, parses the content and passes only new or
 * changed entities to handleComponentEntity. In full screen, handleComponentEntity posts show or
 * hide web beacons, updates componentEntities and calls fillingComponent to redraw that slot's
 * icon. The handler's message codes double as slot keys and as entity.type values, and its
 * messages clear a slot when they fire. A LiveSourceEntity observed from LiveStorage, from
 * construction until detach, supplies the camera and activity ids used in reports.
 */
package com.rallerel.oversea.live.scene.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.nightmode.view.SkinnableLinearLayout;
import com.rallerel.oversea.live.scene.bean.ChildMqttEntity;
import com.rallerel.oversea.live.scene.bean.LiveChatDataEntity;
import com.rallerel.oversea.live.scene.bean.LiveSourceEntity;
import com.rallerel.oversea.report.data.cv.lob.LiveCvLob;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconDispatcher;
import com.cyvenor.mgfp.moonbox.Observer2;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import app.scene.aspect.ChildMqttCache;
import json.JsonUtils;
import app.util7.Logger2;
import player.message.LiveMessage;
import report.LiveReporter;
import app.live.report.LiveCvReporter;
import resources.R;
import live.scene.storage.LiveStorage;

/**
 * 组件显示
 */
public class LiveComponentView extends SkinnableLinearLayout implements View.OnClickListener {
    public static final String TAG = "LiveComponentView";
    /**
     * Storage key for the current LiveSourceEntity; observe and removeObserver must use the same
     * key for the observer to be unregistered.
     */
    private static final String KEY_SOURCE = "key_source";
    /**
     * Beacon names posted on the LiveMessage dispatcher to open the web page, close it and hide
     * the player controls.
     */
    private static final String MSG_SHOW_WEB = "msg_show_web";
    private static final String MSG_HIDE_WEB = "msg_hide_web";
    private static final String MSG_HIDE_CONTROL = "hide_control";
    public ImageView firstIcon;
    /**
     * Keeps sourceEntity current; it is registered in initView and removed in
     * onDetachedFromWindow.
     */
    public Observer2<LiveSourceEntity> sourceObserver = new Observer2<LiveSourceEntity>() {
        @Override
        public void onChanged(LiveSourceEntity sourceEntity) {
            LiveComponentView.this.sourceEntity = sourceEntity;
        }
    };
    public ImageView secondIcon;
    @Nullable
    public LiveSourceEntity sourceEntity;
    /**
     * Maps a slot code (FIRST_COMPONENT_WHAT or SECOND_COMPONENT_WHAT) to the last accepted
     * entity; it stays null until the first content parses to a non-null entity.
     */
    public Map<Integer, ChildMqttEntity> componentEntities;
    public ComponentHandler messageHandler;
    /**
     * Defaults to false, so setVisibility yields GONE until addComponent is called with true.
     */
    public boolean allowShow;
    /**
     * Gate for handleComponentEntity; while false, parsed entities are dropped without being
     * stored.
     */
    public boolean fullScreen;

    public LiveComponentView(Context context) {
        this(context, null);
    }

    public LiveComponentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView must run before setListeners, because the icons it calls setOnClickListener on are
     * only found during inflation.
     */
    public LiveComponentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        setListeners();
        messageHandler = new ComponentHandler(this);
    }

    private void setListeners() {
        firstIcon.setOnClickListener(this);
        secondIcon.setOnClickListener(this);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_component_view, this);
        firstIcon = findViewById(R.id.iv_component_first);
        secondIcon = findViewById(R.id.iv_component_second);
        LiveStorage.observe(KEY_SOURCE, sourceObserver);
    }

    @WithTryCatchRuntime
    public void addComponent(@Nullable LiveChatDataEntity entity, boolean allowShow) throws Throwable {
        // Stored before setVisibility so that the override below already sees false and forces
        // GONE.
        this.allowShow = allowShow;
        if (!allowShow) {
            setVisibility(View.GONE);
            return;
        }
        if (entity == null) return;
        String content = entity.content;
        // Empty content clears the slot and hides its icon without restarting the expiry timer.
        if (TextUtils.isEmpty(content)) {
            removeComponent(entity.type);
            return;
        }
        // The timer restarts before parsing, so even content that fails to parse extends the slot
        // by another 10 s; types other than the two slot codes get no timer.
        messageHandler.scheduleHide(entity.type);
        ChildMqttEntity mqttEntity = JsonUtils.fromJson(content, ChildMqttEntity.class);
        if (mqttEntity == null) return;
        if (componentEntities == null) {
            componentEntities = new HashMap<>();
            handleComponentEntity(entity, mqttEntity);
        } else {
            if (componentEntities.containsKey(entity.type)) {
                ChildMqttEntity oldEntity = componentEntities.get(entity.type);
                // Re-handles only when id, h5 or auto_jump differ; an identical repeat just
                // extends the timer. For example, the same id and h5 with auto_jump changed from
                // auto-jump to take-up is handled again and closes the page.
                if (oldEntity == null || !TextUtils.equals(mqttEntity.id, oldEntity.id) ||
                        !TextUtils.equals(mqttEntity.h5, oldEntity.h5) ||
                        !TextUtils.equals(mqttEntity.auto_jump, oldEntity.auto_jump)) {
                    Logger2.debug(TAG, "auto_jump:" + mqttEntity.auto_jump + "  id:" + mqttEntity.id + "  h5:" + mqttEntity.h5);
                    handleComponentEntity(entity, mqttEntity);
                }
            } else {
                handleComponentEntity(entity, mqttEntity);
            }
        }
    }

    public final void handleComponentEntity(LiveChatDataEntity entity, ChildMqttEntity mqttEntity) throws Throwable {
        // A message ignored here leaves no map entry, so the same message arriving in full screen
        // later is treated as new.
        if (!fullScreen) return;
        int screenType;
        // Read before setCurrent, so a repeated auto-jump for the entity already in ChildMqttCache
        // does not reopen the page but still stores the entity and redraws the icon.
        boolean trueNow = ChildMqttCache.isSameAsCurrent(mqttEntity);
        screenType = resolveJumpType(mqttEntity);
        // Auto-jump is checked first, then close, then take-up; an entity matching none of them
        // changes nothing.
        if (mqttEntity.isAutoJump()) {
            if (!trueNow) {
                ChildMqttCache.setCurrent(mqttEntity);
                showWeb(mqttEntity.h5, mqttEntity.id, screenType);
            }
            componentEntities.put(entity.type, mqttEntity);
            fillingComponent(entity.type);
        } else if (mqttEntity.isClose()) {
            hideWeb(mqttEntity.id);
            removeComponent(entity.type);
        } else if (mqttEntity.isTakeUp()) {
            hideWeb(mqttEntity.id);
            componentEntities.put(entity.type, mqttEntity);
            fillingComponent(entity.type);
        }
    }

    /**
     * Maps jump_type "3" to 1, "2" to 2 and "1" to 3; null or any other value keeps the default 2.
     * For example, jump_type "1" gives screen type 3.
     */
    public final int resolveJumpType(ChildMqttEntity mqttEntity) {
        int screenType = 2;
        if (mqttEntity == null) return screenType;
        if (TextUtils.equals(mqttEntity.jump_type, "3")) {
            screenType = 1;
        } else if (TextUtils.equals(mqttEntity.jump_type, "2")) {
            screenType = 2;
        } else if (TextUtils.equals(mqttEntity.jump_type, "1")) {
            screenType = 3;
        }
        return screenType;
    }

    public final void removeComponent(int type) {
        // Works while the map is still null; the redraw then finds no entry and hides the icon.
        if (componentEntities != null) componentEntities.remove(type);
        fillingComponent(type);
    }

    @WithTryCatchRuntime
    @Override
    public void onClick(View v) {
        // rethrow lets a Throwable from onComponentClicked leave onClick without being declared,
        // and the same object is thrown.
        try {
            if (v.getId() == R.id.iv_component_first) {
                onComponentClicked(ComponentHandler.FIRST_COMPONENT_WHAT);
            } else if (v.getId() == R.id.iv_component_second) {
                onComponentClicked(ComponentHandler.SECOND_COMPONENT_WHAT);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The observer is registered only in initView, so it is not registered again if the view
        // is attached again.
        if (sourceObserver != null) LiveStorage.removeObserver(KEY_SOURCE, sourceObserver);
    }

    /**
     * 刷新对应位置的组件图标
     */
    @WithTryCatchRuntime
    private void fillingComponent(int type) {
        // A type other than the two slot codes gives a null view, and bindComponentIcon returns
        // without doing anything.
        bindComponentIcon(getComponentView(type), type);
    }

    /**
     * 设置相关的icon
     */
    private void bindComponentIcon(ImageView icon, int type) {
        if (icon == null) return;
        // The icon is shown only when the slot holds an entity with a non-empty icon_url;
        // otherwise it is hidden.
        if (componentEntities != null && componentEntities.containsKey(type)
                && componentEntities.get(type) != null
                && !TextUtils.isEmpty(componentEntities.get(type).icon_url)) {

            ImageRequestOptions options = ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS).build();
            ImageLoader.load(icon, componentEntities.get(type).icon_url, options, null);
            icon.setVisibility(View.VISIBLE);
            // An exposure is reported on every redraw that shows an icon, but only when the source
            // is known and the view itself is visible.
            if (sourceEntity != null && getVisibility() == View.VISIBLE) {
                LiveCvLob lob = new LiveCvLob();
                lob.cameraid = sourceEntity.cameraId;
                lob.roomid = sourceEntity.activityId;
                lob.activityid = componentEntities.get(type).id;
                LiveCvReporter.reportCvLob("c_liveractcomppop", "live_sceneLive", lob);
            }
        } else {
            icon.setVisibility(View.GONE);
        }
    }

    public final ImageView getComponentView(int type) {
        if (type == ComponentHandler.SECOND_COMPONENT_WHAT) {
            return secondIcon;
        } else if (type == ComponentHandler.FIRST_COMPONENT_WHAT) {
            return firstIcon;
        }
        return null;
    }

    public final void onComponentClicked(int type) throws Throwable {
        // A click reports the slot entity's id, then opens its h5 page using the same jump-type
        // mapping as auto-jump; it does nothing if the slot has no entry.
        ChildMqttEntity mqttEntity = componentEntities.get(type);
        if (mqttEntity != null && sourceEntity != null) {
            LiveReporter.reportComponentClick(sourceEntity.cameraId, sourceEntity.activityId, mqttEntity.id);
        }
        if (mqttEntity != null) {
            showWeb(mqttEntity.h5, mqttEntity.id, resolveJumpType(mqttEntity));
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(allowShow ? visibility : GONE);
    }

    public static class ComponentHandler extends Handler {
        /**
         * 10 * 1000 = 10 000 ms before an idle slot is cleared.
         */
        public static final int DELAY_MS = 10 * 1000;
        public static final int FIRST_COMPONENT_WHAT = 10001;
        public static final int SECOND_COMPONENT_WHAT = 10002;
        /**
         * Weak reference, so pending delayed messages do not keep the view alive; handleMessage
         * drops messages once the view has been collected.
         */
        public WeakReference<LiveComponentView> viewRef;

        public ComponentHandler(LiveComponentView componentView) {
            viewRef = new WeakReference<>(componentView);
        }

        public void cancelMessages() {
            // A null token removes every pending message and callback on this handler.
            removeCallbacksAndMessages(null);
        }

        /**
         * Immediate messages run the same path as expiry, so both slots are cleared and their
         * icons hidden right away.
         */
        public void requestAllComponents() {
            sendEmptyMessage(FIRST_COMPONENT_WHAT);
            sendEmptyMessage(SECOND_COMPONENT_WHAT);
        }

        public void scheduleHide(int type) {
            switch (type) {
                case FIRST_COMPONENT_WHAT:
                    // Removing the pending message first leaves at most one expiry per slot,
                    // counted from the latest message.
                    removeMessages(FIRST_COMPONENT_WHAT);
                    delayHide(FIRST_COMPONENT_WHAT, DELAY_MS);
                    break;
                case SECOND_COMPONENT_WHAT:
                    removeMessages(SECOND_COMPONENT_WHAT);
                    delayHide(SECOND_COMPONENT_WHAT, DELAY_MS);
                    break;
            }
        }

        private void delayHide(int what, long delayMs) {
            sendEmptyMessageDelayed(what, delayMs);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (viewRef == null) return;
            LiveComponentView componentView = viewRef.get();
            if (componentView == null) return;
            switch (msg.what) {
                case FIRST_COMPONENT_WHAT:
                    // Expiry also hides the player controls before clearing the slot and redrawing
                    // its icon.
                    BeaconDispatcher.get(LiveMessage.class).post(BeaconBuilder.create(LiveMessage.class, MSG_HIDE_CONTROL).build());
                    if (componentView.componentEntities != null)
                        componentView.componentEntities.remove(FIRST_COMPONENT_WHAT);
                    componentView.fillingComponent(FIRST_COMPONENT_WHAT);
                    break;
                case SECOND_COMPONENT_WHAT:
                    BeaconDispatcher.get(LiveMessage.class).post(BeaconBuilder.create(LiveMessage.class, MSG_HIDE_CONTROL).build());
                    if (componentView.componentEntities != null)
                        componentView.componentEntities.remove(SECOND_COMPONENT_WHAT);
                    componentView.fillingComponent(SECOND_COMPONENT_WHAT);
                    break;
            }
        }
    }

    /**
     * 全屏切换
     */
    public void setFullScreen(boolean isFull) {
        fullScreen = isFull;
    }

    /**
     * 取消待处理的消息并清空缓存
     */
    public void clearComponents() {
        // Cancels pending expiries and resets the current entity in ChildMqttCache, so the next
        // auto-jump opens its page even if it repeats the last one.
        if (messageHandler != null) messageHandler.cancelMessages();
        ChildMqttCache.clear();
    }

    /**
     * 相机切换
     */
    @WithTryCatchRuntime
    public void switchCamera() throws Throwable {
        // After the reset, both slots are cleared immediately, but only if some entity has ever
        // been parsed.
        clearComponents();
        if (messageHandler != null && componentEntities != null) {
            messageHandler.requestAllComponents();
        }
    }

    //显示H5
    @WithTryCatchRuntime
    private void showWeb(String url, String id, int screenType) throws Throwable {
        // Does nothing if either the url or the id is empty; otherwise it posts the show-web
        // beacon with the url, id and screen type, then hides the controls.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(id)) return;
        LiveMessage msgShowWeb = BeaconBuilder.newBuilder(LiveMessage.class, MSG_SHOW_WEB)
                .withStringArray(new String[]{url, id})
                .withInt(screenType)
                .build();
        BeaconDispatcher.get(LiveMessage.class).post(msgShowWeb);
        BeaconDispatcher.get(LiveMessage.class).post(BeaconBuilder.create(LiveMessage.class, MSG_HIDE_CONTROL).build());
    }

    //隐藏H5
    @WithTryCatchRuntime
    private void hideWeb(String id) throws Throwable {
        // Does nothing for an empty id; the page to close is identified only by its id.
        if (TextUtils.isEmpty(id)) return;
        LiveMessage msgHideWeb = BeaconBuilder.newBuilder(LiveMessage.class, MSG_HIDE_WEB)
                .withString(id)
                .build();

        BeaconDispatcher.get(LiveMessage.class).post(msgHideWeb);
    }

    // 不经声明地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of erasure the cast to T is never checked, so the checked Throwable is thrown
        // unchanged; the RuntimeException return type lets callers write "throw rethrow(x)".
        throw (T) thrown;
    }
}
