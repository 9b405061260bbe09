/*
 * Holds one page of an uploader's playlists. data gives page, pageSize and total, and each
 * PlayListBean carries its own list of VideoListBean items. Counts such as watchCount arrive as
 * display text with a unit, while ids, videoCount and duration are ints.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

public class UpgcPlayListEntity extends JsonEntity implements JsonInterface, Serializable {

    public DataBean data;

    public static class DataBean implements JsonInterface, Serializable {
        /**
         * page : 1
         * pageSize : 5
         * total : 10
         */

        public int page;
        /**
         * With the sample values of page 1, pageSize 5 and total 10, two pages of five cover the
         * total; nothing here computes that, so paging math is left to callers.
         */
        public int pageSize;
        public int total;
        public List<PlayListBean> playList;

        public static class PlayListBean implements JsonInterface, Serializable {
            /**
             * plid : 6269744
             * title : 行径链ghj6ghjv yyy
             * updateTime : 刚刚
             * videoCount : 9
             * watchCount : 0次
             */

            public String image;
            public int plid;
            public String title;
            public String updateTime;
            public int videoCount;
            /**
             * watchCount is text such as 0次, so it cannot be summed or compared without parsing.
             */
            public String watchCount;
            public List<VideoListBean> videoList;

            public static class VideoListBean implements JsonInterface, Serializable {
                /**
                 * duration : 25000
                 * publicTime : 刚刚
                 * title : 123
                 * videoId : 5070587
                 * videoType : media
                 * watchCount : 0次
                 */

                public int duration;
                public String image;
                public String publicTime;
                public String title;
                public String videoType;
                /**
                 * videoId is an int, while videoType is free text such as media, so type checks
                 * compare strings.
                 */
                public int videoId;
                public String watchCount;
            }
        }
    }
}
