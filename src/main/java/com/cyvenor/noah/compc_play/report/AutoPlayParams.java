/*
 * Adds auto-play report fields on top of PlayParams, each mapped by its Param name to a key in
 * toParamMap. The constructor fixes the action to AUTO_PLAY, so act is reported as aplay; bid
 * defaults to the shared VERSION string and datano to 0.
 */
package com.cyvenor.noah.compc_play.report;

public class AutoPlayParams extends PlayParams {
    @Param(name = "url") public String url;
    @Param(name = "ref") public String referrer;
    @Param(name = "fpid") public String firstPlayId;
    @Param(name = "td") public int totalDuration;
    @Param(name = "bid") public String bizId = VERSION;
    @Param(name = "datano") public int dataNo = 0;
    @Param(name = "fpn") public String firstPlayName;
    @Param(name = "abt") public String abTest;
    @Param(name = "fpa") public String firstPlayAlbumId;
    @Param(name = "refmdid") public String referMediaId;
    // 连续自动播放
    @Param(name = "acp") public int autoContinuePlay;
    @Param(name = "isad") public int isAd;
    @Param(name = "et") public int eventTime;

    @Param(name = "idfa") public String idfa;
    @Param(name = "cdnip") public String cdnIp;

    public AutoPlayParams() {
        super(BaseParams.ActionType.AUTO_PLAY);
    }
}
