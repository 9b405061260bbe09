/*
 * Two live info states, reservation and live. A Kotlin EnumEntries view is built once from
 * values() and returned by getEntries.
 */
package com.rallerel.oversea.live.erlang.bean;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum LiveInfoState {
    /*
     * 预约状态
     * */
    ROOM_ORDER,
    /*
     * 直播中
     * */
    ROOM_RUNNING;

    private static final EnumEntries<LiveInfoState> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<LiveInfoState> getEntries() {
        return $ENTRIES;
    }
}
