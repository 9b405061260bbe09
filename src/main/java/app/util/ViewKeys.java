/*
 * String keys for the play-record and my-view entries, plus whatever BaseConstants defines.
 */
package app.util;

import constants.BaseConstants;

public class ViewKeys extends BaseConstants {
    // 播放记录
    public static final String PLAY_RECORD_KEY = "play_record";
    // "我的"界面 View 记录
    public static final String MY_VIEW_KEY = "my_view";
}
