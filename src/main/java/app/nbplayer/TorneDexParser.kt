/*
 * Reads castid from JSON, giving "" for empty input, a missing value or any exception.
 */
package app.nbplayer

import android.text.TextUtils
import com.google.gson.Gson

fun parseCastId(json: String?): String {
    return if (TextUtils.isEmpty(json)) {
        ""
    } else {
        try {
            // Gson can leave castid null despite its non-null type, hence the nullable read.
            val castId: String? = Gson().fromJson(json, TorneDexEntity::class.java).castid
            castId ?: ""
        } catch (t: Exception) {
            t.printStackTrace()
            ""
        }
    }
}
