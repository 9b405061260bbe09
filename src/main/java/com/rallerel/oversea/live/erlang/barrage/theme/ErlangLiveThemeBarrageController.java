/*
 * Holds the on/off state, theme id and direction of a themed barrage and pushes them to registered
 * ErlangCyveRaDraw listeners. State changes enter through updateCyveRaState, which resolves the
 * theme's ListImage from the latest config, calls onStateChanged and then update on each draw, and
 * arms a ten-second close unless another open update arrives. Config updates replace the lookup
 * source and refresh draws only when the current theme id resolves to an image. Each annotated
 * method delegates to a matching Body method.
 */
package com.rallerel.oversea.live.erlang.barrage.theme;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.rallerel.oversea.live.erlang.inter.ErlangCyveRaDraw;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangCyveRaConfigBean;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ErlangLiveThemeBarrageController {

    /**
     * Inner and not static, so handleMessage reads the enclosing controller's current direction;
     * it uses the no-argument Handler constructor, so the controller must be created on a thread
     * with a Looper.
     */
    public class TimeoutHandler extends Handler {
        public static final int MSG_TIMEOUT = 1; // 超时消息的标识
        public static final long TIMEOUT_DELAY_MS = 10 * 1000; // 超时时间：10秒（10000毫秒）

        public WeakReference<ErlangLiveThemeBarrageController> controllerRef;

        public TimeoutHandler(ErlangLiveThemeBarrageController controller) {
            this.controllerRef = new WeakReference<>(controller);
        }

        // 重置超时计时器
        public void reset() {
            removeCallbacksAndMessages(null);
            // Clearing first keeps one timeout pending: opening at 0 s and again at 6 s leaves a
            // single close due at 16 s.
            sendEmptyMessageDelayed(MSG_TIMEOUT, TIMEOUT_DELAY_MS);
        }

        @Override
        public void handleMessage(@NonNull Message msg){
            super.handleMessage(msg);
            if (msg.what == MSG_TIMEOUT) {
                // 超时处理逻辑
                if (controllerRef != null && controllerRef.get() != null) {
                    // A null id never matches the early return in updateCyveRaStateBody, so draws
                    // are always told the theme closed.
                    controllerRef.get().updateCyveRaState(false, direction, null);
                }
            }
        }
    }

    public boolean isOpen;
    public String themeId;
    public int direction;
    public ErlangCyveRaConfigBean.DataBean.ListImage listImage;
    public ErlangCyveRaConfigBean configBean;
    public List<ErlangCyveRaDraw> drawList;
    public TimeoutHandler handler = new TimeoutHandler(this);

    public boolean isEnabled() {
        // Direction 2 counts as enabled without a resolved image; any other direction also needs
        // listImage.
        if (direction != 2 && listImage == null) {
            return false;
        }
        return isOpen;
    }

    public void addDrawBody(ErlangCyveRaDraw cyveRaDraw) {
        if (drawList == null) {
            drawList = new ArrayList<>();
        }
        // Duplicates are not stored twice, but the draw is still updated below.
        if (!drawList.contains(cyveRaDraw)) {
            drawList.add(cyveRaDraw);
        }
        notifyView(cyveRaDraw);
    }

    public final void notifyDraws(){
        if (drawList != null) {
            for (ErlangCyveRaDraw draws : drawList) {
                draws.onStateChanged(isOpen, direction);
            }
        }
    }

    public final void clearTheme() {
        isOpen = false;
        themeId = null;
    }

    public void destroyBody() {
        // Runs before the list is cleared so registered draws still receive the closed state.
        release();
        if (drawList != null) {
            drawList.clear();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            // With the handler gone, later updateCyveRaState calls no longer arm timeouts.
            handler = null;
        }
    }

    private void notifyViewBody(ErlangCyveRaDraw cyveRaDraw) {
        if (cyveRaDraw != null) {
            // Resolving first gives a newly added draw the image for the current theme id.
            setThemeImage(themeId);
            cyveRaDraw.update(isOpen, direction, listImage);
        }
    }

    private void notifyViewsBody() {
        if (drawList != null) {
            for (ErlangCyveRaDraw draws : drawList) {
                draws.update(isOpen, direction, listImage);
            }
        }
    }

    public void releaseBody() {
        clearTheme();
        // themeId is already null here, so this sends closed state with direction 0 and cannot hit
        // the early return.
        updateCyveRaState(false, 0, themeId);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void setThemeImageBody(String id) {
        if (TextUtils.isEmpty(id)) {
            listImage = null;
        } else if (listImage == null || !TextUtils.equals(listImage.id, id)) {
            listImage = null;
            if (configBean != null && configBean.data != null && configBean.data.list != null) {
                for (ErlangCyveRaConfigBean.DataBean.ListImage image : configBean.data.list) {
                    if (TextUtils.equals(id, image.id)) {
                        listImage = image;
                        break;
                    }
                }
            }
        }
    }

    private void updateCyveRaConfigBody(ErlangCyveRaConfigBean bean) {
        configBean = bean;
        // Cleared so the id is looked up in the new config instead of keeping an image from the
        // old one.
        listImage = null;
        setThemeImage(themeId);
        if (listImage != null) {
            notifyViews();
        }
    }

    private void updateCyveRaStateBody(boolean isOpen, int direction, String themeId) {
        // Every call cancels the pending timeout; only an opening call arms a fresh one.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            if (isOpen) {
                handler.reset();
            }
        }
        // A repeat with the same open flag and the same non-empty id returns early, even if
        // direction differs, though the timeout above was still reset.
        if (this.isOpen == isOpen && !TextUtils.isEmpty(themeId) && TextUtils.equals(this.themeId, themeId)) {
            return;
        }
        this.isOpen = isOpen;
        this.themeId = themeId;
        this.direction = direction;
        // onStateChanged runs before the image is resolved and update runs after, so only update
        // sees the new listImage.
        notifyDraws();
        setThemeImage(themeId);
        notifyViews();
    }

    @WithTryCatchRuntime
    public void addICyveRaDraw(ErlangCyveRaDraw cyveRaDraw) {
        addDrawBody(cyveRaDraw);
    }

    @WithTryCatchRuntime
    public void destroy() {
        destroyBody();
    }

    @WithTryCatchRuntime
    public void release() {
        releaseBody();
    }

    @WithTryCatchRuntime
    private void notifyView(ErlangCyveRaDraw cyveRaDraw) {
        notifyViewBody(cyveRaDraw);
    }

    @WithTryCatchRuntime
    private void notifyViews() {
        notifyViewsBody();
    }

    @WithTryCatchRuntime
    private void setThemeImage(String id) {
        setThemeImageBody(id);
    }

    @WithTryCatchRuntime
    public void updateCyveRaConfig(ErlangCyveRaConfigBean bean) {
        updateCyveRaConfigBody(bean);
    }

    @WithTryCatchRuntime
    public void updateCyveRaState(boolean isOpen, int direction, String id) {
        updateCyveRaStateBody(isOpen, direction, id);
    }
}
