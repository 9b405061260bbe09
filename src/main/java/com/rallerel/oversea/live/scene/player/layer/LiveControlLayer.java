/*
 * Puts a full-size operation view over the player container and drives it from live messages.
 * initView inflates it with the input view hidden, onChanged maps each action to one
 * operation-view call, and release cleans it.
 */
package com.rallerel.oversea.live.scene.player.layer;

import android.view.LayoutInflater;
import android.view.View;

import com.rallerel.oversea.live.scene.bean.LiveChatDataEntity;
import com.rallerel.oversea.live.scene.utils.ViewUtils;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import player.message.LiveMessage;
import res.R;
import live.scene.storage.LiveStorage;

/**
 * @desc : 操作层
 */
public class LiveControlLayer extends LiveLayer {

    /**
     * Assigned only in initView and never reset, so it stays non-null after release and later
     * messages still reach it.
     */
    public LiveOperationView operationView;

    public LiveControlLayer() {

    }


    @Override
    public void initView() {
        operationView = (LiveOperationView) LayoutInflater.from(context)
                .inflate(R.layout.live_nav_operation_view, container, false);
        operationView.showInputView(false);
        ViewUtils.addFullView(container, operationView);
    }

    @Override
    public String observerType() {
        return "type_layer_live_control";
    }

    @Override
    public void release() {
        if (operationView != null) {
            operationView.cleanView();
        }
    }

    @Override
    public void onScreenOrientationChange(int screenOrientation) {

    }

    @WithTryCatchRuntime
    @Override
    public void onChanged(LiveMessage msg) {
        if (msg == null) {
            return;
        }
        String messageKey = msg.mAction;
        switch (messageKey) {
            // "show_control" and "hide_control" set auto-hide directly, true and false
            // respectively, without looking at the try-look-end flag.
            case "show_control":
                if (operationView != null) {
                    operationView.setAutoHide(true);
                }
                break;
            case "hide_control":
                if (operationView != null) {
                    operationView.setAutoHide(false);
                }
                break;
            case "auto_change_status":
                // Toggles auto-hide from the current visibility: a GONE view gets true, any other
                // state false. While the try-look-end flag is set, the message is ignored.
                if (operationView != null && !LiveStorage.getFlag("key_is_trylook_end")) {
                    operationView.setAutoHide(operationView.getVisibility() == View.GONE);
                }
                break;
            case "msg_trylook_end":
                if (operationView != null) {
                    operationView.handleTryLookEnd();
                }
                break;
            case "change_play_state":
                if (operationView != null) {
                    operationView.setPlaying(msg.mBooleanValue);
                }
                break;
            case "live_switch_camera":
                if (operationView != null) {
                    operationView.switchCamera();
                }
                break;
            case "refresh_component":
                if (operationView != null) {
                    // mObjectValue must be a LiveChatDataEntity or null, or the cast throws
                    // ClassCastException; mBooleanValue is passed alongside it.
                    operationView.updateComponent((LiveChatDataEntity) msg.mObjectValue, msg.mBooleanValue);
                }
                break;
            case "show_def_name":
                if (operationView != null) {
                    operationView.setTvDefinition(msg.mStringValue);
                }
                break;
            case "live_set_input_text":
                // The instanceof check silently drops null and non-String payloads instead of
                // casting them.
                if (msg.mObjectValue instanceof String) {
                    if (operationView != null) {
                        operationView.setInputText((String) msg.mObjectValue);
                    }
                }
                break;
            case "live_release_source":
                release();
                break;
            case "dlna_start":
                if (operationView != null) {
                    // DLNA start and stop toggle setLocked, so the view stays locked between the
                    // two messages.
                    operationView.setLocked(true);
                }
                break;
            case "dlna_stop":
                if (operationView != null) {
                    operationView.setLocked(false);
                }
                break;
        }
    }


}
