/*
 * Adapts the KVStorage calls onto the process-wide default MMKV instance. Construction initializes
 * MMKV with the application context, and the default instance is fetched lazily, so every read or
 * write runs after that initialization. Each getter passes the caller's default straight to the
 * matching MMKV decode call. Each setter treats a null value as a request to delete the key rather
 * than to store a null.
 */
package com.rallerel.oversea.architecture.kvstorage

import android.content.Context
import com.tencent.mmkv.MMKV

class MMKVStorage(context: Context) : KVStorage {

    /**
     * This is lazy so that defaultMMKV() is not called during construction. Property initializers
     * run before the init block, so an eager call here would reach MMKV before initialize().
     */
    private val cache = lazy { MMKV.defaultMMKV() }

    private val mmkv get() = cache.value

    init {
        // Only the application context is passed on, so MMKV never keeps a shorter-lived context
        // such as an Activity.
        MMKV.initialize(context.applicationContext)
    }

    override fun getString(key: String, default: String?): String? {
        return mmkv.decodeString(key, default)
    }

    override fun setString(key: String, value: String?) {
        if (value != null) {
            // All setters follow this pattern. For example, after setString("k", null) there is no
            // entry, and a later getString("k", "d") returns "d".
            mmkv.encode(key, value)
        } else {
            remove(key)
        }
    }

    override fun getLong(key: String, default: Long): Long {
        return mmkv.decodeLong(key, default)
    }

    override fun setLong(key: String, value: Long?) {
        if (value != null) {
            mmkv.encode(key, value)
        } else {
            remove(key)
        }
    }

    override fun getDouble(key: String, default: Double): Double {
        return mmkv.decodeDouble(key, default)
    }

    override fun setDouble(key: String, value: Double?) {
        if (value != null) {
            mmkv.encode(key, value)
        } else {
            remove(key)
        }
    }

    override fun getFloat(key: String, default: Float): Float {
        return mmkv.decodeFloat(key, default)
    }

    override fun setFloat(key: String, value: Float?) {
        if (value != null) {
            mmkv.encode(key, value)
        } else {
            remove(key)
        }
    }

    override fun getInt(key: String, default: Int): Int {
        return mmkv.decodeInt(key, default)
    }

    override fun setInt(key: String, value: Int?) {
        if (value != null) {
            mmkv.encode(key, value)
        } else {
            remove(key)
        }
    }

    override fun getBoolean(key: String, default: Boolean): Boolean {
        return mmkv.decodeBool(key, default)
    }

    override fun setBoolean(key: String, value: Boolean?) {
        if (value != null) {
            mmkv.encode(key, value)
        } else {
            remove(key)
        }
    }

    override fun getBytes(key: String, default: ByteArray?): ByteArray? {
        return mmkv.decodeBytes(key, default)
    }

    override fun setBytes(key: String, value: ByteArray?) {
        if (value != null) {
            mmkv.encode(key, value)
        } else {
            remove(key)
        }
    }

    override fun getStringSet(key: String, default: Set<String>?): Set<String>? {
        return mmkv.decodeStringSet(key, default)
    }

    override fun setStringSet(key: String, value: Set<String>?) {
        if (value != null) {
            mmkv.encode(key, value)
        } else {
            remove(key)
        }
    }

    override fun clear() {
        // Wipes every key in the default instance, including keys that other code wrote through
        // defaultMMKV().
        mmkv.clear()
    }

    override fun remove(key: String) {
        mmkv.remove(key)
    }

}
