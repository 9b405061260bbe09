/*
 * Callbacks for playback events: page changes, video size, buffering start and end, progress
 * position, completion, mute changes, stop, release, and media source changes, switches and
 * readiness. onInfo and onErrorHandled return a boolean, while all the others return nothing.
 */
package app.tellato.player;

import com.rallerel.media.player.smooth.SmoothMediaSource;

import org.jetbrains.annotations.NotNull;

public interface PlayerListener {

    void onPageChanged(int index);

    void onSizeChanged(int width, int height);

    void onBuffering();

    void onBufferingEnd();

    void onProgress(int currentPosition);

    void onCompletion();

    boolean onInfo(int what, int extra);

    boolean onErrorHandled(int errorCode, int errorExtra);

    void onMuteChanged(boolean isMute);

    void onStop();

    void onRelease();

    void onSourceChanged(@NotNull SmoothMediaSource smoothMediaSource);

    void onSourceSwitch(@NotNull SmoothMediaSource smoothMediaSource, int what, int extra);

    void onSourceReady(@NotNull SmoothMediaSource smoothMediaSource, int what, int extra);

}
