package com.rallerel.oversea.playcommonbus.bean;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

/**
 * A page of the play history: the records, newest first, the time groups the list is split into,
 * and the update time of the last record (the cursor of the next page).
 */
public class PlayRecordEntityV3 extends JsonEntity {

    private static final long serialVersionUID = 4419034785367829631L;

    public DataEntity data;

    public static class DataEntity implements JsonInterface {

        private static final long serialVersionUID = -2270934582519466613L;

        /** Update time of the last record of this page (field name as the server sends it). */
        public long lastRecondTime;
        public List<PlayListEntity> playList;
        /** The time groups (today, this week, earlier ...) that the records fall into. */
        public List<CategoryListEntity> categoryList;
    }

    /**
     * A time group: a record belongs to the first group whose start time ({@code gt}, seconds) is
     * not after the record's update time; a start of 0 takes every record.
     */
    public static class CategoryListEntity implements JsonInterface {

        private static final long serialVersionUID = 7705216431297735081L;

        public String name;
        public long gt;
    }

    /**
     * One watched video: the video, the collection it belongs to ({@code pid} of type
     * {@code pType}: 2 a playlist, 3 a clip), how far it was watched and what was updated since.
     */
    public static class PlayListEntity implements JsonInterface {

        private static final long serialVersionUID = -6081446720471538852L;

        /** The server's id of the record, which a delete names. */
        public String playId;
        public int vid;
        public String vName;
        public String vImage;
        public int pid;
        public int pType;
        public String pName;
        /** Seconds watched and the video's length in seconds. */
        public int watchTime;
        public int duration;
        /** When it was last watched, in seconds. */
        public long updateTime;
        /** 1 once watched to the end. */
        public int isEnd;
        /** Where the record was made (2: this phone app). */
        public int from;
        public String serialno;
        public int showMode;
        public int videoType;
        public int contentType;
        /** 1 when the collection has been updated since it was watched. */
        public int point;
        public String updateInfo;
        public String totalNumber;
        /** The next episode's video id, 0 when there is none. */
        public int nextVid;
        /** 1 for an international short drama. */
        public int isInternationalTellaTo;
        /** 1 when the video can be watched only on the TV (OTT) app. */
        public int onlyOTT;

        public boolean isWatchOnlyOTT() {
            return onlyOTT == 1;
        }
    }
}
