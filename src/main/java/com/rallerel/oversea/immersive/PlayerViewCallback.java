/*
 * Receives events from the shared ImmersiveVideoView and applies them to the manager through its
 * static accessors. rotateScreen toggles between portrait and fullscreen. onStart reveals the
 * transparent player, and onError hides the loading frame and shows the player. onCompletion
 * chooses between showing replay, advancing to the next playable row in fullscreen, or asking the
 * list to scroll in portrait. play and onGetSource are relayed to the manager's PlayerCallback.
 */
package com.rallerel.oversea.immersive;

import com.rallerel.oversea.immersive.view.ImmersiveVideoView;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.brightness.PlayerConstants;
import app.util7.NetworkUtils;
import app.util7.PrefsKeys;
import app.util7.ToastUtils;

class PlayerViewCallback implements ImmersiveVideoView.ViewCallback {

    public final ImmersivePlayerManager this$0;

    public PlayerViewCallback(ImmersivePlayerManager immersivePlayerManager) {
        this.this$0 = immersivePlayerManager;
    }

    @Override
    public boolean shouldShowBackButton() {
        return this$0.isFullscreen();
    }

    @Override
    @WithTryCatchRuntime
    public void releaseFullscreen() {
        this$0.resetStatus(ImmersivePlayerManager.STATUS_REPLAY);
    }

    @Override
    @WithTryCatchRuntime
    public boolean rotateScreen() {
        // The enter or exit runs before screenMode changes, so those methods still see the old
        // mode; the return value is the new mode, true for fullscreen.
        if (ImmersivePlayerManager.getScreenMode(this$0) == ImmersivePlayerManager.STATUS_ERROR) {
            ImmersivePlayerManager.requestEnterFullscreen(this$0);
            ImmersivePlayerManager.setScreenMode(this$0, ImmersivePlayerManager.MODE_FULLSCREEN);
        } else {
            ImmersivePlayerManager.requestExitFullscreen(this$0);
            ImmersivePlayerManager.setScreenMode(this$0, ImmersivePlayerManager.STATUS_ERROR);
        }
        if (ImmersivePlayerManager.getVideoView(this$0) != null) {
            ImmersivePlayerManager.getVideoView(this$0).setOrientation(this$0.isFullscreen());
        }
        return this$0.isFullscreen();
    }

    @Override
    @WithTryCatchRuntime
    public void play(int index) {
        // Resets the scheduler's last-player record before the host is told to play the row.
        PlayerScheduler.getInstance().resetLast();
        if (ImmersivePlayerManager.getListener(this$0) != null) {
            ImmersivePlayerManager.getListener(this$0).play(index);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onGetSource(PlayAuthEntity source, int index, boolean isTry) {
        if (ImmersivePlayerManager.getListener(this$0) != null) {
            ImmersivePlayerManager.getListener(this$0).onGetSource(source, index, isTry);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onStart() {
        // A player starting while the page is paused is paused right away.
        if (ImmersivePlayerManager.isPaused(this$0)) {
            ImmersivePlayerManager.getVideoView(this$0).pause();
        }
        ImmersivePlayerManager.setEnabled(this$0, ImmersiveVideoView.enabled);
        ImmersivePlayerManager.getVideoView(this$0).setAlpha(1.0F);
        ImmersivePlayerManager.requestHideLoadingView(this$0);
        // The toast appears only with the warning pref on and mobile data in use without wifi.
        if (PrefsKeys.getBoolean("me_setting_play_warn_non_wifi", true) && NetworkUtils.isNetworkAvailable()
                && NetworkUtils.isMobileAvailable() && !NetworkUtils.isWifiAvailable()) {
            // 移动网络播放提示
            ToastUtils.showRes(ImmersiveResource.Strings.network_mobile_playing);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onCompletion() {
        // This check runs first: without wifi and with the pref on, playback stops on replay
        // instead of continuing, also when no network is present.
        if (!NetworkUtils.isWifiAvailable() && PrefsKeys.getBoolean("me_setting_play_warn_non_wifi", true)) {
            // 移动网络提醒
            this$0.resetStatus(ImmersivePlayerManager.STATUS_REPLAY);
            return;
        }
        if (ImmersivePlayerManager.isPlaybackLocked) {
            this$0.resetStatus(ImmersivePlayerManager.STATUS_REPLAY);
            return;
        }
        // Example: with 10 rows, index 8 counts as the last playable row; fullscreen is left
        // first, and rotateScreen's false result is passed to setOrientation.
        if (ImmersivePlayerManager.getCurrentIndex(this$0) == ImmersivePlayerManager.getRows(this$0).size() - 2) {
            // 已经是最后一个
            if (ImmersivePlayerManager.getScreenMode(this$0) == ImmersivePlayerManager.MODE_FULLSCREEN) {
                ImmersivePlayerManager.getVideoView(this$0).setOrientation(rotateScreen());
            }
            this$0.resetStatus(ImmersivePlayerManager.STATUS_REPLAY);
            return;
        }
        if (ImmersivePlayerManager.getScreenMode(this$0) == ImmersivePlayerManager.MODE_FULLSCREEN) {
            // 全屏横屏
            ImmersivePlayerManager.requestResetFrontImage(this$0, ImmersivePlayerManager.STATUS_READY);
            if (ImmersivePlayerManager.getCurrentIndex(this$0) < ImmersivePlayerManager.getRows(this$0).size() - 2) {
                // 跳过非视频条目
                while (ImmersivePlayerManager.incrementIndex(this$0) < ImmersivePlayerManager.getRows(this$0).size() - 1
                        && (ImmersivePlayerManager.getRows(this$0).get(ImmersivePlayerManager.getCurrentIndex(this$0)) == null
                        || ImmersivePlayerManager.getRows(this$0).get(ImmersivePlayerManager.getCurrentIndex(this$0)).metaType == 2)) {
                }
                if (ImmersivePlayerManager.getCurrentIndex(this$0) < ImmersivePlayerManager.getRows(this$0).size() - 1) {
                    // The player restarts in place in the content view, and the list is scrolled
                    // to the same row.
                    ImmersivePlayerManager.getVideoView(this$0).startPlay(ImmersivePlayerManager.getCurrentIndex(this$0));
                    if (ImmersivePlayerManager.getListener(this$0) != null) {
                        ImmersivePlayerManager.getListener(this$0).scrollToPos(ImmersivePlayerManager.getCurrentIndex(this$0));
                    }
                } else {
                    rotateScreen();
                    this$0.resetStatus(ImmersivePlayerManager.STATUS_REPLAY);
                }
            } else {
                rotateScreen();
                this$0.resetStatus(ImmersivePlayerManager.STATUS_REPLAY);
            }
        } else {
            // Portrait stops at size-2 or beyond; otherwise playback of the next row is not
            // started here, and only scrollToPos is requested.
            if (ImmersivePlayerManager.getCurrentIndex(this$0) >= ImmersivePlayerManager.getRows(this$0).size() - 2) {
                // 到了最后一个
                this$0.resetStatus(ImmersivePlayerManager.STATUS_REPLAY);
                return;
            }
            // 滚动到下一个
            if (ImmersivePlayerManager.getListener(this$0) != null) {
                ImmersivePlayerManager.getListener(this$0).scrollToPos(ImmersivePlayerManager.getCurrentIndex(this$0) + 1);
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onError() {
        // The view has been transparent since play(), so it is made visible for its error state.
        ImmersivePlayerManager.requestHideLoadingView(this$0);
        if (ImmersivePlayerManager.getVideoView(this$0) != null) {
            ImmersivePlayerManager.getVideoView(this$0).setAlpha(1.0F);
        }
    }

}
