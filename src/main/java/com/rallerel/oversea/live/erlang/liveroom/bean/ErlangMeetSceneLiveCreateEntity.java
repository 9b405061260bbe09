/*
 * Plain result holding rid as a string and roomType as an int, with no logic.
 */
package com.rallerel.oversea.live.erlang.liveroom.bean;

import com.rallerel.imgo.entity.JsonEntity;

/**
 * 会议直播
 */

public class ErlangMeetSceneLiveCreateEntity extends JsonEntity {

    private static final long serialVersionUID = -2471200486721082339L;
    public String rid;
    public int roomType;
}
