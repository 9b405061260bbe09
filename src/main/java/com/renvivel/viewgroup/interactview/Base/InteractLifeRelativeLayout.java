/*
 * Drives an interaction's lifecycle from playback time. onProgress and onTick calls from a
 * TaskPollingManager advance elapsedSeconds and show the view once getTotalDuration() is reached.
 * After getShowDelay() more, the view either reports onFinish once or reports onClose and
 * dismisses. bind supplies the business data and listeners, and attaching decides whether to show
 * at once or wait for time. Per-point mark text, colour and cashier URL are looked up in
 * InteractExtData, and a VIP web view can pause the player and resume it when closed.
 */
package com.renvivel.viewgroup.interactview.Base;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import com.velroZo.api.view.InteractVipView;
import com.velroZo.bean.IconButtonViewData;
import com.velroZo.bean.InteractAuthData;
import com.velroZo.bean.InteractQuenData;

import listener.BubbleEventListener;

import java.util.List;

import event.InteractEvent;

import app.util6.ViewUtils3;
import util.TaskPollingManager;

import callback.FactorListener;

import ck.InteractEventHandler;

import com.renvivel.viewgroup.interactview.InteractCountDownTimer;

public abstract class InteractLifeRelativeLayout<T> extends InteractBaseDataRelativeLayout implements TaskPollingManager.Callback {

    /**
     * Set from onProgress and counted up by onTick. It is compared with getTotalDuration() and
     * with getTotalDuration() + getShowDelay().
     */
    public int elapsedSeconds;
    /**
     * Makes onFinish fire only once per bind; bind resets it.
     */
    public boolean finishedNotified;

    /**
     * When false, progress never calls show() and onTick never dismisses. Content is only
     * refreshed through onShowContent.
     */
    public boolean autoShowEnabled = true;
    public T data;// 业务对象
    public TaskPollingManager taskPollingManager;// 轮询分发器

    public BubbleEventListener interactListener;
    public FactorListener progressListener;

    public InteractExtData extData;

    public InteractVipView vipView;
    public boolean vipViewShowing;
    /**
     * Set only when showVip paused a playing player, so closing the VIP view resumes playback only
     * in that case.
     */
    public boolean pausedByVip; // 是否是由于vip弹窗暂停
    public boolean pendingResume;
    @Nullable
    public InteractEventHandler player;

    @Deprecated
    public InteractCountDownTimer legacyCountDownTimer;

    public InteractLifeRelativeLayout(Context context) {
        super(context);
        init();
    }

