/*
 * Live info has only two states, reserved ahead or broadcasting, with no loading or ended stage.
 */
package com.rallerel.oversea.live.erlang.bean

enum class LiveInfoState {
    ROOM_ORDER,      //预约
    ROOM_RUNNING     //直播中
}
