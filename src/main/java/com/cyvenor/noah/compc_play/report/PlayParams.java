/*
 * Adds playback fields shared by the buffer, heartbeat and auto-play reports to the base fields.
 * It only passes the action type up to BaseParams; its int fields appear in every map with 0 as
 * default, while its String fields appear only once assigned.
 */
package com.cyvenor.noah.compc_play.report;

public class PlayParams extends BaseParams {
    /**
     * 是否付费
     */
    @Param(name = "pay") public int pay;

    /**
     * 清晰度
     */
    @Param(name = "def") public int definition;

    /**
     * 是否是自动播放
     */
    @Param(name = "ap") public int autoPlay;

    /**
     * 视频id
     */
    @Param(name = "vid") public String videoId;

    // 列表id
    @Param(name = "plid") public String playlistId;

    @Param(name = "ct") public int contentType;

    /**
     * 合集id
     */
    @Param(name = "cid") public String collectionId;

    @Param(name = "idx") public int index;

    /**
     * 是否试看
     */
    @Param(name = "istry") public int isTry;

    @Param(name = "suuid") public String sessionUuid;
    @Param(name = "bdid") public String bdId;
    @Param(name = "bsid") public String bdSessionId;
    @Param(name = "cpn") public int couponFlag;

    /**
     * 用户token
     */
    @Param(name = "tk") public String token;

    @Param(name = "pt") public int playType;

    public PlayParams(BaseParams.ActionType type) {
        super(type);
    }
}
