/*
 * Stores KVStorage values in one private SharedPreferences file named by storageName(), which is
 * opened lazily on first access. Every write uses a fresh editor committed with apply(), so it
 * reaches memory at once and disk asynchronously. Doubles are narrowed to floats, and byte arrays
 * become Base64 text under a prefixed key. Null setter values and the public remove() both go
 * through removeEntry, and the two differ only in whether the prefixed companion keys are dropped
 * too.
 */
package com.rallerel.oversea.architecture.kvstorage

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64

class SharedPreferencesKVStorage(context: Context) : KVStorage {

    private val appContext = context.applicationContext

    /**
     * The file is not opened during construction; the first get or set pays the cost of loading
     * it.
     */
    private val prefs = lazy {
        appContext.getSharedPreferences(
            storageName(),
            Context.MODE_PRIVATE
        )
    }

    override fun getString(key: String, default: String?): String? {
        return prefs.value.getString(key, default)
    }

    override fun setString(key: String, value: String?) {
        if (value != null) {
            prefs.value.edit().putString(key, value).apply()
        } else {
            removeEntry(key, false)
        }
    }

    override fun getLong(key: String, default: Long): Long {
        return prefs.value.getLong(key, default)
    }

    override fun setLong(key: String, value: Long?) {
        if (value != null) {
            prefs.value.edit().putLong(key, value).apply()
        } else {
            removeEntry(key, false)
        }
    }

    // SharedPreferences has no double type, so doubles are kept as floats.
    override fun getDouble(key: String, default: Double): Double {
        // Narrowing loses precision: setDouble(k, 0.1) stores 0.1f, and this returns
        // 0.10000000149011612. The default is narrowed the same way before it is widened back.
        val rawValue = prefs.value.getFloat(key, default.toFloat())
        return rawValue.toDouble()
    }

    override fun setDouble(key: String, value: Double?) {
        if (value != null) {
            prefs.value.edit().putFloat(key, value.toFloat()).apply()
        } else {
            removeEntry(key, false)
        }
    }

    override fun getFloat(key: String, default: Float): Float {
        return prefs.value.getFloat(key, default)
    }

    override fun setFloat(key: String, value: Float?) {
        if (value != null) {
            prefs.value.edit().putFloat(key, value).apply()
        } else {
            removeEntry(key, false)
        }
    }

    override fun getInt(key: String, default: Int): Int {
        return prefs.value.getInt(key, default)
    }

    override fun setInt(key: String, value: Int?) {
        if (value != null) {
            prefs.value.edit().putInt(key, value).apply()
        } else {
            removeEntry(key, false)
        }
    }

    override fun getBoolean(key: String, default: Boolean): Boolean {
        return prefs.value.getBoolean(key, default)
    }

    override fun setBoolean(key: String, value: Boolean?) {
        if (value != null) {
            prefs.value.edit().putBoolean(key, value).apply()
        } else {
            removeEntry(key, false)
        }
    }

    // Byte arrays are stored Base64-encoded under a prefixed key.
    override fun getBytes(key: String, default: ByteArray?): ByteArray? {
        // Key "avatar" is read from "BYTE_ARRAY_avatar", so it never collides with a string stored
        // under "avatar".
        val rawText = prefs.value.getString(byteArrayKey(key), null)
        return if (rawText != null) {
            runCatching {
                Base64.decode(rawText, Base64.DEFAULT)
            }.getOrDefault(default)
        } else {
            default
        }
    }

    override fun setBytes(key: String, value: ByteArray?) {
        if (value != null) {
            // Any exception from encoding or the put is swallowed, so the previously stored bytes
            // stay unchanged.
            runCatching {
                val rawText = Base64.encodeToString(value, Base64.DEFAULT)
                prefs.value.edit().putString(byteArrayKey(key), rawText).apply()
            }
        } else {
            // This clears only the prefixed byte entry; a plain value under the same key survives.
            removeEntry(byteArrayKey(key), false)
        }
    }

    override fun getStringSet(key: String, default: Set<String>?): Set<String>? {
        return prefs.value.getStringSet(key, default)
    }

    override fun setStringSet(key: String, value: Set<String>?) {
        if (value != null) {
            prefs.value.edit().putStringSet(key, value).apply()
        } else {
            removeEntry(key, false)
        }
    }

    override fun clear() {
        // Removes every entry in the file, including the prefixed byte-array and flag entries.
        prefs.value.edit().clear().apply()
    }

    override fun remove(key: String) {
        // Passing true makes one call drop the key in every form it may be stored under: plain,
        // byte array and flag.
        removeEntry(key, true)
    }

    private fun removeEntry(
        key: String,
        removeIdentifiers: Boolean
    ) {
        // All removals share one editor and one apply(), so they land together.
        prefs.value.edit().also {
            it.remove(key)
            if (removeIdentifiers) {
                it.remove(byteArrayKey(key))
                it.remove(parcelableFlagKey(key))
            }
        }.apply()
    }

    private fun byteArrayKey(key: String): String {
        return "${BYTE_ARRAY_TAG}_${key}"
    }

    private fun parcelableFlagKey(key: String): String {
        return "${PARCELABLE_FLAG_TAG}_${key}"
    }

    companion object {

        private const val BYTE_ARRAY_TAG = "BYTE_ARRAY"

        private const val PARCELABLE_FLAG_TAG = "PARCELABLE_FLAG"

    }

}
