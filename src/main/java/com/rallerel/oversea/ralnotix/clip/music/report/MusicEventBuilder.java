/*
 * Builds the parameters of music tracking events. Each static factory starts a new builder and
 * sets $event_name and $page_name. It then chains setters, each of which stores one fixed key
 * through the inherited putParam and returns the same builder. The vv and hb factories fix the
 * page to song_player, play_type to 5 and suuid to the device id from AppSession. Only page events
 * keep pageName, and the ValueSupplier get returns that value.
 */
package com.rallerel.oversea.ralnotix.clip.music.report;

import channel.AppSession;
import aspect.ralnotix.ValueSupplier;
import app.tracking3.ParamsBuilder;

public class MusicEventBuilder extends ParamsBuilder<MusicEventBuilder> implements ValueSupplier {

    public static final String PAGE_NAME_KEY = "$page_name";
    public static final String EVENT_NAME_KEY = "$event_name";
    public static final String MOD_ID_KEY = "mod_id";
    public static final String SONG_ID_KEY = "song_id";
    public static final String ALBUM_ID_KEY = "album_id";
    public static final String VIDEO_ID_KEY = "video_id";
    public static final String CLIP_ID_KEY = "clip_id";
    public static final String PLAY_TYPE_KEY = "play_type";
    public static final String PLAY_TYPE_SONG = "5";

    public static final String PLAY_TIME_KEY = "$play_time";
    public static final String INDEX_KEY = "idx";
    public static final String SUUID_KEY = "suuid";
    public static final String NFT_ID_KEY = "nft_id";

    public static final String ELEMENT_ID_KEY = "$element_id";
    public static final String ELEMENT_STATE_KEY = "$element_state";
    public static final String SLOT_POSITION_KEY = "$slot_position";

    /**
     * Only newPageEvent sets this field, so builders from the other factories leave it null and
     * get returns null for them.
     */
    public String pageName;

    /**
     * Click events set $element_id but no mod_id; newShowEvent below does the reverse and sets
     * mod_id with no element id.
     */
    public static MusicEventBuilder newClickEvent(String pageName, String elementId, String songId, String albumId) {
        return new MusicEventBuilder()
                .setEventName("click")
                .putParam(PAGE_NAME_KEY, pageName)
                .setElementId(elementId)
                .setSongId(songId)
                .setAlbumId(albumId);
    }

    public static MusicEventBuilder newShowEvent(String pageName, String modId, String songId, String albumId) {
        return new MusicEventBuilder()
                .setEventName("show")
                .putParam(PAGE_NAME_KEY, pageName)
                .setSongId(songId)
                .setModId(modId)
                .setAlbumId(albumId);
    }

    /**
     * The device id is read from the AppSession singleton once, here, when the builder is made.
     */
    public static MusicEventBuilder newVvEvent(String songId, String albumId) {
        return new MusicEventBuilder()
                .setEventName("vv")
                .putParam(PAGE_NAME_KEY, "song_player")
                .setSongId(songId)
                .putParam(PLAY_TYPE_KEY, PLAY_TYPE_SONG)
                .putParam(SUUID_KEY, AppSession.getInstance().deviceUuid)
                .setAlbumId(albumId);
    }

    /**
     * Ints are stored as decimal strings, so index 3 and playTime 45 become idx "3" and $play_time
     * "45". Negative values pass through unchanged, so -1 becomes "-1".
     */
    public static MusicEventBuilder newHeartbeatEvent(String songId, String albumId, int index, int playTime) {
        return new MusicEventBuilder()
                .setEventName("hb")
                .putParam(PAGE_NAME_KEY, "song_player")
                .setSongId(songId)
                .putParam(PLAY_TYPE_KEY, PLAY_TYPE_SONG)
                .putParam(SUUID_KEY, AppSession.getInstance().deviceUuid)
                .putParam(INDEX_KEY, String.valueOf(index))
                .putParam(PLAY_TIME_KEY, String.valueOf(playTime))
                .setAlbumId(albumId);
    }

    /**
     * Unlike the other factories it assigns pageName, so get on this builder returns the same page
     * name that was stored under $page_name.
     */
    public static MusicEventBuilder newPageEvent(String pageName) {
        MusicEventBuilder builder = new MusicEventBuilder()
                .setEventName("page")
                .putParam(PAGE_NAME_KEY, pageName);
        builder.pageName = pageName;
        return builder;
    }

    /**
     * Every setter below returns the builder that putParam returns, so calls can be chained after
     * any factory.
     */
    public MusicEventBuilder setEventName(String eventName) {
        return putParam(EVENT_NAME_KEY, eventName);
    }

    public MusicEventBuilder setModId(String modId) {
        return putParam(MOD_ID_KEY, modId);
    }

    public MusicEventBuilder setSongId(String songId) {
        return putParam(SONG_ID_KEY, songId);
    }

    public MusicEventBuilder setAlbumId(String albumId) {
        return putParam(ALBUM_ID_KEY, albumId);
    }

    public MusicEventBuilder setNftId(String nftId) {
        return putParam(NFT_ID_KEY, nftId);
    }

    public MusicEventBuilder setElementId(String elementId) {
        return putParam(ELEMENT_ID_KEY, elementId);
    }

    public MusicEventBuilder setElementState(String elementState) {
        return putParam(ELEMENT_STATE_KEY, elementState);
    }

    public MusicEventBuilder setSlotPosition(String position) {
        return putParam(SLOT_POSITION_KEY, position);
    }

    @Override
    public String get() {
        return pageName;
    }
}
