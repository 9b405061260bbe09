/*
 * Keeps the string keys that the app's persisted settings and user data are stored under, together
 * with static get/put helpers. Most helpers forward to MmkvUtil's default store, which is exposed
 * through the SharedPreferences interface. putRawString and putRawStringCommit instead write into
 * the store named by dataRaw, and getSharedPreferences(String) returns whichever store
 * MmkvUtil.getMmkv gives for that name. Callers pair a constant from here with a typed accessor;
 * the store keeps no type per key, so a key must be read with the same type it was written with.
 */
package app.util7;

import android.content.Context;
import android.content.SharedPreferences;

/** Preference keys and accessors for the default key-value store. */
public final class PrefsKeys {

  /**
   * Each constant's string is the actual stored key. Changing the text of an existing one makes
   * values saved under the old text unreachable by that constant.
   */
  public static final String install = "pref_key_install";

  // share config
  public static final String shareConfig = "pref_key_share_config";

  // play mode setting correct
  public static final String playModeSettingCorrect = "pref_key_play_mode_setting_correct";

  // dlna
  public static final String dlnaGlobal = "pref_key_dlna_global";

  // 是否允许录屏分享标志位
  public static final String isAllowedSaveScreenShot = "pref_key_is_allowed_save_screen_shot";

  // 是否开启录屏分享
  public static final String screenShotSwitch = "pref_key_screen_shot_switch";

  /**
   * These names are used as they stand; their meaning is defined where they are read and written.
   */
  public static final String rdc = "pref_key_rdc";
  public static final String rch = "pref_key_rch";
  // 是否忽略开启推送弹框
  public static final String ignoreOpenPushHot = "pref_ignore_open_pushhot";
  // 上次弹出推送提示框日期
  public static final String lastPushHotSettingDialogDate = "pref_last_pushhot_setting_dialog_date";

  /**
   * Not every key uses the "pref_" prefix, so code that filters stored keys by prefix would miss
   * ones like this.
   */
  public static final String guideShowed = "guide_showed";

  public static final String collectGuideShowed = "collect_guide_showed";

  // 是否展示直播加关注条目
  public static final String isShowInLiveAddFollow = "pref_is_show_in_live_addfollow";

  // 是否展示点播加下载条目
  public static final String isShowInVodAddDownload = "pref_is_show_in_vod_adddownload";

  // 是否展示缓存加下载条目
  public static final String isShowInOfflineAddDownload = "pref_is_show_in_offline_adddownload";

  // 是否为debug模式
  public static final String isDebugMode = "pref_is_debug_mode";

  /**
   * Keys like this one are read back with getLong or getInt, whose one-argument forms return -1
   * for a missing key rather than 0.
   */
  public static final String channelCacheTime = "channel_cache_time";

  public static final String followLatestDynamicId = "follow_latest_dynamic_id";

  public static final String reportTime = "reporttime";

  /**
   * This group holds identity and session values. They are plain string keys stored in the same
   * default store as ordinary settings.
   */
  public static final String uuid = "uuid";
  public static final String deviceInfoOaid = "pref_device_info_oaid";
  public static final String uniqId = "uniqid";
  public static final String ticket = "ticket";
  public static final String userLogin = "user_login";

  public static final String recommendGuid = "recommend_guid";
  public static final String nativeCrashHandler = "pref_native_crash_handler";
  public static final String nativeCrashVersion = "pref_native_crash_version";
  /**
   * The login-history keys share one prefix, and loginHistoryAvatar's stored text differs in
   * spelling from its constant name, so search by the string value when tracing stored data.
   */
  public static final String loginHistoryAccount = "imgo_login_history_account";
  public static final String loginHistoryNickname = "imgo_login_history_nickname";
  public static final String loginHistoryPassword = "imgo_login_history_password";
  public static final String loginHistoryMobile = "imgo_login_history_mobile";
  public static final String loginHistorySmsCode = "imgo_login_history_smscode";
  public static final String loginHistoryAvatar = "imgo_login_history_avator";

