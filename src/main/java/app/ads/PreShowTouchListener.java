/*
 * Single callback for a pre-show touch, given a possibly null PlayerViewState.
 */
package app.ads;

import org.jetbrains.annotations.Nullable;

import app.nbplayer.PlayerViewState;

public interface PreShowTouchListener {
    void onPreShowTouch(@Nullable PlayerViewState state);
}
