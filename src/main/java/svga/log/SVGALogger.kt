/*
 * Static front for five log levels: each call returns at once unless LogConfig2 is enabled, then
 * fetches the current logger on every call, so a logger or flag change applies to the next
 * message, and a null logger silently drops it.
 */
package svga.log

object SVGALogger {

    /**
     * Default tag for callers that omit one; errorThrowable has no default and needs an explicit
     * tag.
     */
    const val TAG = "SVGALog"

    fun debug(tag: String = TAG, msg: String) {
        if (!LogConfig2.isEnabled()) return
        LogConfig2.getLogImp()?.debug(tag, msg)
    }

    fun error(tag: String = TAG, msg: String) {
        if (!LogConfig2.isEnabled()) return
        LogConfig2.getLogImp()?.error(tag, msg, null)
    }

    fun errorWithThrowable(tag: String = TAG, msg: String, error: Throwable) {
        if (!LogConfig2.isEnabled()) return
        LogConfig2.getLogImp()?.error(tag, msg, error)
    }

    fun errorThrowable(tag: String, error: Throwable) {
        if (!LogConfig2.isEnabled()) return
        // Uses the throwable's own message as the log text, which may be null.
        LogConfig2.getLogImp()?.error(tag, error.message, error)
    }

    fun info(tag: String = TAG, msg: String) {
        if (!LogConfig2.isEnabled()) return
        LogConfig2.getLogImp()?.info(tag, msg)
    }

    fun verbose(tag: String = TAG, msg: String) {
        if (!LogConfig2.isEnabled()) return
        LogConfig2.getLogImp()?.verbose(tag, msg)
    }

    fun warn(tag: String = TAG, msg: String) {
        if (!LogConfig2.isEnabled()) return
        LogConfig2.getLogImp()?.warn(tag, msg)
    }
}
