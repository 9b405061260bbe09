/*
 * Collects the string keys used to name analytics records: a first group of short type keys, then
 * a long list of event and page names. Every member is a public static final String whose value is
 * a lowercase snake_case token, so other code can refer to a name instead of repeating the
 * literal. The class holds no state and no methods.
 */
package analytics3;

/**
 * Only constants live here. Because the values are compile-time constants, Java inlines them into
 * the classes that use them, so changing a value means those classes must be rebuilt as well.
 */
public class AnalyticsEvents {
    /**
     * Each value in this group is the constant name in lower case, except HEARTBEAT, whose value
     * is abbreviated. Code that matches received strings must therefore use the value, not the
     * name.
     */
    public static final String PLAY_RECORD = "play_record";
    public static final String VIDEO = "video";
    public static final String GLOBAL = "global";
    public static final String PAGE = "page";
    public static final String SHOW = "show";
    public static final String CLICK = "click";
    public static final String VV = "vv";
    public static final String HEARTBEAT = "hb";

    /**
     * Each value here is distinct from every other value in the class, so a received string maps
     * back to exactly one constant.
     */
    public static final String APP_START = "app_start";
    public static final String PAGE_DURATION = "page_duration";
    public static final String PLAY_DURATION = "play_duration";
    public static final String PLAY_LOADED = "play_loaded";
    public static final String EXTERNAL_JUMP = "external_jump";
    public static final String LAUNCH_INIT = "launch_init";
    public static final String ADS_START = "ads_start";
    public static final String PLAY_VV = "play_vv";
    public static final String ADS_END = "ads_end";
    public static final String LAUNCH_FINISH = "launch_finish";
    public static final String APP_INTERRUPTED = "app_interupted";
    public static final String PAGE_INIT = "page_init";
    public static final String RES_FINISH = "res_finish";
    public static final String DATA_FINISH = "data_finish";
    public static final String PAGE_INTERRUPTED = "page_interupted";
    public static final String PLAY_START = "play_start";
    public static final String PLAY_AD = "play_ad";
    public static final String PLAY_INTERRUPTED = "play_interupted";
    public static final String SET_PRIVACY = "set_privacy";
    public static final String PLAY_READY = "play_ready";
    public static final String MY_VIEW = "my_view";
    public static final String PLAY_LOADED_START = "play_loaded_start";
    public static final String MY_SETTINGS = "my_settings";
    public static final String PLAY_LOADED_AD = "play_loaded_ad";
    public static final String VIDEO_CACHE = "video_cache";
    public static final String PLAY_LOADED_INTERRUPTED = "play_loaded_interupted";
    public static final String SEARCH_RESULTS = "search_results";
    public static final String PLAY_LOADED_READY = "play_loaded_ready";
    public static final String OFFLINE_CACHE = "offline_cache";
    public static final String PLAY_VV_TIME = "play_vv_time";
    public static final String LANGUAGE_SWITCH = "language_switch";
    public static final String SEARCH_PROCESS= "search_process";
    public static final String AVATAR_CHANGE= "avatar_change";
    public static final String CACHE_EDIT= "cache_edit";
    public static final String MESSAGE_CENTER= "message_center";
    public static final String LOGIN_PAGE= "login_page";


    /**
     * This group keeps the same lowercase snake_case pattern. A new constant should keep its value
     * unique across the whole class for the same reason.
     */
    public static final String LIBRARIES= "libraries";
    public static final String MESSAGE_SETTING= "message_setting";
    public static final String SUBCHANNEL= "subchannel";
    public static final String LOGIN_HOME= "login_home";
    public static final String MY_SCAN= "my_scan";
    public static final String CACHE_LOADING= "cache_loading";
    public static final String CHANNEL= "channel";
    public static final String LIVE_ROOM= "live_room";
    public static final String PROFILE_EDITING= "profile_editing";
    public static final String PERSONAL_HOME= "personal_home";
    public static final String LOGIN_HISTORY= "login_history";
    public static final String SEARCH= "search";
    public static final String ACCOUNT_AND_SECURITY= "account_and_security";
    public static final String LOGIN_SMS= "login_sms";





}
