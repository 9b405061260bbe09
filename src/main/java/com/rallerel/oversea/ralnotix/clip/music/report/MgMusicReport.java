/*
 * Builds music analytics events and sends them through the app-wide EventTracker singleton,
 * obtained with the application context. Each static method creates a click, show, VV or heartbeat
 * builder through MusicEventBuilder, may add optional fields, then reports it at once. Click and
 * exposure methods take their ids from arguments, while the VV and heartbeat methods read the play
 * and album ids from MusicManager's shared store. The nested classes hold the string values passed
 * as element ids, share targets, control states and content sources.
 */
package com.rallerel.oversea.ralnotix.clip.music.report;

import android.text.TextUtils;

import androidx.annotation.StringDef;

import app.core.AppContext;
import app.tracking3.EventTracker;
import app.tracking3.ParamsBuilder;

import com.rallerel.oversea.ralnotix.clip.music.MusicManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MgMusicReport {
    public MgMusicReport() {
    }

    @WithTryCatchRuntime
    public static void reportPlayerControlClick(String elementId, String elementState, String musicId, String albumId) {
        // The page is always songPlayer here; a null or empty elementState leaves the state unset
        // rather than sending an empty value.
        MusicEventBuilder eventBuilder = MusicEventBuilder.newClickEvent(ContentSource.songPlayer, elementId, musicId, albumId);
        if (!TextUtils.isEmpty(elementState)) {
            eventBuilder.setElementState(elementState);
        }

        EventTracker.getInstance(AppContext.getContext()).report(eventBuilder);
    }

    @WithTryCatchRuntime
    public static void reportShareClick(String pageName, String elementId, String modId, String musicId, String albumId) {
        // The caller chooses the page; modId is attached only when non-empty.
        MusicEventBuilder eventBuilder = MusicEventBuilder.newClickEvent(pageName, elementId, musicId, albumId);
        if (!TextUtils.isEmpty(modId)) {
            eventBuilder.setModId(modId);
        }

        EventTracker.getInstance(AppContext.getContext()).report(eventBuilder);
    }

    @WithTryCatchRuntime
    public static void reportMusicEntranceVodPlayerClick(String videoId, String clipId, String musicId, String albumId) {
        // Typed as ParamsBuilder, which MusicEventBuilder must extend for this to compile, so the
        // generic putParam can add extra keys. Page and element are fixed to video and clickAlbum.
        ParamsBuilder eventBuilder = MusicEventBuilder.newClickEvent(ContentSource.video, ClickEvent.clickAlbum, musicId, albumId);
        // Each id is added only when non-empty; for example, videoId "" and clipId "c1" send only
        // clip_id.
        if (!TextUtils.isEmpty(videoId)) {
            eventBuilder.putParam("video_id", videoId);
        }

        if (!TextUtils.isEmpty(clipId)) {
            eventBuilder.putParam("clip_id", clipId);
        }

        EventTracker.getInstance(AppContext.getContext()).report(eventBuilder);
    }

    public static void sendCommonEvent(String page, String eventName, String musicId, String albumId) {
        // eventName fills the element id slot, so any ClickEvent value or other string can be sent
        // on any page.
        MusicEventBuilder eventBuilder = MusicEventBuilder.newClickEvent(page, eventName, musicId, albumId);
        EventTracker.getInstance(AppContext.getContext()).report(eventBuilder);
    }

    @WithTryCatchRuntime
    public static void exposureCommonEvent(String pageName, String modId, String musicId, String albumId) {
        // modId fills the second slot of the show event.
        MusicEventBuilder eventBuilder = MusicEventBuilder.newShowEvent(pageName, modId, musicId, albumId);
        EventTracker.getInstance(AppContext.getContext()).report(eventBuilder);
    }

    @WithTryCatchRuntime
    public static void exposureVodPlayerFM(String pageName, String modId, String videoId, String clipId, String musicId, String albumId) {
        ParamsBuilder eventBuilder = MusicEventBuilder.newShowEvent(pageName, modId, musicId, albumId);
        // Unlike the click variant, both ids are put without an emptiness check.
        eventBuilder.putParam("video_id", videoId);
        eventBuilder.putParam("clip_id", clipId);
        EventTracker.getInstance(AppContext.getContext()).report(eventBuilder);
    }

    @WithTryCatchRuntime
    public static void VVCommonEvent() {
        // The ids come from MusicManager's store, not from arguments, so the report carries
        // whatever values are held under these keys when it is called.
        MusicEventBuilder eventBuilder = MusicEventBuilder.newVvEvent(
                (String) MusicManager.getInstance().getMoonBox().get("KEY_MUSIC_PLAY_ID"),
                (String) MusicManager.getInstance().getMoonBox().get("KEY_ALBUM_ID"));
        EventTracker.getInstance(AppContext.getContext()).report(eventBuilder);
    }

    @WithTryCatchRuntime
    public static void hbCommonEvent(int idx, int position) {
        // Uses the same stored ids as VVCommonEvent and passes idx and position through unchanged.
        MusicEventBuilder eventBuilder = MusicEventBuilder.newHeartbeatEvent((String) MusicManager.getInstance().getMoonBox().get("KEY_MUSIC_PLAY_ID"),
                (String) MusicManager.getInstance().getMoonBox().get("KEY_ALBUM_ID"), idx, position);
        EventTracker.getInstance(AppContext.getContext()).report(eventBuilder);
    }

    /**
     * Element id values for click events; clickAlbum is used by reportMusicEntranceVodPlayerClick.
     */
    public static class ClickEvent {
        public static final String play = "play";
        public static final String cutPlayback = "cut_playback";
        public static final String clickAlbum = "click_album";
        public static final String clickSong = "click_song";
        public static final String songPraise = "song_praise";
        public static final String sendComment = "send_comment";
        public static final String clickLyrics = "click_lyrics";
        public static final String cutSong = "cut_song";
        public static final String commentBox = "comment_box";
        public static final String commentPraise = "comment_praise";
        public static final String share = "share";
        public static final String saveLocal = "save_local";
        public static final String copyLink = "copy_link";
        public static final String shareQq = "share_qq";
        public static final String shareWeixin = "share_weixin";
        public static final String shareWeixinMoments = "share_weixin_moments";
        public static final String shareWeibo = "share_weibo";
    }

    public static class ShareEvent {
        public static final String shareLink = "share_link";
        public static final String shareCard = "share_card";
        public static final String songAlbum = "song_album";
        public static final String comment = "comment";
        public static final String superSongPop = "c_supersongpop";
    }

    /**
     * Each action comes in a _0 and a _1 form.
     */
    public static class PlayControlEvent {
        public static final String playFirst = "play_0";
        public static final String cutFirst = "cut_0";
        public static final String playSecond = "play_1";
        public static final String cutSecond = "cut_1";
        public static final String praiseFirst = "praise_0";
        public static final String praiseSecond = "praise_1";
    }

    /**
     * 内容来源
     */
    public static final class ContentSource {
        public static final String video = "video";
        public static final String songAlbum = "song_album";
        public static final String channel = "channel";
        public static final String songPlayer = "song_player";

        /**
         * With SOURCE retention the constraint exists only at compile time: lint restricts a
         * String annotated with ContentSourceType to these four values, and nothing is kept at
         * runtime.
         */
        @StringDef({video, songAlbum, channel, songPlayer})
        @Retention(RetentionPolicy.SOURCE)
        public @interface ContentSourceType {

        }
    }
}
