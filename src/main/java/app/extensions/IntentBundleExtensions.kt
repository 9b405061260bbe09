package app.extensions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import hook.ImgoContextManager

/**
 * IntentBundleExtensions
 *
 * Safe getter extension functions for Intent and Bundle types.
 */

// ----------- Intent Safe Extensions -------------

/**
 * Safely gets Boolean extra with default fallback.
 *
 * @param key The key for the extra
 * @param default Default value if extra not found
 * @return Boolean value or default
 */
fun Intent.safeBooleanExtra(key: String, default: Boolean): Boolean =
    try { getBooleanExtra(key, default) } catch (e: Exception) { default }

/**
 * Safely gets Int extra with default fallback.
 */
fun Intent.safeIntExtra(key: String, default: Int): Int =
    try { getIntExtra(key, default) } catch (e: Exception) { default }

/**
 * Safely gets Long extra with default fallback.
 */
fun Intent.safeLongExtra(key: String, default: Long): Long =
    try { getLongExtra(key, default) } catch (e: Exception) { default }

/**
 * Safely gets Short extra with default fallback.
 */
fun Intent.safeShortExtra(key: String, default: Short): Short =
    try { getShortExtra(key, default) } catch (e: Exception) { default }

/**
 * Safely gets String extra with default fallback.
 */
fun Intent.safeStringExtra(key: String, defaultVal: String): String =
    (try { getStringExtra(key) } catch (e: Exception) { null }) ?: defaultVal

/**
 * Safely gets String extra or null on failure.
 */
fun Intent.getStringExtraOrNull(key: String): String? =
    try { getStringExtra(key) } catch (e: Exception) { null }

// ----------- Bundle Safe Extensions -------------

/**
 * Safely gets Boolean from Bundle with default fallback.
 */
fun Bundle.safeBooleanFromBundle(key: String, default: Boolean): Boolean =
    try { getBoolean(key, default) } catch (e: Exception) { default }

/**
 * Safely gets Int from Bundle with default fallback.
 */
fun Bundle.safeIntFromBundle(key: String, default: Int): Int =
    try { getInt(key, default) } catch (e: Exception) { default }

/**
 * Safely gets Long from Bundle with default fallback.
 */
fun Bundle.safeLongFromBundle(key: String, default: Long): Long =
    try { getLong(key, default) } catch (e: Exception) { default }

/**
 * Safely gets Short from Bundle with default fallback.
 */
fun Bundle.safeShortFromBundle(key: String, default: Short): Short =
    try { getShort(key, default) } catch (e: Exception) { default }

/**
 * Safely gets String from Bundle with default fallback.
 */
fun Bundle.safeStringFromBundle(key: String, defaultVal: String): String =
    (try { getString(key, defaultVal) } catch (e: Exception) { null }) ?: defaultVal

/**
 * Safely gets String from Bundle or null.
 */
fun Bundle.getStringFromBundleOrNull(key: String): String? =
    try { getString(key) } catch (e: Exception) { null }

/**
 * Safely gets String array from Bundle with default fallback.
 */
fun Bundle.safeStringArrayFromBundle(key: String, defaultVal: Array<String>): Array<String> =
    (try { getStringArray(key) } catch (e: Exception) { null }) ?: defaultVal

/**
 * Safely gets String array from Bundle or null.
 */
fun Bundle.getStringArrayOrNull(key: String): Array<String>? =
    try { getStringArray(key) } catch (e: Exception) { null }

/**
 * Safely gets String ArrayList from Bundle with default fallback.
 */
fun Bundle.safeStringArrayListFromBundle(key: String, defaultVal: ArrayList<String>): ArrayList<String> =
    (try { getStringArrayList(key) } catch (e: Exception) { null }) ?: defaultVal

/**
 * Safely gets String ArrayList from Bundle or null.
 */
fun Bundle.getStringArrayListOrNull(key: String): ArrayList<String>? =
    try { getStringArrayList(key) } catch (e: Exception) { null }

// ----------- Intent Start Functions -------------

/**
 * Starts an activity from the given context with the configured Intent.
 * Uses lambda with receiver for Intent customization.
 */
inline fun Context?.startActivityFromBuilder(body: Intent.() -> Intent) =
    body(Intent()).startActivitySafely(this)

/**
 * Start activity safely, notifying ContextManager first.
 * Checks context null safety.
 */
fun Intent.startActivitySafely(context: Context?, extras: Bundle? = null) {
    // With a null context nothing is started, and ContextManager is not notified.
    context ?: return
    // ContextManager is notified before the start call, so it is told even if the start then
    // throws, for example when no activity matches the intent.
    ImgoContextManager.startActivityWithOptions(this, extras)
    // The extras bundle is passed as start options, not as intent extras. A context that is not an
    // Activity needs FLAG_ACTIVITY_NEW_TASK on the intent.
    context.startActivity(this, extras)
}

/**
 * Start multiple activities safely, notifying ContextManager first.
 */
fun Array<out Intent>.startActivitiesSafely(context: Context?, extras: Bundle? = null) {
    context ?: return
    // ContextManager is notified before the start call, the same as for a single intent.
    ImgoContextManager.startActivitiesWithOptions(this, extras)
    // The last intent in the array ends up on top of the task. As with a single start, the bundle
    // is start options, not extras.
    context.startActivities(this, extras)
}
