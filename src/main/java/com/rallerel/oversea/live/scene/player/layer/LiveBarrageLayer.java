/*
 * Overlays a full-size danmaku view on the player container and feeds it chat messages. initView
 * inflates the layout and builds the controller, onChanged routes live messages by action, and
 * release removes the storage observer and destroys the controller. Danmaku visibility is
 * recomputed on configuration changes and whenever the "key_is_shutdm" storage value changes. Each
 * time it is computed from the stored flags, not from the value delivered.
 */
package com.rallerel.oversea.live.scene.player.layer;

import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rallerel.oversea.live.scene.barrage.danmaku.ChatDanmakuController;
import com.rallerel.oversea.live.scene.bean.LiveChatDataEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.moonbox.Observer2;

import player.message.LiveMessage;
import res.R;
import live.scene.storage.LiveStorage;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * @desc : 弹幕
 */
public class LiveBarrageLayer extends LiveLayer {
    /**
     * Null before initView and after release; every use checks for null, so messages and
     * configuration changes arriving in those windows are ignored.
     */
    public ChatDanmakuController danmakuController;
    public ConstraintLayout rootView;//rootview

    public LiveBarrageLayer() {
    }


    @Override
    public void initView() {
        // Inflated without attaching, so the MATCH_PARENT params passed to addView below decide
        // its size.
        rootView = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.view_live_barrage, container, false);
        DanmakuView danmakuView = rootView.findViewById(R.id.v_danmu);
        // The observer is registered before the controller
        // exists, so an early callback finds it null and does nothing.
        container.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        //数据监听
        LiveStorage.observe("key_is_shutdm", fullscreenObserver);
        //弹幕初始化
        danmakuController = new ChatDanmakuController(context, danmakuView);
    }

    @Override
    public String observerType() {
        return "type_layer_live_barrage";
    }

    @Override
    public void release() {
        // The key and observer must match the pair registered in initView for this removal to take
        // effect.
        LiveStorage.removeObserver("key_is_shutdm", fullscreenObserver);
        if (danmakuController != null) {
            danmakuController.destroy();
            danmakuController = null;
        }
    }

    @Override
    public void onScreenOrientationChange(int screenOrientation) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Danmaku shows only in landscape with both the shut-danmaku and DLNA flags false. For
        // example, landscape with "key_is_dlna" true hides it, and any portrait configuration
        // hides it whatever the flags say.
        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (danmakuController != null) {
            danmakuController.onDanmakuStateChanged(isLandscape);
            danmakuController.setDanmakuVisible(isLandscape
                            && !LiveStorage.getFlag("key_is_shutdm")
                            && !LiveStorage.getFlag("key_is_dlna"));
        }
    }

    /**
     * Registered on "key_is_shutdm", yet it ignores the delivered value and reads all three flags
     * from storage. Visibility needs "key_is_fullscreen" true and the other two flags false.
     */
    public Observer2<Boolean> fullscreenObserver = new Observer2<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean fullscreenMode) {
            if (danmakuController != null) {
                danmakuController.setDanmakuVisible(LiveStorage.getFlag("key_is_fullscreen")
                                && !LiveStorage.getFlag("key_is_shutdm")
                                && !LiveStorage.getFlag("key_is_dlna"));
            }
        }
    };

    @WithTryCatchRuntime
    @Override
    public void onChanged(final LiveMessage liveMessage) {
        if (liveMessage == null) {
            return;
        }
        String messageKey = liveMessage.mAction;
        // Actions not listed here fall through and are ignored.
        switch (messageKey) {
            // 如果是直播就添加新消息
            case "add_new_msg":
                if (danmakuController != null) {
                    // mObjectValue must be a LiveChatDataEntity or null; any other type throws
                    // ClassCastException at this cast.
                    danmakuController.add((LiveChatDataEntity) liveMessage.mObjectValue);
                }
                break;
            case "live_release_source":
                release();
                break;
            case "live_switch_camera":
                if (null != danmakuController) {
                    danmakuController.pauseDanmaku();
                }
                break;

            case "dlna_start":
                if (null != rootView) {
                    // DLNA start hides the whole barrage layer rather than only pausing danmaku,
                    // and "dlna_stop" makes it visible again.
                    rootView.setVisibility(View.GONE);
                }
                break;

            case "dlna_stop":
                if (null != rootView) {
                    rootView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }


}
