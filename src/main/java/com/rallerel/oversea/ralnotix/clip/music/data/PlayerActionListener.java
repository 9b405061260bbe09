package com.rallerel.oversea.ralnotix.clip.music.data;

/**
 * Player callbacks for the prepared and completed events. Neither one takes arguments.
 */
public interface PlayerActionListener {
    void onPrepared();

    void onCompletion();
}
