/*
 * Holds one page of an uploader's videos: paging numbers under data plus a flat videoList. Its
 * items match the playlist items of UpgcPlayListEntity, with an added durationStr.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

public class UpgcVideoListEntity extends JsonEntity implements JsonInterface, Serializable {

    public DataBean data;

    public static class DataBean implements JsonInterface, Serializable {
        /**
         * page : 1
         * pageSize : 5
         * total : 1
         */

        public int page;
        public int pageSize;
        public int total;
        public List<VideoListBean> videoList;

        public static class VideoListBean implements JsonInterface, Serializable {
            /**
             * duration : 24000
             * publicTime : 刚刚
             * title : 123
             * videoId : 17063
             * videoType : video
             * watchCount : 0次
             */

            public int duration;
            public String image;
            public String publicTime;
            public String title;
            public int videoId;
            public String videoType;
            public String watchCount;
            /**
             * durationStr sits beside the int duration (sample 24000); nothing here keeps the two
             * in step, so a change to one must be made to both.
             */
            public String durationStr;
        }
    }
}
