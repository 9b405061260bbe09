package com.rallerel.oversea.architecture.kvstorage

import app.core.AppContext

/**
 * The app's default key-value store (MMKV's default store), called by its keys from anywhere.
 */
object KvStorage {

    private val storage: KVStorage by lazy { MMKVStorage(AppContext.getContext()) }

    fun getString(key: String, default: String?): String? = storage.getString(key, default)

    fun putString(key: String, value: String?) = storage.setString(key, value)

    fun getBoolean(key: String, default: Boolean): Boolean = storage.getBoolean(key, default)

    fun putBoolean(key: String, value: Boolean) = storage.setBoolean(key, value)
}
