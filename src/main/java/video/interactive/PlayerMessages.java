/*
 * Holds the int codes and string keys that the interactive player uses for messages, events and
 * tracking. The nested static classes only group these names; none of them holds state or has
 * methods. Every field is a static final constant with a literal value, so Java inlines it where
 * it is used, and code built against an old value keeps that value until it is rebuilt.
 */
package video.interactive;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PlayerMessages {

    /**
     * With SOURCE retention the annotation is gone by run time and can't be found by reflection.
     * It has no elements, so it works only as a marker.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceRetention {
    }

    /**
     * Each code equals the number in its name, 105 through 109 with no gaps. Being constant ints,
     * they can serve as switch case labels.
     */
    public static class ErrorCodes {
        public static final int CODE_105 = 105;
        public static final int CODE_106 = 106;
        public static final int CODE_107 = 107;
        public final static int CODE_108 = 108;
        public final static int CODE_109 = 109;
    }

    /**
     * Every value in this class is distinct, and none repeats a top-level key or a tracking name,
     * so each key picks out one event.
     */
    public static class PlayerEvents {

        /**
         * SWITCH_BRANCH is a prefix of SWITCH_BRANCH_SUCCESS ("switch_branch" and
         * "switch_branch_success"), so only a whole-string equals tells them apart.
         */
        public static final String SWITCH_BRANCH = "switch_branch";
        public static final String SWITCH_BRANCH_SUCCESS = "switch_branch_success";
        public static final String MSG_SPEED_PLAY = "msg_speed_play";//speed play
        public static final String MSG_RESTART_PLAY = "msg_restart_play";//restart play video
        public static final String MSG_INTERACT_PLAY = "msg_interact_play";//interact play
        public static final String MSG_SWITCH_DEFINITION = "msg_switch_definition";//switch definition
        public static final String MSG_VIP_AUTHEN_SUCCESS = "msg_vip_authen_success";//vip authen success
        public static final String MSG_CLOSE_STORY = "msg_close_story";//close story
        public static final String MSG_CONTINUE_PLAY = "msg_continue_play";
        public static final String MSG_PAUSE_INTERACT = "msg_pause_interact";//pause interact video
        public static final String MSG_RESUME_INTERACT = "msg_resume_interact";//resume interact video
        public static final String MSG_PLAYER_LISTENER = "msg_player_listener";//player listener
        public static final String MSG_OPEN_OVERLAY_ON_COMPLETE = "msg_open_overlay_on_complte";
        public static final String MSG_OPEN_FULL_SCREEN = "msg_open_full_screen";//open full screen
        public static final String MSG_OPEN_HALF_SCREEN = "msg_open_half_screen";//open half screen

        /**
         * From here on the values have no msg_ prefix, so a test for that prefix would not catch
         * them.
         */
        public static final String GET_INTERACTIVE_SUCCESS = "get_interative_success";
        public static final String RES_DOWNLOAD_SUCCESS = "res_download_success";
        public static final String PLAYER_TICK = "player_tick";
        public static final String FIRST_FRAME_OUT = "first_frame_out";
        public static final String PLAYER_RETRY = "player_retry";
        public static final String PLAYER_RECORD = "player_record";
        public static final String ADS_COMPLETE = "ads_complete";
        public static final String ADS_VIP_SKIP = "ads_vipskip";
        public static final String GET_URL_SUCCESS = "get_url_success";
        public static final String AUTHEN_SUCCESS = "authen_success";
        public static final String REQUEST_AD_START = "request_ad_start";
        public static final String PLAYER_ERROR = "player_error";
        /**
         * 恢复播放
         */
        public static final String RESUME_PLAY = "resume_play";
        /**
         * 拖动进度条
         */
        public static final String SEEK_PLAY = "seek_play";
        /**
         * The lock and unlock keys differ only by the "un", so a contains("lock_control") check
         * would match both.
         */
        public static final String MSG_LOCK_CONTROL = "msg_lock_control";
        public static final String MSG_UNLOCK_CONTROL = "msg_unlock_control";
        public static final String PAUSE_PLAY = "pause_play";
        public static final String CLICK_HIGH_CONTROL = "click_high_control";
        public static final String ON_RESUME_PLAY = "on_resume_play";
        public static final String ON_PAUSE_PLAY = "on_pause_play";
        /**
         * Deprecated, so using it draws a warning, but the value is still defined and still
         * matches.
         */
        @Deprecated
        public static final String LOOPER_PLAY = "looper_play";
        public static final String HIDE_CONTROL = "hide_control";
        public static final String UPDATE_PROGRESS = "update_progress";
        public static final String SHOW_TRYLOOK = "show_trylook";
        public static final String GET_VIDEO_SIZE = "get_video_size";
        public static final String START_BRANCH_SUCCESS = "start_branch_success";
    }


    /**
     * These values use mixed case, such as "onFirstQuartileTracking" and "ClickTrack", unlike the
     * snake_case player events. String.equals is case-sensitive, so the exact casing must be kept.
     */
    public static class TrackingEvents {
        public static final String ON_FIRST_QUARTILE_TRACKING = "onFirstQuartileTracking";
        public static final String ON_MIDPOINT_TRACKING = "onMidpointTracking";
        public static final String ON_THIRD_QUARTILE_TRACKING = "onThirdQuartileTracking";

        public static final String ON_HEARTBEAT = "onHeartbeat";
        public static final String CLICK_TRACK = "ClickTrack";
        public static final String JUMP_WEBVIEW = "jumpwebview";

        public static final String INTERACT_TRACK = "Interacttrack";
        public static final String INTERACT_URL = "InteractUrl";
        public static final String VIP_TEXT_SHOW = "viptextshow";
    }

    /**
     * Top-level keys are referenced as PlayerMessages.NAME, with no nested class in between.
     */
    public static final String REQUEST_PLAY_URL = "request_play_url";
    public static final String RETRY_REQUEST_PLAY_URL = "retry_request_play_url";
    public static final String MSG_RELOAD = "msg_reload";
    public static final String START_BRANCH_PLAYER = "start_branch_player";
    /**
     * These values repeat the field name in upper case, unlike their lower-case neighbours; equals
     * is case-sensitive, so "msg_switch_video" would not match.
     */
    public static final String MSG_SWITCH_VIDEO = "MSG_SWITCH_VIDEO";
    public static final String MSG_SHARE_VIDEO = "MSG_SHARE_VIDEO";
    public static final String MSG_CLICK_DIFINITION = "MSG_CLICK_DIFINITION";
    public static final String RETRY_FREE = "retry_free";
    public static final String ENTRY_FREE_PAGE = "entry_free_page";
    public static final String FEEDBACK_PLAY_ERROR = "feedback_play_error";
    public static final String JUMP_URL = "jump_url";
    public static final String AD_JUMP_URL = "ad_jump_url";
    /**
     * "ad_jump_url" is a prefix of "ad_jump_url_harfscreen", so a startsWith check on AD_JUMP_URL
     * would also catch the half-screen key.
     */
    public static final String AD_JUMP_URL_HALF_SCREEN = "ad_jump_url_harfscreen";
    public static final String AD_LOAD_URL_HALF_SCREEN = "ad_load_url_harfscreen";
    public static final String JUMP_VIP_URL = "jump_vip_url";
    public static final String REQUEST_FULL_SCREEN = "request_full_screen";
    public static final String CLICK_BACK_BUTTON = "click_back_button";//点击返回键
    public static final String RETRY_DEFINITION_FREE = "retry_definition_free";
    public static final String UPDATE_VERSION = "update_vertioin";//app升级
    /**
     * "continue_play" here and PlayerEvents.MSG_CONTINUE_PLAY ("msg_continue_play") are different
     * strings and never match each other.
     */
    public static final String CONTINUE_PLAY = "continue_play";

    public static final String START_INTERACT = "start_interact";
    public static final String SHOW_LOGIN = "show_login";//登录
    public static final String OVER_INTERACT = "over_interact";
    /**
     * This value differs from PlayerEvents.SWITCH_BRANCH ("switch_branch"), so the two keys are
     * separate messages.
     */
    public static final String SWITCH_INTERACT_BRANCH = "switch_interact_branch";


}
