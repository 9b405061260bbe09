package abr.settings

import app.prefs2.PrefsStore
import app.prefs2.PrefsValues
import app.util7.NetworkUtils

class LocalAbrSettings : Tokenized {

    companion object {
        const val MODE_OFF = 0
        const val MODE_ON = 1
        const val FLOW_DEFINITION_KEY = "local_flow_definition_key"
        const val WIFI_DEFINITION_KEY = "local_wifi_definition_key"
        const val LOCAL_ABR_KEY = "local_abr_key"
        const val AWAY_TS_KEY = "user_local_abr_away_ts"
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

    /**
     * Stored value defaults to 0 (MODE_OFF), while abrCache starts at MODE_ON.
     */
    val localAbrPref = PrefsValues.intValue(LOCAL_ABR_KEY, 0)
    val localAbrAwayTsPref = PrefsValues.longValue(AWAY_TS_KEY)
    override var token: String?
        get() {
            // On mobile data the flow key is read, otherwise the wifi key; a missing pref yields
            // "".
            val token = if (NetworkUtils.isMobileAvailable()) PrefsStore.prefs.getString(FLOW_DEFINITION_KEY, "") ?: ""
            else PrefsStore.prefs.getString(WIFI_DEFINITION_KEY, "") ?: ""
            return token
        }
        set(token) {
            sn = token
        }
    override var localAbr: Int by localAbrPref
    /**
     * Returns abrCache as is, so setAbrCache changes retryLimit directly.
     */
    override val retryLimit: Int
        get() = abrCache
    override var localAbrAwayTs: Long by localAbrAwayTsPref
    @JvmField
    var sn: String? = ""
}
