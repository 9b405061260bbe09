package com.rallerel.oversea.lansaza.helper;

/**
 * The player SDK's ticker (com.rallerel.media.player.utils.ExTicker) where the app's players
 * import it, with the listener names they use.
 */
public class ExTicker extends com.rallerel.media.player.utils.ExTicker {

    public interface TickCallback extends OnTickListener {
    }

    public interface TickListener extends OnTickListener {
    }

    public ExTicker(int intervalMs) {
        super(intervalMs);
    }
}
