package app.thread

import android.os.Handler
import android.os.Looper

/**
 * Runs work on the main thread: at once when the caller is on it, else posted to the main looper.
 * The VOD page's layers hand it their view work (actions, dialog and animation callbacks).
 */
object MainThreadRunner {

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun run(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            mainHandler.post(block)
        }
    }

    fun execute(block: () -> Unit) = run(block)

    fun runOnUIThread(block: () -> Unit) = run(block)

    fun runOnUiThread(block: () -> Unit) = run(block)
}
