/*
 * Each wrapper catches only Exception and reports it through MgtvCrashHandler outside debug
 * builds; they differ in what the caller gets back: nothing, null, or a Result.
 */
package app.safe

import com.cyvenor.crashhandler.MgtvCrashHandler
import app.util7.DeviceInfo

/**
 * 安全运行，在任何非调试模式下都吞掉异常，调试模式下重新抛出
 * 非调试模式下，异常会通过MgtvCrashHandler上报
 */
inline fun runSafely(block: () -> Unit) {
    try {
        block()
    } catch (e: Exception) {
        if (DeviceInfo.isDebugBuild()) throw e else MgtvCrashHandler.getInstance().sendCustomError(e)
    }
}

/**
 * 安全运行，在任何模式下都吞掉异常，返回null
 * 非调试模式下，异常会通过MgtvCrashHandler上报
 */
inline fun <T> runSafelyOrNull(block: () -> T): T? = try {
    block()
} catch (e: Exception) {
    if (!DeviceInfo.isDebugBuild()) MgtvCrashHandler.getInstance().sendCustomError(e)
    // A block that itself returns null cannot be told apart from a failure here.
    null
}

/**
 * 安全运行，在任何模式下都吞掉异常，返回包含异常的Result
 * 非调试模式下，异常会通过MgtvCrashHandler上报
 */
inline fun <T> runSafelyCatching(block: () -> T): Result<T> = try {
    Result.success(block())
} catch (e: Exception) {
    if (!DeviceInfo.isDebugBuild()) MgtvCrashHandler.getInstance().sendCustomError(e)
    Result.failure(e)
}

// debug和inter_google渠道包均视为调试包
fun isDebugOrInterGoogle(): Boolean {
    // Any other channel, including a null one, gives false.
    return "debug" == DeviceInfo.getChannel() || "inter_google" == DeviceInfo.getChannel()
}
