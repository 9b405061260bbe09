/*
 * Music entry parsed as a JsonEntity, with nested album and extra-link info, plus transient
 * playback fields that Java serialization skips. getSubTitle prefers a subtitle set through
 * setSubTitle and falls back to the singers string.
 */
package com.rallerel.oversea.ralnotix.feed.entity;

import android.text.TextUtils;

import com.rallerel.imgo.entity.JsonEntity;
import com.rallerel.oversea.ralnotix.feed.player.SuperAudioTask;

public class RalnotixMusicItem extends JsonEntity {

    private static final long serialVersionUID = -4127008430142690849L;

    public String musicId;

    public String musicName;

    public String singers;

    public String coverImgUrl;

    public boolean isDrama;

    public AlbumInfo album;

    public String story;

    public AudioSquareInfo moreInfo;

    /**
     * These fields are transient, so these runtime values, including the audio task, are dropped
     * on serialization and come back as null, false or 0.
     */
    public transient String mSubTitle;
    public transient SuperAudioTask mAudioTask;

    public transient boolean shouldPausePlay;

    public transient int lrcPosition;

    /**
     * An empty string counts as unset, so after setSubTitle("") this returns singers.
     */
    public String getSubTitle() {
        if (!TextUtils.isEmpty(mSubTitle)) {
            return mSubTitle;
        }
        return singers;
    }

    public void setSubTitle(String subTitle) {
        mSubTitle = subTitle;
    }

    public static class AlbumInfo extends JsonEntity {

        private static final long serialVersionUID = 3984221110240625698L;

        public String albumId;

        public String albumName;

        public String coverImgUrl;

        public String singers;

    }

    public static class AudioSquareInfo extends JsonEntity {

        private static final long serialVersionUID = 2498472550272210237L;

        public String jumpUrl;

        public String jumpText;

    }

}
