package reportdata.pv;

import model.VodInfo;

/**
 * Builds the page-view fields of the VOD page (VodReportManager.sendPvData). The ids go to the
 * page-view fields the other VOD page views use: video id cpid, channel cid, clip plid, playlist
 * bdid, series bsid.
 */
public class PvEventBuilder {

    private final VodInfo info = new VodInfo();

    public PvEventBuilder setVideoId(String videoId) {
        info.cpid = videoId;
        return this;
    }

    public PvEventBuilder setFstlvlId(String fstlvlId) {
        info.cid = fstlvlId;
        return this;
    }

    public PvEventBuilder setClipId(String clipId) {
        info.plid = clipId;
        return this;
    }

    public PvEventBuilder setDataType(String dataType) {
        info.datano = dataType;
        return this;
    }

    public PvEventBuilder setFpa(String fpa) {
        info.fpa = fpa;
        return this;
    }

    public PvEventBuilder setShowMode(String showMode) {
        info.ctl = showMode;
        return this;
    }

    public PvEventBuilder setPlayType(String playType) {
        info.pt = playType;
        return this;
    }

    public PvEventBuilder setPlId(String plId) {
        info.bdid = plId;
        return this;
    }

    public PvEventBuilder setSeriesId(String seriesId) {
        info.bsid = seriesId;
        return this;
    }

    public PvEventBuilder setFullScreen(String fullScreen) {
        info.isfull = fullScreen;
        return this;
    }

    public PvEventBuilder setPageParam(String pageParam) {
        info.cpa = pageParam;
        return this;
    }

    public VodInfo build() {
        return info;
    }
}
