package com.rallerel.oversea.architecture.kvstorage

/**
 * A key-value store for small settings. Setting a key to null deletes it; a getter answers its
 * default for a key that is absent.
 */
interface KVStorage {

    /**
     * The name of the file or store behind this storage.
     */
    fun storageName(): String = "kv_storage"

    fun getString(key: String, default: String?): String?

    fun setString(key: String, value: String?)

    fun getLong(key: String, default: Long): Long

    fun setLong(key: String, value: Long?)

    fun getDouble(key: String, default: Double): Double

    fun setDouble(key: String, value: Double?)

    fun getFloat(key: String, default: Float): Float

    fun setFloat(key: String, value: Float?)

    fun getInt(key: String, default: Int): Int

    fun setInt(key: String, value: Int?)

    fun getBoolean(key: String, default: Boolean): Boolean

    fun setBoolean(key: String, value: Boolean?)

    fun getBytes(key: String, default: ByteArray?): ByteArray?

    fun setBytes(key: String, value: ByteArray?)

    fun getStringSet(key: String, default: Set<String>?): Set<String>?

    fun setStringSet(key: String, value: Set<String>?)

    /** Deletes every key. */
    fun clear()

    fun remove(key: String)
}
