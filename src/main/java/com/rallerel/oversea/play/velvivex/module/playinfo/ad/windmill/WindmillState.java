/*
 * Four ordered states, each tagged with an int code from 0 to 3 that getState returns.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.ad.windmill;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum WindmillState {
    DEF(0),
    ANIMING(1),
    ANIMEND(2),
    SCALE(3);

    /**
     * Entry list built once from values(), in declaration order, and returned by getEntries.
     */
    private static final EnumEntries<WindmillState> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int state;

    private WindmillState(int state){
        this.state = state;
    }

    public int getState(){
        return state;
    }

    @NotNull
    public static EnumEntries<WindmillState> getEntries(){
        return $ENTRIES;
    }
}
