/*
 * Data holder for one video clip. It has public fields for counts, media addresses and flags, plus
 * a nested owner record and a nested share record. Small mutators shift the like and comment
 * counts or set the two flags in place. VideoClipsRecommendEntity and
 * VideoClipsRelevantRecommendEntity carry lists of these objects, so callers work on the same
 * instance's fields directly.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

public class VideoClipsEntity extends JsonEntity implements JsonInterface {

    public int commentCount;
    /**
     * Duration is kept as text, so a caller must parse it before doing any arithmetic.
     */
    public String duration;
    public String id;
    public int likeCount;
    public OwnerEntity owner;
    public int playCount;
    public String poster;
    public String rdata;
    public String title;
    public String url;
    public boolean isParise;
    public boolean isFollow;
    public boolean isEmpty;
    public String sid;
    public ShareInfo share;
    public int retryCount;//检测的次数
    public int playRetryCount;//播放失败重试的次数

    /**
     * fansCount is the only owner field with a setter; the other fields are assigned directly.
     */
    static public class OwnerEntity implements JsonInterface {
        public String avatar;
        public int fansCount;
        public String nickName;
        public String uuid;

        public void setFansCount(int fansCount) {
            this.fansCount = fansCount;
        }
    }

    static public class ShareInfo implements JsonInterface {
        public String icon;
        public String title;
        public String desc;
    }

    /**
     * Each call moves the local count by exactly one, with no range check, so decLikeCount on 0
     * gives -1.
     */
    public void incLikeCount() {
        this.likeCount++;
    }

    public void decLikeCount() {
        this.likeCount--;
    }

    public void setParise(boolean parise) {
        isParise = parise;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    /**
     * Same one-step adjustment without a range check as the like counter, applied to commentCount.
     */
    public void incCommentCount() {
        this.commentCount++;
    }

    public void decCommentCount() {
        this.commentCount--;
    }

    @Override
    public String toString() {
        // The text leaves out sid, retryCount and playRetryCount. The nested classes don't
        // override toString, so owner and share print with Object's default form.
        return "VideoClipsEntity{" +
                "commentCount=" + commentCount +
                ", duration='" + duration + '\'' +
                ", id='" + id + '\'' +
                ", likeCount=" + likeCount +
                ", owner=" + owner +
                ", playCount=" + playCount +
                ", poster='" + poster + '\'' +
                ", rdata='" + rdata + '\'' +
                ", title='" + title + '\'' +
                ", url='" + url + '\'' +
                ", isParise=" + isParise +
                ", isFollow=" + isFollow +
                ", isEmpty=" + isEmpty +
                ", share=" + share +
                '}';
    }

    /**
     * retryCount and playRetryCount are only stored and returned here; no other method in this
     * class changes them.
     */
    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setPlayRetryCount(int playRetryCount) {
        this.playRetryCount = playRetryCount;
    }

    public int getPlayRetryCount() {
        return playRetryCount;
    }
}
