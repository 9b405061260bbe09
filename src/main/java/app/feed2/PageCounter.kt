/*
 * Keeps a per-name integer counter in the default MMKV instance, opened lazily on first use;
 * unknown names read as 0, and incrementing reads the value and writes it back plus one.
 */
package app.feed2

import com.tencent.mmkv.MMKV

object PageCounter {

    private fun createStore() : MMKV = MMKV.defaultMMKV()

    val store by lazy { createStore() }

    fun getPageCount(pageName: String): Int = store.getInt(pageName, 0)
    fun incrementPageCount(pageName: String) {
        val current = getPageCount(pageName)
        store.putInt(pageName, current + 1)
    }
    fun resetPageCount(pageName: String) {
        store.putInt(pageName, 0)
    }
}
