/*
 * Mutable event carrying a nullable uuid and an int new state. Unlike CurrentVideoChangedEvent,
 * both values can be replaced through setters after construction.
 */
package com.mirevio.caltebex.dto;

import com.mg.mgdc.interfaces.JsonInterface;

import org.jetbrains.annotations.Nullable;

public final class FollowChangeEvent implements JsonInterface {
    @Nullable
    private String uuid;
    private int newState;
    public FollowChangeEvent(@Nullable String uuid, int newState) {
        this.uuid = uuid;
        this.newState = newState;
    }



    public final int getNewState() {
        return this.newState;
    }

    public final void setNewState(int newState) {
        this.newState = newState;
    }

    @Nullable
    public final String getUuid() {
        return this.uuid;
    }

    public final void setUuid(@Nullable String uuid) {
        this.uuid = uuid;
    }
}
