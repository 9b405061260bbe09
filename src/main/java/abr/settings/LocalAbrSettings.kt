/*
 * Exposes these settings through the Tokenized interface, and most values come from PrefsKeys.
 * getToken picks its preference key by network type: the mobile-data key when NetworkUtils reports
 * mobile as available, and the Wi-Fi key otherwise. Retry count and expire time are kept in
 * preferences. The retry limit (abrCache) and sn exist only in memory on each instance.
 */
package abr.settings

import app.util7.PrefsKeys
import app.util7.NetworkUtils

class LocalAbrSettings : Tokenized {

    companion object {
        const val MODE_OFF = 0
        const val MODE_ON = 1
        const val FLOW_DEFINITION_KEY = "local_flow_definition_key"
        const val WIFI_DEFINITION_KEY = "local_wifi_definition_key"
        const val LOCAL_ABR_KEY = "local_abr_key"
        const val AWAY_TS_KEY = "user_local_abr_away_ts"
        /**
         * Since MODE_DEFAULT equals MODE_ON, a new instance reports a retry limit of 1 until
         * setAbrCache changes it.
         */
        const val MODE_DEFAULT = MODE_ON
        const val GUIDE_SHOW_KEY = "AI_DETECTOR_GUIDE_SHOW_KEY"
        const val GUIDE_DATA_KEY = "AI_DETECTOR_GUIDE_DATA_KEY"
        const val COMMENT_GUIDE_KEY = "AI_COMMENT_GUIDE_KEY"
    }

    @JvmField
    var abrCache = MODE_DEFAULT
    fun setAbrCache(abrCache: Int) {
        this.abrCache = abrCache
    }

    override fun getToken(): String? {
            // A null from getString is turned into "", so this getter never returns null despite
            // its nullable type.
            val token = if (NetworkUtils.isMobileAvailable()) PrefsKeys.getString(FLOW_DEFINITION_KEY, "") ?: ""
            else PrefsKeys.getString(WIFI_DEFINITION_KEY, "") ?: ""
            return token
    }

    override fun setToken(token: String?) {
        // setToken only writes the in-memory sn field, and getToken does not read sn.
        sn = token
    }
    override fun getRetryCount(): Int = PrefsKeys.getInt(LOCAL_ABR_KEY, 0)

    override fun setRetryCount(retryCount: Int) = PrefsKeys.putInt(LOCAL_ABR_KEY, retryCount)
    override fun getRetryLimit(): Int = abrCache
    override fun getExpireTime(): Long = PrefsKeys.getLong(AWAY_TS_KEY, 0L)

    override fun setExpireTime(expireTime: Long) = PrefsKeys.putLong(AWAY_TS_KEY, expireTime)
    @JvmField
    var sn: String? = ""
}
