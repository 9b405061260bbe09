/*
 * A frame-layout player surface that tracks three boolean flags and shows or hides itself rather
 * than decoding media. attach adds it to a given parent, and detach clears the flags, hides it and
 * removes it from its current parent. pause and resume only toggle visibility, and resume also
 * sets playing. Subclasses override these to drive their own content, using the stored source
 * string and PlaybackCallback.
 */
package com.teltenix.takeposition;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.renvivel.mgutil.SourceKitLogger;

import util.ViewUtils;

import player.core.PlayerSurface;
import player.core.PlaybackCallback;

public class BaseBrokenPlayer extends SkinnableFrameLayout implements PlayerSurface {

    public String source;
    public PlaybackCallback listener;
    public boolean started;
    public boolean attached;
    public boolean playing;

    /**
     * Made non-clickable so the layer itself does not handle clicks. Subclasses check the listener
     * for null before each call.
     */
    public BaseBrokenPlayer(String source, @NonNull Context context, PlaybackCallback listener) {
        super(context);
        this.source = source;
        setClickable(false);
        this.attached = false;
        this.started = false;
        this.listener = listener;
    }

    @Override
    public void attach(ViewGroup rootView) {
        attached = true;
        ViewUtils.addViewSafely(rootView, this);
    }

    @Override
    public void detach() {
        // Flags are cleared first, then the view is hidden before removal. getParent is null if
        // the view was never added, and that null is passed on to ViewUtils.
        playing = false;
        attached = false;
        SourceKitLogger.log("lyzzzz_attachAtmosphere", "detach()" + this);
        ViewUtils.setVisibilitySafe(this, View.INVISIBLE);
        ViewUtils.removeChildView((ViewGroup) getParent(), this);
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }


    @Override
    public boolean isPrepared() {
        // Reports started, which in this class only destroy sets to true.
        return started;
    }

    @Override
    public boolean isFullScreen() {
        return attached;
    }

    @Override
    public void destroy() {
        // Marks the surface as started and playing. ImagePlayer calls this before it loads its
        // content.
        playing = true;
        started = true;
    }

    @Override
    public void pause() {
        SourceKitLogger.log("lyzzzz_attachAtmosphere", "pause()");
        ViewUtils.setVisibilitySafe(this, View.INVISIBLE);
    }

    @Override
    public void resume() {
        SourceKitLogger.log("lyzzzz_attachAtmosphere", "resume()");
        ViewUtils.setVisibilitySafe(this, View.VISIBLE);
        playing = true;
    }

    @Override
    public ViewGroup getPlayerView() {
        // The layout itself is the view that hosts add.
        return this;
    }
}
