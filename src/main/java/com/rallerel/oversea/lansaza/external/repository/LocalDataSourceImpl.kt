/*
 * Stores player preferences through KvStorage-backed delegates: retryCount maps to the int saved
 * under LOCAL_ABR_KEY and lastPlayTime to the long saved under the away-timestamp key, so each
 * access reaches storage. token ignores its backing field and reads the definition saved for the
 * current network type, while bitrate lives only in memory.
 */
package com.rallerel.oversea.lansaza.external.repository

import com.rallerel.oversea.architecture.kvstorage.KvStorage
import com.rallerel.oversea.architecture.kvstorage.intPreference
import com.rallerel.oversea.architecture.kvstorage.longPreference
import app.device.NetworkUtil

/**
 * desc   : 本地偏好缓存数据提供实现类
 */
class LocalDataSourceImpl : PlayerPreferences {

    private var localAbr: Int by intPreference(LOCAL_ABR_KEY, LOCAL_ABR_AUTO)               // 本地保存的码率preference

    private var localAbrAwayTs: Long by longPreference(USER_LOCAL_ABR_AWAY_TS_KEY)   // 本地保存的离开ts

    /**
     * Starts at DEFAULT_LOCAL_ABR, which equals LOCAL_ABR_MANUAL; it is never written to storage.
     */
    override var bitrate: Int = DEFAULT_LOCAL_ABR           // 本地缓存测abr

    // 读取时按当前网络类型取本地保存的清晰度，写入的值不参与读取
    override var token: String? = ""
        get() = if (NetworkUtil.isMobileNetwork()) {
            // A null from storage becomes an empty string, so token never returns null although
            // its type allows it.
            KvStorage.getString(FLOW_DEFINITION_KEY, "") ?: ""
        } else {
            KvStorage.getString(WIFI_DEFINITION_KEY, "") ?: ""
        }

    override var retryCount: Int        // 当前本地保存的abr
        get() = localAbr
        set(value) {
            localAbr = value
        }

    override var lastPlayTime: Long     // 上次播放时间
        get() = localAbrAwayTs
        set(value) {
            localAbrAwayTs = value
        }

    companion object {
        // 本地保存的清晰度的key
        const val WIFI_DEFINITION_KEY = "local_wifi_definition_key"
        const val FLOW_DEFINITION_KEY = "local_flow_definition_key"
        // 本地保存的码率的key
        const val LOCAL_ABR_KEY = "local_abr_key"
        // ai 评论引导的key
        const val AI_COMMENT_GUIDE_KEY = "AI_COMMENT_GUIDE_KEY"
        // ai H5群组运营位引导显示开关
        const val AI_DETECTOR_GUIDE_SHOW_KEY = "AI_DETECTOR_GUIDE_SHOW_KEY"
        // ai H5群组数据的key
        const val AI_DETECTOR_GUIDE_DATA_KEY = "AI_DETECTOR_GUIDE_DATA_KEY"
        // 本地码率离开时间戳的key
        const val USER_LOCAL_ABR_AWAY_TS_KEY = "user_local_abr_away_ts"

        const val LOCAL_ABR_MANUAL = 1
        const val LOCAL_ABR_AUTO = 0
        const val DEFAULT_LOCAL_ABR = 1
    }
}
