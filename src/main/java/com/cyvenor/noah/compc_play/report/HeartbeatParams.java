/*
 * Heartbeat report parameters layered on PlayParams; the constructor fixes the action to
 * HEARTBEAT, so the map carries act as hb along with these int and record id fields.
 */
package com.cyvenor.noah.compc_play.report;

public class HeartbeatParams extends PlayParams {
    @Param(name = "cf") public int configFlag;
    /**
     * 视频播放所用时间
     */
    @Param(name = "vts") public int videoTs;
    @Param(name = "ht") public int hitTime;
    @Param(name = "switcher") public int switcher;          // 开关
    @Param(name = "submit") public int submit;
    @Param(name = "isfull") public int isFull;
    @Param(name = "recid") public String recordId;

    public HeartbeatParams() {
        super(BaseParams.ActionType.HEARTBEAT);
    }
}
