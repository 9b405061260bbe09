/*
 * Forwards every session user-info change to a PlayRecordPresenter as onEvent(1), without passing
 * on the UserInfo itself. The presenter is held only through a WeakReference, so this listener
 * does not keep it reachable. Once release has run or the presenter has been collected, callbacks
 * do nothing.
 */
package com.cyvenor.ui.player.record;

import androidx.annotation.Nullable;

import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.SessionManager;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * 监听用户信息变化，通知 PlayRecordPresenter
 */
final class PresenterUserInfoListener implements SessionManager.UserInfoListener {

    @Nullable
    private Reference<PlayRecordPresenter> presenterRef;

    public PresenterUserInfoListener(PlayRecordPresenter presenter) {
        presenterRef = new WeakReference<>(presenter);
    }

    @Override
    public void onUserInfoChanged(@Nullable UserInfo userInfo) {
        if (presenterRef == null) {
            return;
        }
        PlayRecordPresenter presenter = presenterRef.get();
        if (presenter == null) {
            return;
        }
        presenter.onEvent(1);
    }

    public void release() {
        if (presenterRef == null) {
            return;
        }
        // release can be called repeatedly; a second call stops at the null check above.
        presenterRef.clear();
        presenterRef = null;
    }

}
