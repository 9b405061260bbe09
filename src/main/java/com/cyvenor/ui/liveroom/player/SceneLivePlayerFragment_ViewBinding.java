/*
 * ButterKnife view binding for SceneLivePlayerFragment: the constructor finds the playerContainer
 * view in source and stores it as the fragment's mPlayerView, failing if that view is missing or
 * not a LivePlayView. unbind clears that field and the held fragment, so it may run only once per
 * binding.
 */
package com.cyvenor.ui.liveroom.player;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenor.live.R;
import com.cyvenor.ui.liveroom.player.scene.mvp.LivePlayView;

public class SceneLivePlayerFragment_ViewBinding implements Unbinder {
    private SceneLivePlayerFragment fragment;

    @UiThread
    public SceneLivePlayerFragment_ViewBinding(SceneLivePlayerFragment fragment, View source) {
        this.fragment = fragment;

        fragment.mPlayerView = Utils.findRequiredViewAsType(source, R.id.playerContainer, "field 'mPlayerView'",
                LivePlayView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SceneLivePlayerFragment fragment = this.fragment;
        if (fragment == null) {
            // A second unbind finds the fragment already nulled by the first and fails here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;

        fragment.mPlayerView = null;
    }
}
