/*
 * Base class for per-playback ABR reporting. It holds the video id, task hash and P2P flag that
 * subclasses use to key their calls, and declares the event and segment-download hooks.
 * isVodReport is true only for non-null params whose video type is VOD, and reset clears all three
 * fields.
 */
package com.rallerel.media.player.abr;

import com.rallerel.media.report.ReportParams;

public abstract class AbrManager {
    public String vid;
    public String taskHash;
    public boolean isP2p; // 是否p2p

    public static boolean isVodReport(ReportParams reportParams) {
        return reportParams != null && reportParams.getVideoType() != null &&
                reportParams.getVideoType() == ReportParams.VideoType.VOD;
    }

    public AbrManager(String vid, String taskHash, boolean isP2p) {
        this.vid = vid;
        this.taskHash = taskHash;
        this.isP2p = isP2p;
    }


    public abstract void setVid(String vid);

    public abstract int setProperty2(int mediaEventType, int status, int type);

    public abstract int setSegmentDownloadInfo2(SegmentDownloadParams segmentDownloadInfo);

    public void reset(){
        vid = null;
        taskHash = null;
        isP2p = false;
    }

}