  /**
   * Several keys here, such as "isRenew" and "isVip", are camel-case strings without a prefix;
   * they must match byte for byte with any other code that reads the same store.
   */
  public static final String isRenew = "isRenew";
  public static final String meRegisterCaptcha = "me_register_captcha";
  public static final String meMainSyncCanceled = "me_main_sync_canceled";
  public static final String relateMobile = "relateMobile";
  public static final String thirdScheme = "pref_key_third_scheme";
  public static final String pvStid = "pv_stid";
  public static final String tagD = "TAG_D";
  public static final String tagP = "TAG_P";
  // 华为登录图标
  public static final String huaweiLoginIcon = "huawei_login_icon";
  public static final String isValidated = "isValidated";
  public static final String isVip = "isVip";
  public static final String vipExpireTime = "vipExpiretime";
  public static final String vipTips = "vipTips";
  public static final String userinfoMobile = "userinfo_mobile";
  public static final String isSoft = "is_soft";
  public static final String vipExpireDate = "vipExpireDate";
  public static final String isMobile = "isMobile";
  public static final String searchHotWord = "search_hot_word";
  public static final String meVipPayConfigHost = "me_vip_pay_config_host";
  public static final String meVipPayConfigPicUrl = "me_vip_pay_config_pic_url";
  public static final String webpSwitch = "webp_switch";
  public static final String picUrl = "picUrl";
  public static final String redirectUrl = "redirectUrl";
  public static final String isThird = "isThird";
  public static final String mfToken = "mfToken";
  public static final String rsaKey = "rsaKey";
  public static final String isNotification = "is_notification";
  public static final String pushCid = "push_cid";
  public static final String pushCidHasSend = "push_cid_has_send";
  /**
   * The stored string is spelled differently from the constant name, and the string value is what
   * identifies the entry.
   */
  public static final String meAccountCertification = "me_account_certificatoin";
  public static final String meSettingPlayWarnNonWifi = "me_setting_play_warn_non_wifi";
  public static final String mePlayJumpTt = "me_setting_play_jump_tt";
  public static final String meSettingDownloadNonWifi = "me_setting_download_non_wifi";
  public static final String meSettingDownloadResolution = "me_setting_download_resolution";
  public static final String meSettingPushHot = "me_setting_push_hot";
  public static final String meSettingSearchBar = "me_setting_search_bar";
  public static final String meSettingMessageComment = "me_setting_message_comment";
  public static final String meSettingMessageLike = "me_setting_message_like";
  public static final String meSettingHistorySync = "me_setting_history_sync";
  public static final String meSettingSecurityAccount = "me_setting_security_account";
  // 未读评论数
  public static final String messageCenterUnreadComment = "message_center_unread_comment";
  public static final String messageCenterUnreadLike = "message_center_unread_like";
  public static final String messageCenterUnreadVip = "message_center_unread_vip";
  public static final String messageCenterUnreadNotice = "message_center_unread_notice";
  public static final String vipInfo = "vipInfo";
  public static final String username = "username";
  public static final String uid = "uid";
  public static final String birthday = "birthday";
  public static final String nickname = "nickname";
  public static final String avatar = "avatar";
  public static final String gender = "gender";
  public static final String isShowBindPhone = "isShowBindphone";
  public static final String appRunsTimes = "key_app_runs_times";
  public static final String networkSessionId = "network_sessionId";
  public static final String playRecordSyncGuide = "play_record_sync_guide";
  public static final String hasShowSquareFunction = "has_show_square_fanction";
  public static final String hasShowSquareTab = "has_show_square_tab";
  public static final String decoderType = "decoder_type";
  public static final String playerType = "playerType";
  public static final String prefPlayerType = "pref_player_type";
  public static final String playerPlaySpeed = "pref_player_play_speed";
  public static final String playerPlaySpeedAlert = "pref_player_play_speed_alert";
  public static final String playerPlaySpeedGuild = "pref_player_play_speed_guild";
  public static final String playerChangeSourceAsync = "pref_player_change_source_async";
  public static final String userScreenBrightness = "user_screen_brightness";
  public static final String imsi = "pref_key_imsi";

  public static final String playRecordFilter = "play_record_filter";
  public static final String intradayReportCounter = "intradayReportCounter";
  public static final String hasShowUserPrivacy = "has_show_user_privacy";

  public static final String googleInstallFromSource = "google_install_from_source";

  public static final String mpVersion = "mp_version";

  /**
   * Unlike the keys, these two fields are not final. dataRaw is read on every putRawString call,
   * so reassigning it sends later raw writes to a different store.
   */
  public static String commonStore = "MGTVCommon";
  public static String dataRaw = "DATA_RAW";

  /**
   * This group uses "pref_device_info_" and "pref_system_" prefixes, and systemDeviceIdSlot ends
   * in upper-case "SLOT" while its siblings use "_slot". Keys are case-sensitive, so these are
   * distinct entries.
   */
  public static final String deviceInfoImei = "pref_device_info_imei";
  public static final String deviceInfoAndroidId = "pref_device_info_android_id";
  public static final String deviceInfoUniqueEncode = "pref_device_info_unique_encode";
  public static final String deviceInfoUniqueIdV1 = "pref_device_info_unique_id_v1";
  public static final String systemDeviceId = "pref_system_device_id";
  public static final String systemDeviceIdSlot = "pref_system_device_id_SLOT";
  public static final String systemImei = "pref_system_imei";
  public static final String systemImeiSlot = "pref_system_imei_slot";
  public static final String systemSubscriberId = "pref_system_subscriber_id";
  public static final String systemLine1Number = "pref_system_line1_number";
  public static final String systemVoicemailNumber = "pref_system_voicemail_number";
  public static final String systemMeid = "pref_system_meid";
  public static final String systemMeidSlot = "pref_system_meid_slot";
  public static final String systemSimSerialNumber = "pref_system_sim_serial_number";
  public static final String systemForceIntercept = "pref_system_force_intercept";
  public static final String systemProxyMode = "pref_system_proxy_mode";
  public static final String systemNetworkOperator = "pref_system_network_operator";

