/*
 * Set of integer barrage disable types. A type stays disabled until it is enabled again, and the
 * barrage counts as free only when the set is empty.
 */
package com.rallerel.oversea.live.erlang.barrage

import com.cyvenor.aop.RunCatching
import java.util.HashSet

class ErlangBarrageDisableKey {

    companion object {
        const val TYPE_NONE = 0;

        const val TYPE_FIRST = 1

        const val TYPE_SECOND = 2

        const val TYPE_FOURTH = 4

        const val TYPE_FIFTH = 5
    }

    /**
     * 保存禁用的Key
     */
    private val disabledTypes = HashSet<Int>()

    /**
     * 是否被禁用
     */
    @RunCatching
    fun contains(vararg froms: Int): Boolean {
        // True when any of the given types is disabled. Example: with {4} stored, contains(1, 4)
        // is true. With no arguments it is false.
        var contains = false;
        for (from in froms) {
            contains = disabledTypes.contains(from);
            if (contains) {
                break;
            }
        }
        return contains
    }

    /**
     * 禁用对应Key
     */
    @RunCatching
    fun disable(from: Int) {
        // Disabling twice is stored once, so a single enable call clears the type however many
        // times it was disabled.
        disabledTypes.add(from)
    }

    @RunCatching
    fun empty(): Boolean {
        return disabledTypes.isEmpty()
    }

    /**
     * 恢复启用对应Key
     */
    @RunCatching
    fun enable(from: Int) {
        disabledTypes.remove(from)
    }
}
