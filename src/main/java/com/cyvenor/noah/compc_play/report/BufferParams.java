/*
 * Buffering report parameters on top of PlayParams; the constructor fixes the action to BUFFER, so
 * toParamMap reports act as buffer.
 */
package com.cyvenor.noah.compc_play.report;

public class BufferParams extends PlayParams {
    @Param(name = "cf") public int configFlag;
    /**
     * 视频播放所用时间
     */
    @Param(name = "vts") public int videoTs;
    @Param(name = "td") public int totalDuration;
    @Param(name = "bftype") public int bufferType;
    @Param(name = "recid") public String recordId;

    public BufferParams() {
        super(BaseParams.ActionType.BUFFER);
    }
}
