/*
 * Response holder for one video's download link. data describes the video and nests a
 * DownloadUrlEntity with the file address, size, definition level and md5. The outer class is
 * final and, unlike its nested classes, does not implement JsonInterface.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

/**
 * 获取单个视频下载链接的实体对象.
 */
public final class VideoDownloadUrlEntity extends JsonEntity {


    public DataEntity data;

    public static final class DataEntity implements JsonInterface {
        public String clipId;
        public String plId;
        public String videoId;
        public String seriesId;
        /**
         * playPriority is held as text, not as a number.
         */
        public String playPriority;
        public String name;
        public String desc;
        public String image;
        public int type;        //视频类型(0,普通视频;1,直播回看;2，专辑)
        public DownloadUrlEntity downloadUrl;
        public int isVip;   //0 非vip片源非会员观看 1 vip片源非会员观看 2 vip片源会员观看
        public CornerLabelStyleEntity cornerLabelStyle;
        public int videoIndex;//期号
        public int status;//0-下线视频，1-上线视频，2-预告片
    }


    /**
     * Nested in DataEntity.downloadUrl. Its isVip uses a 0/1 code that is separate from the 0–2
     * code on DataEntity.isVip.
     */
    public static class DownloadUrlEntity implements JsonInterface {
        public String url;
        /**
         * fileSize is text, so size comparisons need parsing first.
         */
        public String fileSize;

        /**
         * 片源清晰度：1标清；2高清；3超清；
         */
        public int definition;

        public String name;

        /**
         * 是否需要授权下载：1:该片源需要授权下载 0:该片源不需要授权下载
         */
        public int isVip;
        public String md5;
    }


    public static class CornerLabelStyleEntity implements JsonInterface {
        public String color;
        public String font;
    }
}