  // ==视频截图相关==
  public static final String videoClipsShareDestUrl = "video_clips_share_dest_url";
  public static final String videoClipsShareConfig = "video_clips_share_config";
  public static final String videoClipsStreamDomain = "video_clips_stream_domain";

  public static final String videoDefinition = "video_definition";
  public static final String downloadNeedRefresh = "download_need_refresh";

  /**
   * Split across two lines only for length; the key is one string.
   */
  public static final String playerHardwareRenderUnsupportReported =
      "pref_player_hardware_render_unsupport_reported";
  public static final String playerHardwareRenderOpen = "pref_player_hardware_render_open";

  /**
   * Removes the entry from the default store; a later getX call on it then returns that call's
   * default.
   */
  public static void removeKey(String key) {
    MmkvUtil.removeKeyFromDefault(key);
  }

  public static boolean hasKey(String key) {
    return MmkvUtil.containsKeyInDefault(key);
  }

  /**
   * Reads from the default store exactly as getBoolean does, so the result does not depend on
   * which context is passed.
   */
  public static boolean getBooleanFromContext(Context context, String key, boolean defValue) {
    return MmkvUtil.getBooleanFromDefault(key, defValue);
  }

  public static boolean getBooleanOrFalse(String key) {
    return MmkvUtil.getBooleanFromDefault(key, false);
  }

  public static boolean getBoolean(String key, boolean defValue) {
    return MmkvUtil.getBooleanFromDefault(key, defValue);
  }

  public static float getFloat(String key) {
    // -1 is what a missing key gives here, so a stored -1 cannot be told apart from no value; use
    // hasKey or the two-argument form when that matters.
    return MmkvUtil.getFloatFromDefault(key, -1);
  }

  public static float getFloat(String key, float defValue) {
    return MmkvUtil.getFloatFromDefault(key, defValue);
  }

  public static int getInt(String key) {
    // Reads through MmkvUtil.getIntFromDefaultById, unlike the float and long getters; a missing
    // key gives -1.
    return MmkvUtil.getIntFromDefaultById(key, -1);
  }

  public static int getInt(String key, int defValue) {
    return MmkvUtil.getIntFromDefaultById(key, defValue);
  }

  public static long getLong(String key) {
    return MmkvUtil.getLongFromDefault(key, -1);
  }

  public static long getLong(String key, long defValue) {
    return MmkvUtil.getLongFromDefault(key, defValue);
  }

  public static SharedPreferences getSharedPreferences() {
    // The default store is returned as SharedPreferences, so callers can use the standard
    // interface for batches or listeners on the same data these helpers read.
    return MmkvUtil.getDefaultMmkv();
  }

  public static SharedPreferences getSharedPreferences(String key) {
    // The argument names a whole store, not a key inside the default one.
    return MmkvUtil.getMmkv(key);
  }

  public static String getString(String key) {
    // A missing key gives null, so callers must check before using the result.
    return MmkvUtil.getStringFromDefault(key, null);
  }

  public static String getString(String key, String defValue) {
    return MmkvUtil.getStringFromDefault(key, defValue);
  }

  /** 保存 */
  @Deprecated
  public static boolean putBooleanCommit(String key, boolean value) {
    // The Commit variants return MmkvUtil's boolean result, while the plain put methods below make
    // the same call and drop it.
    return MmkvUtil.putBooleanToDefault(key, value);
  }

  public static void putBoolean(String key, boolean value) {
    MmkvUtil.putBooleanToDefault(key, value);
  }

  @Deprecated
  public static boolean putFloatCommit(String key, float value) {
    return MmkvUtil.putFloatToDefault(key, value);
  }

  public static void putFloat(String key, float value) {
    MmkvUtil.putFloatToDefault(key, value);
  }

  @Deprecated
  public static boolean putIntCommit(String key, int value) {
    return MmkvUtil.putIntToDefault(key, value);
  }

  public static void putInt(String key, int value) {
    MmkvUtil.putIntToDefault(key, value);
  }

  @Deprecated
  public static boolean putLongCommit(String key, long value) {
    return MmkvUtil.putLongToDefault(key, value);
  }

  public static void putLong(String key, long value) {
    MmkvUtil.putLongToDefault(key, value);
  }

  @Deprecated
  public static boolean putRawStringCommit(String key, String value) {
    // Goes to the store named by dataRaw, not the default store, so getString cannot read back
    // values written here.
    return MmkvUtil.putStringToStore(dataRaw, key, value);
  }

  @Deprecated
  public static void putRawString(String key, String value) {
    MmkvUtil.putStringToStore(dataRaw, key, value);
  }

  @Deprecated
  public static boolean putStringCommit(String key, String value) {
    return MmkvUtil.putStringToDefault(key, value);
  }

  public static void putString(String key, String value) {
    MmkvUtil.putStringToDefault(key, value);
  }
}
