/*
 * Extracts a URL's host, returning defValue for null, empty, unparsable or hostless input.
 */
package app.tellato.player

import android.net.Uri

object HostParser {
    fun hostOrDefault(url: String?, defValue: String): String {
        if (url.isNullOrEmpty()) return defValue
        return try {
            Uri.parse(url).host ?: defValue
        } catch (e: Exception) {
            defValue
        }
    }
}
