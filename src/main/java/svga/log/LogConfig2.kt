/*
 * Holds the shared logger and on/off switch that SVGALogger reads; logging starts disabled with an
 * Android logger, and both setters return the object for chaining.
 */
package svga.log

object LogConfig2 {
    @JvmField
    var logger: Logger2? = AndroidLogImp()

    @JvmField
    var enabled: Boolean = false

    fun getLogImp(): Logger2? = logger

    fun setLogImp(logImp: Logger2): LogConfig2 {
        logger = logImp
        return this
    }

    fun isEnabled(): Boolean = enabled

    fun setEnabled(enabled: Boolean): LogConfig2 {
        this.enabled = enabled
        return this
    }
}
