/*
 * Reacts to session changes for a manager whose constructor registered it. After a login, if the
 * page last resumed from background and a player exists, it restarts the current row. The restart
 * is posted to the video view's thread rather than run inside the callback, and the index is read
 * when the post runs.
 */
package com.rallerel.oversea.immersive;

import androidx.annotation.Nullable;

import com.rallerel.oversea.login_api.entity.UserInfo;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import sessionapi.OnSessionChangedListener;

class PlayerUserListener implements OnSessionChangedListener {

    public final ImmersivePlayerManager this$0;

    public PlayerUserListener(ImmersivePlayerManager immersivePlayerManager) {
        this.this$0 = immersivePlayerManager;
    }

    @Override
    @WithTryCatchRuntime
    public void onUserInfoChanged(@Nullable UserInfo userInfo) {
        if (ImmersivePlayerManager.isFromBackground(this$0) && userInfo != null && userInfo.isLogined()
                && ImmersivePlayerManager.getVideoView(this$0) != null) {
            // 登录状态变化后重新播放当前条目
            ImmersivePlayerManager.getVideoView(this$0).post(() -> replayCurrent());
        }
    }

    private void replayCurrent() {
        if (ImmersivePlayerManager.getVideoView(this$0) != null) {
            ImmersivePlayerManager.getVideoView(this$0).startPlay(ImmersivePlayerManager.getCurrentIndex(this$0));
        }
    }

}
