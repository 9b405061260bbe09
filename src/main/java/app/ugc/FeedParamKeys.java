/*
 * String keys for feed parameters. The values, not the constant names, are what get used; for
 * example, FOLLOW_STATUS holds followStatue and LIKE_STATUS holds likeStatue.
 */
package app.ugc;

public class FeedParamKeys {
    public static final String UP_UUID = "upUuid";
    public static final String NICKNAME = "nickname";
    public static final String AVATAR = "avatar";
    public static final String FOLLOW_STATUS = "followStatue";
    public static final String LIKE_STATUS = "likeStatue";
    public static final String PLAY_LIST = "playList";
    public static final String CUR_PAGE_NUM = "curPageNum";
    public static final String CUR_PAGE_SIZE = "curPageSize";
    public static final String PLAY_LIST_START_POSITION = "playListStartPosition";
}
