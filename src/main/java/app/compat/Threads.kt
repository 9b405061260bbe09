/*
 * Threading helpers: a lazily filled thread-local value, and a thread factory that runs a block
 * with optional settings.
 */
package app.compat

inline fun <T : Any> ThreadLocal<T>.getOrSet(default: () -> T): T {
    return get() ?: default().also { set(it) }
}

fun newThread(
    start: Boolean = true,
    daemon: Boolean = false,
    contextClassLoader: ClassLoader? = null,
    name: String? = null,
    priority: Int = -1,
    block: () -> Unit
) = object : Thread() {
    override fun run() {
        block()
    }
}.apply {
    if (daemon) this.isDaemon = true
    // Priority is set only when positive, so the default of -1 keeps the inherited priority.
    if (priority > 0) this.priority = priority
    if (name != null) this.name = name
    if (contextClassLoader != null) this.contextClassLoader = contextClassLoader
    if (start) start()
}
