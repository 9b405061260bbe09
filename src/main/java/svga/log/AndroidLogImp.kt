/*
 * Implements Logger2 by forwarding each level straight to android.util.Log with the same tag and
 * message; error also passes its nullable message and throwable as given.
 */
package svga.log

import android.util.Log

class AndroidLogImp : Logger2 {
    override fun verbose(tag: String, msg: String) {
        Log.v(tag, msg)
    }

    override fun warn(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    override fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    override fun error(tag: String, msg: String?, e: Throwable?) {
        Log.e(tag, msg, e)
    }

    override fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }
}
