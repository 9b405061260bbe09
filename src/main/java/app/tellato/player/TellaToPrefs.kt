/*
 * Wraps MmkvUtil so that every key is scoped to the current user by prefixing it with sd_ and the
 * user id. The id is looked up on each call, so a login change redirects later reads and writes.
 */
package app.tellato.player

import app.util7.MmkvUtil
import com.rallerel.oversea.session.global.SessionManager

object TellaToPrefs {
    private const val KEY_PREFIX = "sd_"
    private const val GUEST_ID = "guest"

    fun currentUserId(): String {
        return try {
            val info = SessionManager.getInstance().getUserInfoCopy()
            if (info != null && SessionManager.isInfoLoggedIn(info)) {
                // A logged-in user without a uuid, or any exception, falls back to guest, e.g. key
                // play_speed becomes sd_guest_play_speed.
                info.uuid?.takeIf { it.isNotEmpty() } ?: GUEST_ID
            } else {
                GUEST_ID
            }
        } catch (e: Exception) {
            GUEST_ID
        }
    }

    private fun prefixedKey(base: String): String {
        return "$KEY_PREFIX${currentUserId()}_$base"
    }

    fun getInt(base: String, def: Int): Int {
        return MmkvUtil.getIntFromDefaultById(prefixedKey(base), def)
    }

    fun getString(base: String, def: String = ""): String {
        return MmkvUtil.getStringFromDefault(prefixedKey(base), def) ?: def
    }

    fun putInt(base: String, value: Int) {
        MmkvUtil.putIntToDefault(prefixedKey(base), value)
    }

    fun putString(base: String, value: String?) {
        // Null values are dropped, leaving any stored value unchanged.
        if (value == null) return
        MmkvUtil.putStringToDefault(prefixedKey(base), value)
    }

    fun remove(base: String) {
        MmkvUtil.removeKeyFromDefault(prefixedKey(base))
    }
}
