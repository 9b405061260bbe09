/*
 * View model built from a PlayRecordEntityV3.PlayListEntity: the constructor copies play-record
 * fields, routes pid by pType into albumPid or showPid, clamps negative times to zero and derives
 * hasPoint and watchable flags.
 */
package com.rallerel.oversea.me.data;

import androidx.annotation.Nullable;
import com.rallerel.oversea.playcommonbus.bean.PlayRecordEntityV3;

public class PlayRecordItem {

    public int albumPid;
    public int showPid;
    public int vid;

    public String image;
    public String name;

    public int duration;
    public int watchTime;

    public int showMode;

    public String updateInfo;

    public String serialNo;
    public boolean hasPoint;
    //总集数
    public String totalNumber;

    public boolean watchable;

    public long updateTime;

    public int point;
    public int contentType;

    /**
     * 1是国际版短剧
     */
    public int isInternationalTellaTo;
    public int videoType;

    public PlayRecordItem(@Nullable PlayRecordEntityV3.PlayListEntity item) {
        // A null item returns at once, leaving every field at its Java default (0, null or false).
        if (item == null) {
            return;
        }
        int pType = item.pType;
        this.vid = item.vid;
        this.albumPid = 0;
        this.showPid = 0;
        // pType 2 stores pid as albumPid and pType 3 as showPid; any other pType keeps both at 0,
        // e.g. pType 1 with pid 88 gives albumPid 0 and showPid 0.
        if (2 == pType || 3 ==  pType) {
            if (2 == pType) {
                this.albumPid = item.pid;
            } else {
                this.showPid = item.pid;
            }
        }

        this.image = item.vImage;
        this.name = item.vName;
        // Values of zero or below become 0, e.g. a duration of -5 gives 0 while 120 stays 120;
        // watchTime is clamped the same way.
        this.duration = item.duration > 0 ? item.duration : 0;
        this.watchTime = item.watchTime > 0 ? item.watchTime : 0;
        this.showMode = item.showMode;
        this.videoType = item.videoType;
        this.serialNo = item.serialno;
        // hasPoint is true only when point equals 1, while point below keeps the raw value.
        this.hasPoint = item.point == 1;
        this.updateInfo = item.updateInfo;
        this.totalNumber = item.totalNumber;
        // watchable is the inverse of isWatchOnlyOTT().
        this.watchable = !item.isWatchOnlyOTT();
        this.point = item.point;
        this.updateTime = item.updateTime;
        this.contentType = item.contentType;
        this.isInternationalTellaTo = item.isInternationalTellaTo;
    }
}
