/*
 * Plain data holders for a video download-URL response. The outer entity extends JsonEntity and
 * carries one DataEntity, which holds clip, playlist and series identifiers, display text, VIP and
 * status flags, an optional corner label style and one DownloadUrlEntity giving a file's
 * definition, size, name, URL and md5. All nested types implement JsonInterface and have no logic
 * beyond one toString.
 */
package com.cyvenor.downloader.net.entity;

import com.mg.mgdc.interfaces.JsonInterface;
import com.rallerel.imgo.entity.JsonEntity;

public final class VideoDownloadUrlEntity extends JsonEntity {
    public DataEntity data;

    public static class DownloadUrlEntity implements JsonInterface {
        public int definition;
        public String fileSize;
        public int isVip;
        public String md5;
        public String name;
        public String url;

        /**
         * Every value is wrapped in single quotes, ints included, and a null string prints as
         * null.
         */
        @Override
        public String toString() {
            return "DownloadUrlEntity{definition='" + this.definition + "', isVip='" + this.isVip + "', name='" + this.name + "', fileSize='" + this.fileSize + "', url='" + this.url + "', md5='" + this.md5 + "'}";
        }
    }

    public static class CornerLabelStyleEntity implements JsonInterface {
        public String color;
        public String font;
    }

    public static final class DataEntity implements JsonInterface {
        public String clipId;
        public CornerLabelStyleEntity cornerLabelStyle;
        public String desc;
        public DownloadUrlEntity downloadUrl;
        public String image;
        public int isVip;
        public String name;
        public String plId;
        public String playPriority;
        public String seriesId;
        public int status;
        public int type;
        public String videoId;
        public int videoIndex;
    }
}
