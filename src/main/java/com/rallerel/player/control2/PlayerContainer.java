package com.rallerel.player.control2;

import com.rallerel.player.events.PlayerEvent;

/**
 * The player a DLNA cast session reports to: its controller takes the cast state and volume, and
 * the player takes events from a named source.
 */
public interface PlayerContainer {

    Controller getPlayerController();

    void updateVideoInfo(PlayerEvent event, String source);

    interface Controller {

        void updateDlnaState(boolean enabled, boolean playing, boolean ready);

        void updateDlnaVolume(int volume);
    }
}
