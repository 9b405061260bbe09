/*
 * String constants used as the music module's keys, covering the moon box name, album data,
 * playback id, mode, info, state, lyrics, quality, authorization, player status and effect state.
 */
package app.music;

/**
 * 音乐模块使用的KEY常量
 */
public final class MusicKeys {

    /**
     * This entry is the moon box name and does not follow the KEY_ prefix used by the other
     * constants.
     */
    public static final String MOON_BOX_NAME = "MusicMoonBoxName";

    /** KEY关于专辑信息 */
    public static final String ALBUM_INFO_KEY = "KEY_ALBUM_INFO";
    /**
     * Holds only the album id, separate from the full album info stored under ALBUM_INFO_KEY.
     */
    public static final String ALBUM_ID_KEY = "KEY_ALBUM_ID";

    /** KEY关于播放信息*/
    public static final String MUSIC_PLAY_ID_KEY = "KEY_MUSIC_PLAY_ID";
    public static final String MUSIC_PLAY_MODE_KEY = "KEY_MUSIC_PLAY_MODE";
    public static final String MUSIC_PLAY_INFO_KEY = "KEY_MUSIC_PLAY_INFO";
    public static final String MUSIC_PLAY_STATE_KEY = "KEY_MUSIC_PLAY_STATE";
    public static final String MUSIC_LYRICS_KEY = "KEY_MUSIC_LYRICS";
    public static final String MUSIC_PLAY_QUALITY_KEY = "KEY_MUSIC_PLAY_QUALITY";

    /**
     * Every constant in this class has a distinct value, so no two keys can overwrite each other's
     * entry.
     */
    public static final String MUSIC_AUTH_INFO_KEY = "KEY_MUSIC_AUTH_INFO";
    public static final String PLAYER_STATUS_KEY = "KEY_PLAYER_STATUS";
    public static final String IS_GETTING_LYRICS_KEY = "KEY_IS_GETTING_LYRICS";
    public static final String SOURCE_IS_NULL_KEY = "KEY_SOURCE_IS_NULL";
    public static final String IS_VIP_SOURCE_KEY = "KEY_IS_VIP_SOURCE";
    public static final String MUSIC_RENDER_START_KEY = "KEY_MUSIC_RENDER_START";
    public static final String MUSIC_RESTART_PLAY_KEY = "KEY_MUSIC_RESTART_PLAY";
    public static final String MUSIC_PLAY_EXCEPTION_KEY = "kEY_MUSIC_PLAY_EXCEPTION";
    public static final String MUSIC_EFFECT_STATE_KEY = "KEY_MUSIC_EFFECT_STATE";

}
