/*
 * Four live room states in order: reservation, loading, live and ended. A Kotlin EnumEntries view
 * is built once from values() when the class loads, and getEntries returns that same instance.
 */
package com.rallerel.oversea.live.erlang.bean;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum LiveRoomState {
    /*
    * 预约状态
    * */
    ROOM_ORDER,
    /*
     * 加载中
     * */
    ROOM_LOADING,
    /*
     * 直播中
     * */
    ROOM_RUNNING,
    /*
     * 直播结束
     * */
    ROOM_END;

    private static final EnumEntries<LiveRoomState> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<LiveRoomState> getEntries() {
        return $ENTRIES;
    }
}
