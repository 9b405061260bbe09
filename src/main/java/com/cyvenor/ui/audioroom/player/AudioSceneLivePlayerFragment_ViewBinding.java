/*
 * Links the playerContainer view to the mPlayerView field of an AudioSceneLivePlayerFragment when
 * constructed, and clears the field on unbind.
 */
package com.cyvenor.ui.audioroom.player;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenor.live.R;
import com.cyvenor.ui.audioroom.player.scene.mvp.AudioLivePlayView;

public class AudioSceneLivePlayerFragment_ViewBinding implements Unbinder {
    private AudioSceneLivePlayerFragment target;

    @UiThread
    public AudioSceneLivePlayerFragment_ViewBinding(AudioSceneLivePlayerFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType looks up playerContainer in source and casts it to
        // AudioLivePlayView; the quoted field name goes into its error if the view is absent.
        target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.playerContainer, "field 'mPlayerView'", AudioLivePlayView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AudioSceneLivePlayerFragment target = this.target;
        // Target is nulled on the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPlayerView = null;
    }
}