    public InteractLifeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        elapsedSeconds = 0;
    }

    @Deprecated
    private void releaseLegacyTimer() {
        if (legacyCountDownTimer != null) {
            legacyCountDownTimer.cancel();
            legacyCountDownTimer = null;
        }
    }

    public void setExtObjec(InteractExtData extData) {
        this.extData = extData;
    }

    public boolean isAutoShowEnabled() {
        return autoShowEnabled;
    }

    public boolean isPendingResume() {
        return pendingResume;
    }
    public void disableAutoShow() {
        autoShowEnabled = false;
    }

    /**
     * Returns the mark_color of the first res_list item whose point_id matches. Falls back to
     * "#D5A645" when nothing matches or any level of extData is null.
     */
    public String getMarkColor(String point_id) {
        if(extData != null && extData.getQuenData() != null && extData.getQuenData().data != null && extData.getQuenData().data.res_list != null) {
            List<InteractQuenData.InteractQuenDataItem> res_list = extData.getQuenData().data.res_list;
            for (InteractQuenData.InteractQuenDataItem item : res_list) {
                if (item.point_id.equals(point_id)) {
                    return item.mark_color;
                }
            }
        }
        return "#D5A645";
    }

    /**
     * Same lookup as getMarkColor, but returns mark. The result is null both as the fallback and
     * for a null point_id.
     */
    public String getMark(String point_id) {
        if(point_id == null) return null;
        if(extData != null && extData.getQuenData() != null && extData.getQuenData().data != null && extData.getQuenData().data.res_list != null) {
            List<InteractQuenData.InteractQuenDataItem> res_list = extData.getQuenData().data.res_list;
            for (InteractQuenData.InteractQuenDataItem item : res_list) {
                if (item.point_id.equals(point_id)) {
                    return item.mark;
                }
            }
        }

        return null;
    }

    public String getCashierUrl(String point_id) {
        // extData is read without a null check, so setExtObjec must have been called first. Auth
        // data, its body and its list are each checked for null or empty.
        InteractAuthData extraAuthData = extData.getAuthData();
        if (extraAuthData == null) {
            return null;
        }
        InteractAuthData.InteractAuthDataBody data = extraAuthData.data;
        if (data == null) {
            return null;
        }
        List<InteractAuthData.InteractAuthDataItem> res_list = data.res_list;
        if (res_list == null || res_list.size() == 0) {
            return null;
        }
        for (InteractAuthData.InteractAuthDataItem item : extraAuthData.data.res_list) {
            if (item.point_id == null) {
                continue;
            }
            if (item.point_id.equals(point_id)) {
                if (TextUtils.isEmpty(item.auth)) {
                    continue;
                }
                // Only a matching item whose auth equals "0" yields its cashier_url. Items with a
                // null id or empty auth are skipped, and later items with the same id are still
                // checked.
                if (item.auth.equals("0")) {
                    return item.cashier_url;
                }
            }
        }
        return null;
    }

    public boolean isVipNotShowing() {
        return !ViewUtils3.isShownInWindow(vipView);
    }

    /**
     * Like resumeVipPlay, but it also reports the VIP view's focus data and does not call
     * onVipDismissing.
     */
    @Deprecated
    public void closeVipLegacy() {
        if (ViewUtils3.isShownInWindow(vipView)) {
            vipView.dismiss();
            if (pausedByVip) {
                pausedByVip = false;
                pendingResume = false;
                player.dispatchEvent(new InteractEvent("resume_play", false), null, null);
            }
            reportFocusData();

            player.onVipClosed();
        }
    }

    /**
     * Reports the VIP view's focus data as a success only when a listener, a VIP view and its
     * focus data all exist.
     */
    public void reportFocusData() {
        if (interactListener != null) {
            if (vipView != null && vipView.getFocusData() != null) {
                interactListener.onSuccess(vipView.getFocusData());
            }
        }
    }

    public abstract float getShowDelay();

    public void onVipDismissing() {
    }

    /**
     * Does nothing unless the VIP view is shown. It runs the dismissing hook, closes the view,
     * resumes playback only if showVip paused it, then tells the player the VIP view closed.
     */
    public void resumeVipPlay() {
        if (ViewUtils3.isShownInWindow(vipView)) {
            onVipDismissing();
            vipView.dismiss();
            if (pausedByVip) {
                pausedByVip = false;
                pendingResume = false;
                player.dispatchEvent(new InteractEvent("resume_play", false), null, null);
            }
            player.onVipClosed();
        }
    }

    @Override
    @CallSuper
    public void hide() {
        super.hide();
        // This matches the enabled-only calls to notifyTaskChanged in this class.
        if (isInteractEnabled()) {
            stopTaskPolling();
        }
    }

    public void onProgress(float progress) {
        // With getShowDelay() at 5, progress 3.7 sets elapsedSeconds to 3. Progress of 5 or more
        // leaves it unchanged, and ticks count on from there.
        if (progress < getShowDelay()) {
            elapsedSeconds = (int) progress;
        }
        if (isInteractEnabled()) {
            // If not yet shown: with auto-show, it waits until progress reaches
            // getTotalDuration(); otherwise it only refreshes content. Either way the view
            // registers for polling ticks.
            if (!isInteractShown()) {
                if (isAutoShowEnabled()) {
                    if (progress >= getTotalDuration()) {
                        show();
                    }
                } else {
                    onShowContent();
                }
                notifyTaskChanged();
            } else {
                onShowContent();
            }
        }
    }

    @Override
    public void onShowContent() {
    }

    public abstract float getTotalDuration();

    public abstract boolean isInteractEnabled();

    public abstract boolean isInteractEnded();

    public abstract boolean isInteractValid();

    /**
     * Subclasses return true to skip all attach-time visibility handling.
     */
    public boolean shouldShowOnAttach() {
        return false;
    }

    public void showOnAttach(boolean shouldShowOnAttach) {

        if (shouldShowOnAttach) {
            return;
        }
        if (isInteractEnabled()) {
            // A positive total duration keeps the view GONE until time reaches it. Zero or less
            // shows it at once. Enabled interactions then register for polling, and disabled ones
            // are shown without polling.
            if(getTotalDuration()>0){
                setVisibility(GONE);
            }else {
                show();
            }
            notifyTaskChanged();
        } else {
            show();
        }
    }

    public void notifyResult(int result) {
        onResult();
    }

    public void onResult() {
    }

    public void pausePlayer() {
        player.pause();
    }

    public void showVip(String url, IconButtonViewData data, boolean vipFree) {
        // vipViewShowing is false while the view is built and becomes true once showWebView
        // returns.
        vipViewShowing = false;
        if (player != null) {
            player.onVipOpened();
        }
        // Only a playing player is paused, and pausedByVip records this so closing can resume it.
        if (player != null && player.isPlaying()) {
            pausedByVip = true;
            pendingResume = true;
            player.dispatchEvent(new InteractEvent("pause_play", false), null, null);
        }

        if (vipView != null) {
            // A previous VIP view still on screen is dismissed before it is replaced.
            if (ViewUtils3.isShownInWindow(vipView)) {
                vipView.dismiss();
            }
        }
        vipView = new InteractVipView(getContext());
        vipView.showWebView(url, InteractVipView.InteractVipType.Interact, this,
                new InteractVipView.CloseListener() {
                    @Override
                    public void onClose() {
                        // On close, the player hears of it first, then the dismissing hook runs
                        // and playback resumes if showVip paused it. If the VIP view holds focus
                        // data, the player is then paused.
                        player.onVipClosed();
                        onVipDismissing();
                        if (pausedByVip) {
                            pausedByVip = false;
                            pendingResume = false;
                            player.dispatchEvent(new InteractEvent("resume_play", false), null, null);
                        }
                        if (vipView != null) {
                            if (vipView.getFocusData() != null) {
                                player.pause();

                            }
                        }

                    }
                }, data, player, vipFree);
        vipViewShowing = true;
    }

    /**
     * Replaces data and listeners and re-arms the one-time finish report. elapsedSeconds is left
     * as it is.
     */
    public void bind(T data, BubbleEventListener interactListener, FactorListener progressListener) {
        this.interactListener = interactListener;
        this.data = data;
        this.progressListener = progressListener;
        finishedNotified = false;
    }

    /**
     * Does nothing until setTaskPollingManager has supplied a manager.
     */
    public void notifyTaskChanged() {
        if (taskPollingManager != null)
            taskPollingManager.register(this);
    }

    public void stopTaskPolling() {
        if (taskPollingManager != null)
            taskPollingManager.unregister(this);
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    public void setTaskPollingManager(TaskPollingManager taskPollingManager) {
        this.taskPollingManager = taskPollingManager;
    }

    @Override
    public void onAttachedToWindow() {

        super.onAttachedToWindow();

        showOnAttach(shouldShowOnAttach());
    }

    @Override
    public void onTick() {
        // Ticks only count while the view is attached and the interaction is enabled.
        if (isAttachedToWindow() && isInteractEnabled()) {
            elapsedSeconds++;
            // The int count is compared for equality, so show() runs only on the tick whose count
            // equals getTotalDuration(); for 10, that is the tenth tick.
            if (elapsedSeconds == getTotalDuration()) {
                show();
            }
            // With total 10 and show delay 5, the window ends at 15. From then on, an ended
            // interaction reports onFinish once. Otherwise onClose is reported and, with
            // auto-show, dismiss() leads through hide to unregistering from polling.
            if (elapsedSeconds >= getTotalDuration() + getShowDelay()) {
                if (isInteractEnded()) {
                    if (!finishedNotified) {
                        finishedNotified = true;
                        if (null != progressListener)
                            progressListener.onFinish();
                    }
                } else {
                    if (null != progressListener)
                        progressListener.onClose();
                    if(isAutoShowEnabled()) {
                        dismiss();
                    }
                }
            }
        }
    }

    /**
     * Holds per-interaction auth and question data, which the lookup methods above read.
     */
    public static final class InteractExtData {

        public InteractAuthData authData;

        public InteractQuenData quenData;

        public String interactId;

        public InteractExtData(String interactId, InteractAuthData authData, InteractQuenData quenData) {
            this.interactId = interactId;
            this.authData = authData;
            this.quenData = quenData;
        }

        /**
         * Copies auth and cashier_url from remoteItem onto each listed item with the same
         * non-empty point_id. Null items and items without an id are skipped.
         */
        public final void mergeAuthItem(InteractAuthData.InteractAuthDataItem remoteItem, List<InteractAuthData.InteractAuthDataItem> itemList) {
            for (InteractAuthData.InteractAuthDataItem item : itemList) {
                if ((item != null) && (!TextUtils.isEmpty(item.point_id))) {
                    if (!item.point_id.equals(remoteItem.point_id)) continue;
                    item.auth = remoteItem.auth;
                    item.cashier_url = remoteItem.cashier_url;
                }
            }
        }

        public void updateAuthData(InteractAuthData data) {
            if (this.authData == null) {
                this.authData = data;
            } else {
                this.authData = data;
            }
        }

        public InteractAuthData getAuthData() {
            return authData;
        }

        public InteractQuenData getQuenData() {
            return quenData;
        }

        public String getInteractId() {
            return interactId;
        }

        public void setAuthData(InteractAuthData authData) {
            this.authData = authData;
        }

        public void setQuenData(InteractQuenData quenData) {
            this.quenData = quenData;
        }

        public void setInteractId(String interactId) {
            this.interactId = interactId;
        }
    }

}
