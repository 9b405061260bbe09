/*
 * Gson-mapped page of feed content: paging numbers, a hasMore flag and a list of FeedItem entries.
 * Each FeedItem groups the uploader, play, keep and like data with the video and full-title
 * details. It also has transient fields for client-side state, which Gson and Java serialization
 * skip. Small helpers turn raw ints into booleans, split a comma list and build a display suffix.
 * KeepInfo and LikeInfo get value equality on count and status.
 */
package com.mirevio.caltebex.dto;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.mirevio.caltebex.consts.FeedLayoutStatue;
import com.mirevio.caltebex.player.core.AuthTask;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FeedDto implements JsonInterface {
    public int pageNum;
    public int pageSize;
    public int count;
    public boolean hasMore;

    public List<FeedItem> items;

    public static class UploadInfo implements JsonInterface {

        @SerializedName("avatar")
        public String avatar;
        @SerializedName("avatarFrame")
        public String avatarFrame;
        @SerializedName("followStatus")
        public int followStatus;
        @SerializedName("nickname")
        public String nickname;
        @SerializedName("uuid")
        public String uuid;

        /**
         * Returns true only when followStatus is 1; 0 or any other value gives false.
         */
        public boolean followStatusBool() {
            return followStatus == 1;
        }

        @Override
        @NonNull
        public String toString() {
            // Debug text in a JSON-like shape; values are inserted as they are inside quotes, so a
            // null nickname prints as "null".
            return "{" + "\n" +
                    "  \"avatar\":\""+ avatar + "\"" + "\n" +
                    "  \"avatarFrame\":\""+ avatarFrame + "\"" + "\n" +
                    "  \"nickname\":\""+ nickname + "\"" + "\n" +
                    "  \"uuid\":\""+ uuid + "\"" + "\n" +
                    "  \"followStatus\":"+ followStatus + "" + "\n" +
                    '}';
        }
    }

    public static class PlayInfo implements JsonInterface {

        @SerializedName("count")
        public int count;
        @SerializedName("showCount")
        public String showCount;
        @SerializedName("status")
        public boolean status;
    }

    public static class IntactVideo  implements JsonInterface {

        @SerializedName("videoId")
        public String videoId;
        @SerializedName("videoTitle")
        public String videoTitle;
        @SerializedName("imgHUrl")
        public String imgHUrl;
        @SerializedName("imgVUrl")
        public String imgVUrl;
        @SerializedName("isIntact")
        public int isIntact;
        @SerializedName("isShortVideo")
        public int isShortVideo;
        @SerializedName("leader")
        public String leader;
        @SerializedName("awards")
        public String awards;
        @SerializedName("clipHImg2")
        public String clipHImg2;
        @SerializedName("clipVImg3")
        public String clipVImg3;
        @SerializedName("serialNoDesc")
        public String serialNoDesc;
        @SerializedName("clipId")
        public String clipId;
        @SerializedName("clipName")
        public String clipName;
        @SerializedName("story")
        public String story;
        @SerializedName("playTime")
        public String playTime;
        @SerializedName("assetSource")
        public int assetSource;
        @SerializedName("updateInfo")
        public String updateInfo;
        @SerializedName("screenMode")
        public int screenMode;
        @SerializedName("fstlvlType")
        public String fstlvlType;

        /**
         * Empty or null input gives a new empty ArrayList. Otherwise the result is a fixed-size
         * view from Arrays.asList; for example, "a,b" gives [a, b], and callers cannot add to or
         * remove from it.
         */
        public List<String> fstlvlTypeList() {
            if (TextUtils.isEmpty(fstlvlType)) {
                return new ArrayList<>();
            }
            return Arrays.asList(fstlvlType.split(","));
        }

        public String getSerialNoDescSafely() {
            // Empty or null gives an empty string; otherwise a separator is prefixed, so "x"
            // becomes " · x".
            return TextUtils.isEmpty(serialNoDesc) ? "" : " · " + serialNoDesc;
        }
    }

    public static class KeepInfo implements JsonInterface {

        @SerializedName("count")
        public int count;
        @SerializedName("showCount")
        public String showCount;
        @SerializedName("status")
        public boolean status;

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            KeepInfo keepInfo = (KeepInfo) o;

            // showCount is left out, so two infos with the same count and status are equal
            // whatever their display text.
            return count == keepInfo.count && status == keepInfo.status;
        }

        @Override
        public int hashCode() {
            int result = 17;
            result = 31 * result + count;
            // Hashes only count and status, matching equals. For count 3 and status true: 17*31+3
            // = 530, then 530*31+0 = 16430.
            result = 31 * result + (status ? 0 : 1);
            return result;
        }

        public void inverseStatus() {
            // Flips only status; count and showCount are left unchanged.
            status = !status;
        }

        @Override
        @NonNull
        public String toString() {
            return "{" +
                    "\"showCount\":\"" + showCount + "\"" +
                    ", \"count\":" + count +
                    ", \"status\":" + status +
                    '}';
        }
    }

    public static class LikeInfo implements JsonInterface {

        @SerializedName("count")
        public int count;
        @SerializedName("showCount")
        public String showCount;
        @SerializedName("status")
        public int status;

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            LikeInfo likeInfo = (LikeInfo) o;

            // As in KeepInfo, showCount is ignored and only count and the int status are compared.
            return count == likeInfo.count && status == likeInfo.status;
        }

        @Override
        public int hashCode() {
            int result = 17;
            result = 31 * result + count;
            // For count 3 and status 1: 17*31+3 = 530, then 530*31+1 = 16431.
            result = 31 * result + status;
            return result;
        }

        public boolean likeStatusBool() {
            // Returns true only when status is 1.
            return status == 1;
        }

        @Override
        @NonNull
        public String toString() {
            return "{" +
                    "\"showCount\":\"" + showCount + "\"" +
                    ", \"count\":" + count +
                    ", \"status\":" + status +
                    '}';
        }
    }

    public static class VideoItem implements JsonInterface {
        /**
         * Constants whose value fields are 0, 1 and 2, the same int range as the screenMode field
         * below.
         */
        public enum ScreenModeSpec {
            H(0),
            V(1),
            R(2);

            public final int value;

            ScreenModeSpec(int value) {
                this.value = value;
            }
        }

        @SerializedName("videoId")
        public String videoId;
        @SerializedName("clipId")
        public String clipId;
        @SerializedName("imgHUrl")
        public String imgHUrl;
        @SerializedName("imgVUrl")
        public String imgVUrl;
        @SerializedName("videoTitle")
        public String videoTitle;
        @SerializedName("awards")
        public String awards;
        @SerializedName("screenMode")
        public int screenMode;
        @SerializedName("story")
        public String story;
        @SerializedName("externalUrl")
        public String externalUrl;

        /**
         * Transient, so Gson neither reads nor writes it; it defaults to false.
         */
        public transient boolean ignored = false;
    }

    /**
     * One feed entry; each nested object is null when its key is absent from the JSON.
     */
    public static class FeedItem implements JsonInterface {
        public String fdParams;
        public String itemId;
        public String userId;
        public int itemType;
        public int displayType;
        public UploadInfo uploadInfo;
        public PlayInfo playInfo;
        public KeepInfo keepInfo;
        public LikeInfo likeInfo;
        public VideoItem videoItem;
        public IntactVideo intactVideoInfo;

        /**
         * 已报送影视数据
         */
        public transient boolean hadReportRecord;

        /**
         * 刷新收藏/点赞显示布局状态
         */
        public transient boolean isStatusRefreshing;

        /**
         * feed 外显宽高规格
         */
        public FeedLayoutStatue specMode;

        /**
         * 展开/收起
         */
        public transient boolean isExpanded;

        /**
         * 用于判断视频播放权限的任务
         */
        public transient AuthTask authTask;

        /**
         * specMode is the only value set by this constructor; the transient flags start false and
         * authTask starts null.
         */
        public FeedItem(FeedLayoutStatue specMode) {
            this.specMode = specMode;
        }
    }
}
