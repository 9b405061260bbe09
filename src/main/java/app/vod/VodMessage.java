/*
 * Names the messages used around vod playback as public string constants on a PlayTorrentActions
 * subclass, and prints an instance as its inherited type field. The names fall under the prefixes
 * VOD_, AD_, ACTION_ and BARRAGE_, with DOUBLE_TAP_SEEK and VIDEO_COMPLETION unprefixed, and the
 * groups are interleaved rather than kept together. The class adds no fields of its own, so an
 * instance carries only what PlayTorrentActions holds.
 */
package app.vod;

import com.rallerel.oversea.lansaza.task.PlayTorrentActions;

public class VodMessage extends PlayTorrentActions {

    /**
     * Every value is a compile-time constant, so code compiled against this class copies the
     * strings into itself; changing a value means recompiling each user. Values are distinct, and
     * new names must keep them so, since two names sharing a value cannot be told apart by equals.
     */
    public static final String VOD_SHOW_ERROR_VIEW = "VOD_SHOW_ERROR_VIEW";
    public static final String VOD_GET_SIZE_FOR_MOBILE_DATA = "VOD_GET_SIZE_FOR_MOBILE_DATA";
    public static final String VOD_HIDE_ERROR_VIEW = "VOD_HIDE_ERROR_VIEW";
    public static final String VOD_RETRY_PLAY_AD = "VOD_RETRY_PLAY_AD";
    public static final String VOD_SHOW_MOBILE_DATA_VIEW = "VOD_SHOW_MOBILE_DATA_VIEW";
    /**
     * Pairs with AD_HIDE_CUSTOMER two lines down; AD_ and VOD_ names alternate through this block,
     * so a name's counterpart is often not on the next line.
     */
    public static final String AD_RESTORE_CUSTOMER = "AD_RESTORE_CUSTOMER";
    public static final String VOD_HIDE_MOBILE_DATA_VIEW = "VOD_HIDE_MOBILE_DATA_VIEW";
    public static final String AD_HIDE_CUSTOMER = "AD_HIDE_CUSTOMER";
    public static final String VOD_SHOW_LOADING_VIEW = "VOD_SHOW_LOADING_VIEW";
    public static final String AD_NOTICE_AD_CONTROL = "AD_NOTICE_AD_CONTROL";
    public static final String VOD_HIDE_LOADING_VIEW = "VOD_HIDE_LOADING_VIEW";
    public static final String AD_SNAP_SHOT = "AD_SNAP_SHOT";
    public static final String VOD_SHOW_JUST_LOOK_VIEW = "VOD_SHOW_JUST_LOOK_VIEW";
    public static final String AD_MSG_FINISH = "AD_MSG_FINISH";
    public static final String VOD_HIDE_JUST_LOOK_VIEW = "VOD_HIDE_JUST_LOOK_VIEW";
    public static final String AD_SET_SEEKBAR_AD_CONTAINER = "AD_SET_SEEKBAR_AD_CONTAINER";
    /**
     * One name for both directions, unlike the SHOW and HIDE pairs around it, so the name alone
     * does not say whether the float appears or disappears.
     */
    public static final String VOD_SHOW_OR_HIDE_FULLSCREEN_FLOAT = "VOD_SHOW_OR_HIDE_FULLSCREEN_FLOAT";
    public static final String AD_SET_AI_AD_CONTAINER = "AD_SET_AI_AD_CONTAINER";
    public static final String VOD_REFRESH_CONTROL_BOTTOM_SEEK = "VOD_REFRESH_CONTROL_BOTTOM_SEEK";
    public static final String AD_CLEAR_LAYER_ANIMATION = "AD_CLEAR_LAYER_ANIMATION";
    /**
     * Several SHOW names have no HIDE name in this class: this one, VOD_SHOW_SMOOTH_SWITCH_TIP,
     * VOD_SHOW_HDR_INTRODUCE, both subtitle panels, VOD_SHOW_NO_NET_TOAST,
     * VOD_SHOW_VIP_RETRY_VIEW, VOD_SHOW_SPEED_RENDER_WARNING and VOD_SHOW_REPLAY_VIEW;
     * VOD_HIDE_CONTROL_LAYER_NOTIFY just below has no SHOW name.
     */
    public static final String VOD_SHOW_NEXT_VIDEO_NOTIFY = "VOD_SHOW_NEXT_VIDEO_NOTIFY";
    public static final String AD_SET_FULL_AD_CONTAINER = "AD_SET_FULL_AD_CONTAINER";
    public static final String VOD_HIDE_CONTROL_LAYER_NOTIFY = "VOD_HIDE_CONTROL_LAYER_NOTIFY";
    public static final String AD_DONE_START_VIDEO = "AD_DONE_START_VIDEO";
    public static final String VOD_RENDER_START = "VOD_RENDER_START";
    public static final String AD_VIP_SKIP_AD = "AD_VIP_SKIP_AD";
    public static final String VOD_VIDEO_START_BUFFER = "VOD_VIDEO_START_BUFFER";
    public static final String AD_SKIP_AD_NOTICE_IN_FOCUS_HEAD = "AD_SKIP_AD_NOTICE_IN_FOCUS_HEAD";
    /**
     * Lowercase value that does not repeat the constant's name, unlike the upper-case values
     * around it, so anything matching on the text must use video_completion.
     */
    public static final String VIDEO_COMPLETION = "video_completion";
    /**
     * Pairs with AD_RESUME_VOD two lines down; both carry the AD_ prefix though their names end in
     * _VOD, so selecting by the VOD_ prefix misses them.
     */
    public static final String AD_PAUSE_VOD = "AD_PAUSE_VOD";
    public static final String VOD_CHANGE_SCREEN_ORIENTATION = "VOD_CHANGE_SCREEN_ORIENTATION";
    public static final String AD_RESUME_VOD = "AD_RESUME_VOD";
    /**
     * Pairs with ACTION_UNLOCK_SCREEN; VOD_UNLOCK_SCREEN_BY_OUTSIDE at the end of the list is a
     * separate value with no lock counterpart.
     */
    public static final String ACTION_LOCK_SCREEN = "ACTION_LOCK_SCREEN";
    public static final String AD_VOD_PLAYER_REAL_SIZE = "AD_VOD_PLAYER_REAL_SIZE";
    public static final String ACTION_UNLOCK_SCREEN = "ACTION_UNLOCK_SCREEN";
    public static final String AD_CLICK_FULLSCREEN = "AD_CLICK_FULLSCREEN";
    public static final String ACTION_DOUBLE_CLICK = "ACTION_DOUBLE_CLICK";
    public static final String AD_START_PLAY = "AD_START_PLAY";
    public static final String ACTION_VOD_REQUEST_PLAY = "ACTION_VOD_REQUEST_PLAY";
    public static final String ACTION_CLICK_PLAY = "ACTION_CLICK_PLAY";
    public static final String AD_FIRST_FRAME_RENDER = "AD_FIRST_FRAME_RENDER";
    /**
     * Separate from ACTION_VOD_REQUEST_PLAY, as are ACTION_VOD_REQUEST_REPLAY,
     * VOD_REQUEST_PLAY_WITH_TICKET and VOD_REQUEST_PLAY_NEXT; whole-value comparison keeps them
     * apart, but a contains test on REQUEST_PLAY would match four of them.
     */
    public static final String ACTION_VOD_VIDEO_FIRST_REQUEST_PLAY = "ACTION_VOD_VIDEO_FIRST_REQUEST_PLAY";
    public static final String ACTION_CLICK_PAUSE = "ACTION_CLICK_PAUSE";
    public static final String AD_END_POINT_AD = "AD_END_POINT_AD";
    public static final String ACTION_VOD_REQUEST_REPLAY = "ACTION_VOD_REQUEST_REPLAY";
    public static final String ACTION_SEEK_TO = "ACTION_SEEK_TO";
    /**
     * Lowercase like VIDEO_COMPLETION: the value ad_click differs from the constant's name.
     */
    public static final String AD_CLICK = "ad_click";
    public static final String VOD_REQUEST_PLAY_WITH_TICKET = "VOD_REQUEST_PLAY_WITH_TICKET";
    public static final String ACTION_CLICK_SCROLL_TOP_PLAY_BTN = "ACTION_CLICK_SCROLL_TOP_PLAY_BTN";
    public static final String ACTION_APP_BACK_TO_FRONT = "ACTION_APP_BACK_TO_FRONT";
    public static final String ACTION_UPDATE_SIZE_BY_SCREEN_MODE_CHANGE = "ACTION_UPDATE_SIZE_BY_SCREEN_MODE_CHANGE";
    /**
     * Shares its suffix with AD_CLEAR_LAYER_ANIMATION but not its value, so the two are distinct
     * messages; VOD_CLEAR_PLAYER_ANIMATION below is a third.
     */
    public static final String VOD_CLEAR_LAYER_ANIMATION = "VOD_CLEAR_LAYER_ANIMATION";
    public static final String VOD_FINISH_ACTIVITY = "VOD_FINISH_ACTIVITY";
    public static final String ACTION_PORTRAIT_VIDEO_CHANGE_FULL_SCREEN = "ACTION_PORTRAIT_VIDEO_CHANGE_FULL_SCREEN";
    public static final String VOD_PLAYER_SCALE_ANIMATED = "VOD_PLAYER_SCALE_ANIMATED";
    public static final String VOD_USER_INFO_CHANGE = "VOD_USER_INFO_CHANGE";
    public static final String ACTION_REQUEST_VIDEO_INFO = "ACTION_REQUEST_VIDEO_INFO";
    public static final String VOD_SCALE_PLAYER_BY_OUTSIDE = "VOD_SCALE_PLAYER_BY_OUTSIDE";
    public static final String ACTION_SHOW_ABOVE_CONTENT = "ACTION_SHOW_ABOVE_CONTENT";
    public static final String ACTION_REQUEST_NEXT_PAGE = "ACTION_REQUEST_NEXT_PAGE";
    public static final String VOD_CLEAR_PLAYER_ANIMATION = "VOD_CLEAR_PLAYER_ANIMATION";
    public static final String ACTION_RESET_CONTAINER_SCROLL = "ACTION_RESET_CONTAINER_SCROLL";
    public static final String ACTION_REQUEST_PRE_PAGE = "ACTION_REQUEST_PRE_PAGE";
    public static final String VOD_SHOW_FULLSCREEN_DOWNLOAD = "VOD_SHOW_FULLSCREEN_DOWNLOAD";
    public static final String ACTION_VIDEO_SEEK_COMPLETION = "ACTION_VIDEO_SEEK_COMPLETION";
    public static final String VOD_SHOW_VERTICAL_DEVICE_PANEL = "VOD_SHOW_VERTICAL_DEVICE_PANEL";
    public static final String VOD_HIDE_FULLSCREEN_DOWNLOAD = "VOD_HIDE_FULLSCREEN_DOWNLOAD";
    /**
     * Barrage names use two prefixes: the ACTION_ names containing BARRAGE here and below, and
     * BARRAGE_GET_PLAYER_VIEW and BARRAGE_REPORT_H5 further down, so a search by either prefix
     * finds only part of them.
     */
    public static final String ACTION_RESUME_BARRAGE = "ACTION_RESUME_BARRAGE";
    public static final String VOD_HIDE_VERTICAL_DEVICE_PANEL = "VOD_HIDE_VERTICAL_DEVICE_PANEL";
    public static final String ACTION_AUTO_SWITCH_DEFINITION = "ACTION_AUTO_SWITCH_DEFINITION";
    public static final String ACTION_PAUSE_BARRAGE = "ACTION_PAUSE_BARRAGE";
    public static final String VOD_SINGLE_TAP_FOR_PLAYER_LAYER = "VOD_SINGLE_TAP_FOR_PLAYER_LAYER";
    /**
     * Shares a suffix with ACTION_AUTO_SWITCH_DEFINITION three lines up; the values differ, so one
     * switch kind is never matched as the other.
     */
    public static final String ACTION_NORMAL_SWITCH_DEFINITION = "ACTION_NORMAL_SWITCH_DEFINITION";
    public static final String ACTION_RESET_BARRAGE = "ACTION_RESET_BARRAGE";
    public static final String VOD_SHOW_FULLSCREEN_DEVICE_PANEL = "VOD_SHOW_FULLSCREEN_DEVICE_PANEL";
    public static final String VOD_SHOW_SMOOTH_SWITCH_TIP = "VOD_SHOW_SMOOTH_SWITCH_TIP";
    public static final String ACTION_CHECK_BARRAGE_SWITCH = "ACTION_CHECK_BARRAGE_SWITCH";
    public static final String VOD_HIDE_FULLSCREEN_DEVICE_PANEL = "VOD_HIDE_FULLSCREEN_DEVICE_PANEL";
    public static final String ACTION_CHANGE_PLAY_SPEED = "ACTION_CHANGE_PLAY_SPEED";
    public static final String ACTION_POST_BARRAGE = "ACTION_POST_BARRAGE";
    public static final String VOD_HIDE_CONTROL_LAYER = "VOD_HIDE_CONTROL_LAYER";
    public static final String VOD_VIP_RECOMMEND_START = "VOD_VIP_RECOMMEND_START";
    public static final String ACTION_CHANGE_BARRAGE_VIEW_HEIGHT = "ACTION_CHANGE_BARRAGE_VIEW_HEIGHT";
    /**
     * DLNA names end either in _DLNA or in _DLNA_FOR_CTL, and VOD_HIDE_CONTROLLER_FOR_CTL shares
     * the second ending without DLNA, so matching on _FOR_CTL also catches it.
     */
    public static final String VOD_CLICK_DLNA = "VOD_CLICK_DLNA";
    public static final String VOD_VIP_RECOMMEND_END = "VOD_VIP_RECOMMEND_END";
    public static final String ACTION_CHANGE_BARRAGE_SPEED = "ACTION_CHANGE_BARRAGE_SPEED";
    public static final String VOD_STOP_DLNA = "VOD_STOP_DLNA";
    public static final String VOD_AUTH_FAIL_JUST_LOOK = "VOD_AUTH_FAIL_JUST_LOOK";
    public static final String ACTION_CHANGE_BARRAGE_ALPHA_WHEN_CONTROL_SHOW = "ACTION_CHANGE_BARRAGE_ALPHA_WHEN_CONTROL_SHOW";
    public static final String VOD_HIDE_CONTROLLER_FOR_CTL = "VOD_HIDE_CONTROLLER_FOR_CTL";
    public static final String VOD_REQUEST_SEEK_FRAME = "VOD_REQUEST_SEEK_FRAME";
    public static final String ACTION_SHOW_BARRAGE = "ACTION_SHOW_BARRAGE";
    public static final String VOD_START_DLNA_FOR_CTL = "VOD_START_DLNA_FOR_CTL";
    public static final String VOD_SHOW_HALF_WEB = "VOD_SHOW_HALF_WEB";
    public static final String ACTION_HIDE_BARRAGE = "ACTION_HIDE_BARRAGE";
    public static final String VOD_RESUME_DLNA_FOR_CTL = "VOD_RESUME_DLNA_FOR_CTL";
    public static final String VOD_HIDE_HALF_WEB = "VOD_HIDE_HALF_WEB";
    public static final String ACTION_SWITCH_STATE = "ACTION_SWITCH_STATE";
    public static final String VOD_CHANGE_VOLUME_FOR_DLNA = "VOD_CHANGE_VOLUME_FOR_DLNA";
    public static final String VOD_SHOW_HDR_INTRODUCE = "VOD_SHOW_HDR_INTRODUCE";
    public static final String BARRAGE_GET_PLAYER_VIEW = "BARRAGE_GET_PLAYER_VIEW";
    public static final String VOD_PAUSE_DLNA_FOR_CTL = "VOD_PAUSE_DLNA_FOR_CTL";
    public static final String VOD_HIDE_ORDER_DIALOG = "VOD_HIDE_ORDER_DIALOG";
    public static final String DOUBLE_TAP_SEEK = "DOUBLE_TAP_SEEK";
    public static final String VOD_UPDATE_PROGRESS_WHEN_GOOGLE_CAST = "VOD_UPDATE_PROGRESS_WHEN_GOOGLE_CAST";
    public static final String VOD_DISABLE_CONTROL_TOUCH = "VOD_DISABLE_CONTROL_TOUCH";
    public static final String BARRAGE_REPORT_H5 = "BARRAGE_REPORT_H5";
    public static final String VOD_BACK_PRESS_EXIT_DLNA = "VOD_BACK_PRESS_EXIT_DLNA";
    /**
     * Retry names are spread out: VOD_RETRY_PLAY_AD near the top, this one,
     * VOD_RETRY_ONLINE_OFFLINE, VOD_RETRY_PLAY_VIDEO and VOD_RESET_RETRY_COUNT; this class holds
     * no count, only names.
     */
    public static final String VOD_DRM_ERROR_RETRY = "VOD_DRM_ERROR_RETRY";
    public static final String VOD_ENABLE_SUBTITLE_FLAG = "VOD_ENABLE_SUBTITLE_FLAG";
    public static final String VOD_RETRY_ONLINE_OFFLINE = "VOD_RETRY_ONLINE_OFFLINE";
    public static final String VOD_SHOW_PORT_SUBTITLE_PANEL = "VOD_SHOW_PORT_SUBTITLE_PANEL";
    public static final String VOD_RETRY_PLAY_VIDEO = "VOD_RETRY_PLAY_VIDEO";
    public static final String VOD_SHOW_LAND_SUBTITLE_PANEL = "VOD_SHOW_LAND_SUBTITLE_PANEL";
    public static final String VOD_REQUEST_PLAY_NEXT = "VOD_REQUEST_PLAY_NEXT";
    public static final String VOD_FETCH_REAL_SUBTITLE_SOURCE = "VOD_FETCH_REAL_SUBTITLE_SOURCE";
    public static final String VOD_SHOW_OFFLINE_TOAST = "VOD_SHOW_OFFLINE_TOAST";
    public static final String VOD_SET_SUBTITLE_SUCCESS = "VOD_SET_SUBTITLE_SUCCESS";
    public static final String VOD_HIDE_OFFLINE_TOAST = "VOD_HIDE_OFFLINE_TOAST";
    public static final String VOD_SHOW_VIP_VIEW = "VOD_SHOW_VIP_VIEW";
    public static final String VOD_SHOW_NO_NET_TOAST = "VOD_SHOW_NO_NET_TOAST";
    public static final String VOD_HIDE_VIP_VIEW = "VOD_HIDE_VIP_VIEW";
    public static final String VOD_RESET_RETRY_COUNT = "VOD_RESET_RETRY_COUNT";
    public static final String VOD_SHOW_VIP_RETRY_VIEW = "VOD_SHOW_VIP_RETRY_VIEW";
    public static final String VOD_SHOW_SPEED_RENDER_WARNING = "VOD_SHOW_SPEED_RENDER_WARNING";
    public static final String VOD_SHOW_REPLAY_VIEW = "VOD_SHOW_REPLAY_VIEW";
    /**
     * A different value from ACTION_UNLOCK_SCREEN, so code listening for one does not get the
     * other.
     */
    public static final String VOD_UNLOCK_SCREEN_BY_OUTSIDE = "VOD_UNLOCK_SCREEN_BY_OUTSIDE";

    /**
     * Prints only the action (the message type), for example VodMessage{mAction='VOD_RENDER_START'}.
     * A null type prints as mAction='null'.
     */
    @Override
    public String toString() {
        return "VodMessage{" +
                "mAction='" + type + '\'' +
                '}';
    }
}
