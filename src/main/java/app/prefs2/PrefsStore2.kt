/*
 * Implements PrefsStore over one private SharedPreferences file, whose name comes from
 * PrefsNameResolver and which is opened lazily on first access. Nullable put methods write the
 * value, or on null remove only the plain key. Doubles are stored as floats, and byte arrays are
 * stored as Base64 strings under a prefixed key. remove also deletes the prefixed byte-array and
 * parcelable-flag entries, while clear empties the whole file.
 */
package app.prefs2

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import androidx.core.content.edit

class PrefsStore2(context: Context) : PrefsStore {

    /**
     * The application context is kept rather than the passed one, so this store does not hold on
     * to the caller's context.
     */
    private val appContext: Context = context.applicationContext

    // Opened on first use
    private val prefsLazy: Lazy<SharedPreferences> = lazy {
        // The name is resolved once, on the first prefs access, through getName. A later change in
        // the resolver's answer does not switch files.
        val prefsName = name
        appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
    }

    private val prefs: SharedPreferences get() = prefsLazy.value

    override fun getName(): String = PrefsNameResolver.resolveName(this)

    override fun remove(key: String) {
        // A public remove also drops the derived entries for the same key.
        removeInternal(key, true)
    }
    companion object {
        const val BYTE_ARRAY_TAG = "BYTE_ARRAY"
        /**
         * Example: the key "token" becomes "BYTE_ARRAY_token".
         */
        private fun byteArrayKey(key: String) = "${BYTE_ARRAY_TAG}_$key"

        const val PARCELABLE_FLAG_TAG = "PARCELABLE_FLAG"
        private fun parcelableFlagKey(key: String) = "${PARCELABLE_FLAG_TAG}_$key"
    }

    override fun clear() {
        prefs.edit { clear() }
    }

    /**
     * Removes the value saved against the [key] and, if [removeByteArray] is set, its byte array
     * and parcelable flag entries.
     */
    private fun removeInternal(key: String, removeByteArray: Boolean) {
        prefs.edit {
            remove(key)
            if (removeByteArray) {
                remove(byteArrayKey(key))
                remove(parcelableFlagKey(key))
            }
        }
    }

    // --- simple value writes ---
    override fun putString2(key: String, value: String?) {
        // A null value removes only the plain key; any byte-array or flag entries for that key
        // remain.
        if (value != null) prefs.edit { putString(key, value) } else removeInternal(key, false)
    }

override fun putLong2(key: String, value: Long?) {
        if (value != null) prefs.edit { putLong(key, value) } else removeInternal(key, false)
    }

override fun putInt2(key: String, value: Int?) {
        if (value != null) prefs.edit { putInt(key, value) } else removeInternal(key, false)
    }

    override fun putFloat2(key: String, value: Float?) {
        if (value != null) prefs.edit { putFloat(key, value) } else removeInternal(key, false)
    }

override fun putStringSet2(key: String, value: Set<String>?) {
        if (value != null) {
            prefs.edit { putStringSet(key, value) }
        } else removeInternal(key, false)
    }

    override fun putBoolean2(key: String, value: Boolean?) {
        if (value != null) prefs.edit { putBoolean(key, value) } else removeInternal(key, false)
    }

/**
 * The value comes from float storage, so a stored 0.1 reads back as 0.10000000149011612.
 */
override fun getDouble(key: String, value: Double): Double = prefs.getFloat(key, value.toFloat()).toDouble()

    override fun getBoolean(key: String, value: Boolean): Boolean = prefs.getBoolean(key, value)

override fun getFloat(key: String, value: Float): Float = prefs.getFloat(key, value)

    override fun getInt(key: String, value: Int): Int = prefs.getInt(key, value)

    override fun getLong(key: String, value: Long): Long = prefs.getLong(key, value)

    /**
     * If the key holds a non-string value, SharedPreferences throws ClassCastException instead of
     * returning the default.
     */
    override fun getString(key: String, value: String?): String?  = prefs.getString(key, value)

    override fun getStringSet(key: String, value: Set<String>?): Set<String>? = prefs.getStringSet(key, value)

    override fun putDouble(key: String, value: Double?) {
        if (value != null) prefs.edit { putFloat(key, value.toFloat()) } else removeInternal(key, false)
    }

/**
 * Passing null removes the prefixed byte-array key, not the plain key.
 */
override fun putBytes(key: String, value: ByteArray?) {
        if (value != null) {
            // Any failure while encoding or committing is swallowed, and the write is silently
            // skipped.
            runCatching {
                prefs.edit { putString(byteArrayKey(key), Base64.encodeToString(value, Base64.DEFAULT)) }
            }.getOrNull()
        } else removeInternal(byteArrayKey(key), false)
    }

    override fun getBytes(key: String, value: ByteArray?): ByteArray? {
        // A missing entry returns the caller's default without attempting to decode.
        val s = prefs.getString(byteArrayKey(key), null) ?: return value
        // Malformed Base64 makes decode throw IllegalArgumentException, which is caught here so
        // the default is returned.
        return runCatching { Base64.decode(s, Base64.DEFAULT) }.getOrNull() ?: value
    }
}
