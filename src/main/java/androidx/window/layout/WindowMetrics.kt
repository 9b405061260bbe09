/*
 * Wraps a Bounds value and exposes it as an android Rect; equality and hashing look only at the
 * wrapped Bounds, so two instances with equal bounds count as the same key.
 */
package androidx.window.layout

import android.graphics.Rect
import androidx.annotation.RestrictTo
import androidx.window.core.Bounds

class WindowMetrics(private val _bounds: Bounds) {

    /**
     * Computed from the stored Bounds on each read.
     */
    val bounds: Rect
        get() = _bounds.toRect()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherWindowMetrics = other as? WindowMetrics ?: return false
        return _bounds == otherWindowMetrics._bounds
    }

    override fun hashCode(): Int = _bounds.hashCode()

    override fun toString(): String = "WindowMetrics " + "{" + " bounds: $bounds " + "}"

    @RestrictTo(RestrictTo.Scope.TESTS)
    constructor(bounds: Rect) : this(Bounds(bounds))
}
