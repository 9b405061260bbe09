package app.extensions

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * GsonExtensions
 *
 * Kotlin extension functions for Gson operations.
 */

val gson = Gson()

/**
 * Converts this object to a Map<String, String> using Gson.
 *
 * @return A Map representation of this object
 */
fun Any.convertToStringMap(): Map<String, String> {
    // This round-trips through JSON, so only flat objects map cleanly. For example, a field id=5
    // becomes "id" to "5", while a nested object fails to parse.
    return gson.fromJson(
        gson.toJson(this),
        object : TypeToken<Map<String, String>>() {}.type
    )
}
