/*
 * Holds the model, view and presenter of a player screen and forwards host callbacks to its
 * activity, which must implement PlayerHostCallback.
 */
package com.cyvenor.ui.player.base;

import com.rallerel.imgo.base.BaseFragment2;

public abstract class BasePlayerFragment<M extends BasePlayerController, V extends BasePlayerView, P extends BasePlayerPresenter> extends BaseFragment2 implements PlayerHostCallback {
    protected M model;
    protected V view;
    protected P presenter;

    public P getPresenter() {
        return presenter;
    }

    @Override
    public void onBackPressed() {
        // The cast throws if the activity does not implement PlayerHostCallback; a null activity,
        // as when detached, skips the call.
        PlayerHostCallback host = (PlayerHostCallback)getActivity();
        if (host != null)host.onBackPressed();
    }

    @Override
    public void onFullScreenChanged(boolean isFullScreen) {
        PlayerHostCallback host = (PlayerHostCallback)getActivity();
        if (host != null)host.onFullScreenChanged(isFullScreen);
    }
}
