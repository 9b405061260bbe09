/*
 * AutoCloseable helpers: fromAction wraps a lambda as a closeable, and use runs a block and then
 * closes the receiver.
 */
package app.closeable

import kotlin.SinceKotlin

@SinceKotlin(version = "2.0")
public fun fromAction(closeAction: () -> Unit) : AutoCloseable {
    return object : AutoCloseable { override fun close() { closeAction() } }
}

@SinceKotlin("1.2") @PublishedApi
internal fun closeFinally(closeable: AutoCloseable?, cause: Throwable?) = when {
  (closeable == null) -> {}
  (cause == null) -> closeable.close()
  else -> try { closeable.close() } catch (closeException: Throwable) { cause.addSuppressed(closeException) }
}

@SinceKotlin("1.2")
public inline fun <T : AutoCloseable?, R> T.use(block: (T) -> R): R {
    var throwable: Throwable? = null
    try {  return block(this)  } catch (t: Throwable) {
        throwable = t
        throw t
    } finally { closeFinally(this, throwable)  }
}

@SinceKotlin(version = "2.0")
public fun noOp(){}
