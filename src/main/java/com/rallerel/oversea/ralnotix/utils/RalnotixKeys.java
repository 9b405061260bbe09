/*
 * String constants shared across the feature as parameter names, action names, flags and payload
 * markers. Only the text is defined here, so changing a value breaks any producer or consumer that
 * matches on the old text. Every value is distinct, so no two keys collide in the same map or
 * bundle. Most values carry a "cornu_" prefix, but many do not, so the prefix cannot be used to
 * recognise these keys.
 */
package com.rallerel.oversea.ralnotix.utils;

public class RalnotixKeys {

    /**
     * These three use camel case with no prefix, as do the two layer keys at the end.
     */
    public static final String PAGE_SIZE = "pageSize";
    public static final String PAGE_NUM = "pageNum";
    public static final String LOCATION_ID = "locationId";

    public static final String VIP_STATUS = "cornu_vip_status";


    //Music
    public static final String MUSIC_PLAY_SERVICE_ACTION = "cornu_music_play_service_action";
    /**
     * Unlike its music neighbours, this value has no "cornu_" prefix.
     */
    public static final String MUSIC_DATA_MANAGER = "music_data_manager";
    public static final String MUSIC_START_FLAG = "cornu_music_start_flag";
    public static final String MUSIC_NOTIFICATION_SHOULD_BIND_FLAG = "cornu_music_notification_should_bind_flag";
    public static final String MUSIC_CANCEL_NOTIFICATION_FLAG = "cornu_music_cancel_notification_flag";
    public static final String MUSIC_RESTORE_NOTIFICATION_FLAG = "cornu_music_restore_notification_flag";
    public static final String MUSIC_NOTIFICATION_DATA_FLAG = "cornu_music_notification_data_flag";


    public static final String COMMAND_WORD_SHARE_ACTION = "cornu_command_word_share_action";


    public static final String WIDGET_ADD_CHECK_NUM = "cornu_widget_add_check_num";
    public static final String WIDGET_ADD_CHECK_TIME = "cornu_widget_add_check_time";


    // 分享 其他源 app 是否需要触发分享弹层：
    public static final String GOT_SHARE_TRIGGER = "cornu_got_share_trigger";
    public static final String HAS_SHARE_TRIGGER_WITHOUT_LOGIN = "cornu_has_share_trigger_without_login";

    /**
     * The payload values share a "pay_load_" prefix instead of "cornu_".
     */
    public static final String PAY_LOAD_UPDATE_CURRENT_SHARE_TRIGGER = "pay_load_update_current_share_trigger";
    public static final String PAY_LOAD_SHOW_CORNU_GUIDE = "pay_load_show_cornu_guide";
    public static final String PAY_LOAD_REMOVE_CORNU_GUIDE = "pay_load_remove_cornu_guide";

    /**
     * Holds only the single character "6", not a prefixed key.
     */
    public static final String CODE_6 = "6";

    /**
     * The only upper-case value here; matching on it is case-sensitive.
     */
    public static final String PLAY_VIEW_ANIMATION_ACTION = "ACTION_PLAY_VIEW_ANIMATION";

    // 是否显示Toast
    public static final String PLAY_RECORD_TOAST_SHOW = "cornu_play_record_toast_show";

    public static final String C_FROM = "cornu_c_from";
    public static final String TRIGGER_EVENT = "cornu_trigger_event";
    public static final String COLUMN_ID = "cornu_column_id";

    /**
     * The three current_selected_ keys share one prefix and no "cornu_" part.
     */
    public static final String CURRENT_SELECTED_INDEX = "current_selected_index";
    public static final String CURRENT_SELECTED_DATA = "current_selected_data";
    public static final String CURRENT_SELECTED_PLAY_STATUS = "current_selected_play_status";

    // 获取卡片状态
    public static final String GET_CARD_STATUS = "cornu_get_card_status";
    public static final String PAY_LOAD_REFRESH_CARD = "pay_load_refresh_card";
    public static final String PAY_LOAD_FOLD_DEVICE_CHANGE = "pay_load_fold_device_change";
    public static final String PAY_LOAD_INSERT_DATA_CHANGE_POSITION = "pay_load_insert_data_change_position";
    /**
     * Width and height keys form a pair with matching "configuration_" names.
     */
    public static final String CONFIGURATION_WIDTH_PX = "configuration_width_px";
    public static final String CONFIGURATION_HEIGHT_PX = "configuration_height_px";

    // 任务中心
    public static final String TASK_STARTER = "cornu_task_starter";
    public static final String IS_FRONT = "cornu_is_front";
    // 显示用于流量模式的消息提示
    public static final String SHOW_MOBILE_TOAST = "show_mobile_toast";

    /**
     * The value contains a "2" segment that the constant's name lacks, so a search by value will
     * not find it by name.
     */
    public static final String CHOOSE_FROM = "cornu_2_choose_from";

    // 标识是为cornucopia的main act
    public static final String IS_RALNOTIX_MAIN = "cornu_is_ralnotix_main";

    // 视频片段
    public static final String SHOW_CLIP_PAGE = "show_clip_page";
    public static final String VIDEO_CLIP_SPEED = "video_clip_speed";

    // 视频弹幕状态
    public static final String BARRAGE_STATUS = "cornu_barrage_status";

    // 视频标签跳转
    public static final String VC_JUMP = "cornu_vc_jump";

    public static final String AUDIO_FEED_ITEM = "cornu_audio_feed_item";
    public static final String ITEM_POSITION = "item_position";
    public static final String AUDIO_REPORTER_PARAM = "cornu_audio_reporter_param";

    /**
     * Camel case without a prefix, like the three page and location keys at the top.
     */
    public static final String LAYER_TYPE = "layerType";
    public static final String LAYER_ID = "layerId";
}
