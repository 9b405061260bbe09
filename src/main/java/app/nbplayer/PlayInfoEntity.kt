/*
 * Holds mutable playback info and derives presence checks and display strings from it. The detail
 * vid and name come from the coupon_desc and tag_ext fields of detail, and are empty strings when
 * detail or the field is null.
 */
package app.nbplayer

import android.text.TextUtils
import app.model2.Action

class PlayInfoEntity {
    var vid: String? = null
    var level: String? = "0"
    var channelId: String? = null
    var detail: Action? = null
    var type: String? = "vip"
    var extra: String? = null
    var playId: String? = null
    /**
     * The default of -1 marks no code, so hasCode treats both null and -1 as absent.
     */
    var code: Int? = -1
    var duration: Int? = null
    var subtitle: String? = null
    var trial: Boolean = false

    fun getDetailVid(): String {
        return detail?.coupon_desc ?: ""
    }

    /**
     * A playId of "0" counts as absent, like null or empty; hasVid applies the same rule.
     */
    fun hasPlayId(): Boolean {
        return !TextUtils.isEmpty(playId) && "0" != playId
    }

    fun hasDetailVid(): Boolean {
        return !TextUtils.isEmpty(detail?.coupon_desc)
    }

    fun hasVid(): Boolean {
        return !TextUtils.isEmpty(vid) && "0" != vid
    }

    fun hasCode(): Boolean {
        return code != null && code != -1
    }

    fun hasDetailName(): Boolean {
        return !TextUtils.isEmpty(getDetailName())
    }

    fun getDetailName(): String {
        return detail?.tag_ext ?: ""
    }

    /**
     * Integer division truncates, so 2500 gives "2"; a null duration gives "".
     */
    fun getDurationSeconds(): String {
        duration?.let {
            return it.div(1000).toString()
        }
        return ""
    }

}
