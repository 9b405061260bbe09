/*
 * Response whose starLive object carries rid, a stream id, a jump URL and the int settings
 * rightClose, num, roomType and preShow.
 */
package com.rallerel.oversea.live.erlang.liveroom.bean;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

/**
 * 巡礼直播间-json封装
 */

public class ErlangStarLiveRoomEntity extends JsonEntity {

    private static final long serialVersionUID = 1502785775333962846L;
    public DataBean starLive;

    /**
     * Final, so it cannot be subclassed; starLive is null when the response omits it.
     */
    public static final class DataBean implements JsonInterface{

        private static final long serialVersionUID = -6621502909605171707L;
        public String rid;
        public String streamId;
        public String jumpUrl;
        public int    rightClose;
        public int    num;
        public int    roomType;
        public int 	  preShow;

    }

}
