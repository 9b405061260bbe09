/*
 * Returns the first element meeting the condition with its index, or a pair of nulls when nothing
 * matches or the list is empty.
 */
package app.feed2

import kotlin.Pair

fun <T : Any?> List<T>.findFirstWithIndex(condition: (T) -> Boolean):
        Pair<T?, Int?> {
    return if (isEmpty()) {
        Pair(null, null)
    } else {
        withIndex()
            .find { condition(it.value) }
            ?.let { Pair(it.value, it.index) }
            ?: Pair(null, null)
    }
}
