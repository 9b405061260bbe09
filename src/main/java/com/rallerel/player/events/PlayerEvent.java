package com.rallerel.player.events;

/**
 * A named player event with its values, as the DLNA observer hands it to the player
 * ("dlna_max_volume" with the renderer's maximum volume).
 */
public class PlayerEvent {

    public final String type;
    public final Object[] values;

    public PlayerEvent(String type, Object... values) {
        this.type = type;
        this.values = values;
    }
}
