/*
 * Runs blocks and catches any Exception. Errors are not caught and propagate. The variants differ
 * in what the caller gets back: nothing, null or a Result. runSafely rethrows on channels that
 * isDebugChannel accepts and otherwise reports to the crash handler.
 */
package app.extensions

import com.cyvenor.crashhandler.MgtvCrashHandler
import app.util7.DeviceInfo

fun runSafely(block: () -> Unit) {
    try {
        block()
    } catch (e: Exception) {
        if (isDebugChannel()) {
            throw e
        } else {
            MgtvCrashHandler.getInstance().sendCustomError(e)
        }
    }
}

fun <T> runSafelyNullable(block: () -> T?): T? {
    return try {
        block()
    } catch (e: Exception) {
        // Unlike runSafely, this never rethrows on debug channels; the failure still becomes null,
        // or a failed Result below.
        if (!isDebugChannel()) {
            MgtvCrashHandler.getInstance().sendCustomError(e)
        }
        null
    }
}

fun <T> runSafelyResult(block: () -> T): Result<T> {
    return try {
        Result.success(block())
    } catch (e: Exception) {
        if (!isDebugChannel()) {
            MgtvCrashHandler.getInstance().sendCustomError(e)
        }
        Result.failure(e)
    }
}

fun isDebugChannel(): Boolean {
    return "debug" == DeviceInfo.getChannel() || "inter_google" == DeviceInfo.getChannel()
}
