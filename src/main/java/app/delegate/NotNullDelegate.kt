/*
 * Delegate for a non-null property assigned after construction; reading before the first write
 * throws.
 */
package app.delegate

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class NotNullDelegate<T : Any> : ReadWriteProperty<Any?, T> {
    /**
     * Null only until the first setValue, since the T : Any bound stops null from being written
     * back.
     */
    private var value: T? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return value ?: throw IllegalStateException("Property ${property.name} should be initialized before get.")
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
    }

    override fun toString(): String = "NotNullProperty(${if (value != null) "value=$value" else "value not initialized yet"})"
}
