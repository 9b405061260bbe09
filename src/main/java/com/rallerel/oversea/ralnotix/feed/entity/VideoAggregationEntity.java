/*
 * Response holding Data, which has a total and a list of playlists, each with its own list of
 * videos. VideoList, PlayList and Data are inner classes, not static ones. Each instance is
 * therefore tied to an enclosing VideoAggregationEntity and cannot be created without one.
 */
package com.rallerel.oversea.ralnotix.feed.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class VideoAggregationEntity extends JsonEntity {

    public class VideoList implements JsonInterface {
        private static final long serialVersionUID = -2718408164873798696L;
        public int videoId;
        public String title;
        public String image;
        public int duration;
        public String durationStr;
        public String watchCount;
        public String publicTime;
        public String videoType;
    }

    public class PlayList implements JsonInterface {
        private static final long serialVersionUID = 35851880812104595L;

        public String plid;
        public String title;
        public String image;
        public int videoCount;
        public String updateTime;
        public String watchCount;
        public List<VideoList> videoList;
        /**
         * A mutable flag kept beside the playlist's content fields. It starts false.
         */
        public boolean hasReportShow;
    }

    public class Data implements JsonInterface {
        private static final long serialVersionUID = 6816657012660546375L;

        public int total;
        public List<PlayList> playList;
    }

    private static final long serialVersionUID = 3814050499495980420L;

    public Data data;
}
