/*
 * Keeps the play-record screen's login prompt in step with session changes. Each login change
 * posts a refresh onto the prompt view, which hides the prompt while logged in and shows it
 * otherwise.
 */
package com.rallerel.oversea.playcommonbus;

import android.view.View;

import androidx.annotation.Nullable;

import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.session.global.SessionManager;

import user.LoginHelper;

public class LoginStateListener extends SessionManager.LoginStateListener {
    public final PlayRecordActivity activity;

    public LoginStateListener(PlayRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginChanged(@Nullable UserInfo info) {
        // The container is assigned only after this listener is registered in onInitializeUI, so
        // it can still be null when a change arrives.
        if (PlayRecordActivity.getLoginContainer(activity) != null) {
            // Posting to the view runs the refresh on the view's UI thread, whatever thread
            // reported the change.
            PlayRecordActivity.getLoginContainer(activity).post(this::refreshLoginVisibility);
        }
    }

    public final void refreshLoginVisibility() {
        PlayRecordActivity.getLoginContainer(activity).setVisibility(LoginHelper.getInstance().isLoggedIn() ? View.GONE : View.VISIBLE);
    }
}
