package com.rallerel.oversea.live.erlang.bean

/**
 * Declared in lifecycle order: booked, loading, live, ended.
 */
enum class LiveRoomState {

    ROOM_ORDER,      //预约
    ROOM_LOADING,    //直播加载中
    ROOM_RUNNING,    //直播中
    ROOM_END         //直播结束

}
