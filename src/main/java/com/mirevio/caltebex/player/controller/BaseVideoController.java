package com.mirevio.caltebex.player.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.mirevio.caltebex.player.core.VideoPlayer;
import com.mirevio.tellato.player.core.PlayState;

import java.util.ArrayList;
import java.util.List;

import control.RemindListener;
import control.RemindView;

/**
 * A feed item's video controller: the player it is set on (VideoPlayer.setVideoController) hands
 * it the play state and, on each tick, the progress, which it passes to its components (the
 * item's cover and remind views); a tap toggles the components' controls.
 */
public class BaseVideoController extends View implements Observer<PlayState> {

    private final List<RemindView> components = new ArrayList<>();
    private final ControlWrapper controlWrapper = new ControlWrapper();
    @Nullable
    private VideoPlayer player;

    public BaseVideoController(Context context) {
        this(context, null);
    }

    public BaseVideoController(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void addControlComponent(RemindView component, boolean isPrivate) {
        components.add(component);
        component.attach(controlWrapper);
    }

    public ControlWrapper getControlWrapper() {
        return controlWrapper;
    }

    public void setMediaPlayer(VideoPlayer player) {
        this.player = player;
    }

    public void updateProgress() {
        if (player == null) {
            return;
        }
        int duration = player.getDuration();
        int position = player.getCurrentPosition();
        for (RemindView component : components) {
            component.setProgress(duration, position);
        }
    }

    @Override
    public void onChanged(PlayState playState) {
        for (RemindView component : components) {
            component.onPlayStateChanged(playState);
        }
    }

    /** The player as the components see it, and the controls' shown state. */
    public class ControlWrapper implements RemindListener {
        private boolean showing = true;

        @Override
        public void seekTo(int position) {
            if (player != null) {
                player.seekTo(position);
            }
        }

        public void toggleShowState() {
            showing = !showing;
            for (RemindView component : components) {
                component.onVisibilityChanged(showing, null);
            }
        }
    }
}
