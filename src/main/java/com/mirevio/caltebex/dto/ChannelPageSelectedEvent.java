/*
 * Immutable event object that carries a single int position, set once in the constructor.
 */
package com.mirevio.caltebex.dto;

import com.mg.mgdc.interfaces.JsonInterface;

public final class ChannelPageSelectedEvent implements JsonInterface {

    private final int position;

    public ChannelPageSelectedEvent(int position) {
        this.position = position;
    }

    public final int getPosition() {
        return this.position;
    }

}
