/*
 * Main-thread scheduling helpers built around one shared Handler on the main looper, plus small
 * process, parcel and float utilities. The posting functions use the receiver object as the
 * message token, so removeAllCallbacks on that object drops every post still pending for it.
 * postDelayedBlockWithToken stores each lambda's Runnable wrapper in a synchronized map, which
 * lets removeBlockCallbacksWithToken find the wrapper to cancel. A wrapper drops its own map entry
 * when it runs.
 */
package app.extensions

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.os.Process
import android.os.SystemClock
import java.util.Collections

/**
 * Copies by writing into a new Parcel, rewinding to position 0 and reading back with the receiver
 * class's loader; the finally block recycles the parcel even when reading throws.
 */
fun <T : Parcelable?> T.copyParcelable(): T? {
    var parcel: Parcel? = null
    return try {
        parcel = Parcel.obtain()
        parcel.writeParcelable((this as Parcelable?), 0)
        parcel.setDataPosition(0)
        parcel.readParcelable(this?.javaClass?.classLoader as? ClassLoader) as T?
    } finally {
        parcel?.recycle()
    }
}

val mainHandler = Handler(Looper.getMainLooper())

/**
 * Keyed by lambda instance, so it holds at most one wrapper per lambda; posting the same lambda
 * again replaces its entry.
 */
private val blockRunnables = Collections.synchronizedMap(HashMap<() -> Unit, Runnable>())

/**
 * Below API 28 the postDelayed overload that takes a token is unavailable, so the same token is
 * attached through postAtTime at the current uptime plus the delay.
 */
fun Any.postDelayedWithToken(delayMillis: Long, runnable: Runnable) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        mainHandler.postDelayed(runnable, this, delayMillis)
    } else {
        mainHandler.postAtTime(runnable, this, (SystemClock.uptimeMillis()) + delayMillis)
    }
}

fun Any.postDelayedBlockWithToken(delayMillis: Long, runnable: () -> Unit) {
    // Removing the entry before running keeps the map from holding lambdas that already ran.
    val posted = Runnable {
        blockRunnables.remove(runnable)
        runnable()
    }
    blockRunnables[runnable] = posted
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        mainHandler.postDelayed(posted, this, delayMillis)
    } else {
        mainHandler.postAtTime(posted, this, (SystemClock.uptimeMillis()) + delayMillis)
    }
}

/**
 * Matches this process's pid against the running app processes; returns null when the list is null
 * or has no match.
 */
fun getCurrentProcessName(cxt: Context): String? {
    val pid = Process.myPid()
    val mActivityManager = cxt.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val processInfoList = mActivityManager.runningAppProcesses ?: return null
    processInfoList.forEach {
        if (it.pid == pid) {
            return it.processName
        }
    }
    return null
}

/**
 * True only for values strictly between -0.00001 and 0.00001; NaN fails both comparisons and also
 * yields true.
 */
fun Float.isNearZeroFloat(): Boolean {
    return (!(this >= 0.00001f) && !(this <= -0.00001f))
}

//detect if Activity is running
fun Context.isActivityRunning(activity: Class<*>): Boolean {
    // The class is resolved to a component first; a class that doesn't resolve returns false
    // without querying tasks.
    val activityClass = Intent(this, activity).resolveActivity(packageManager)
    if (activityClass != null) {
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Only the base activity of each of up to 10 running tasks is compared, so an activity
        // higher in a task's stack is not matched.
        for (task in manager.getRunningTasks(10)) {
            if (activityClass == task.baseActivity) {
                return true
            }
        }
    }
    return false
}

fun isMainThread(): Boolean {
    return Looper.getMainLooper().thread.id == Thread.currentThread().id
}

fun Any.removeCallbacksWithToken(runnable: Runnable) {
    mainHandler.removeCallbacks(runnable)
}

fun Any.removeBlockCallbacksWithToken(runnable: () -> Unit) {
    // Cancels only the wrapper stored for this exact lambda instance, and only if it was posted
    // with this receiver as its token.
    blockRunnables.remove(runnable)?.let { mainHandler.removeCallbacks(it, this) }
}

fun Any.removeAllCallbacks() {
    // Drops every pending callback and message posted with this receiver as its token.
    mainHandler.removeCallbacksAndMessages(this)
}

fun Any.runOnMainThread(runnable: Runnable) {
    // On the main thread the runnable runs before this returns; from any other thread it is posted
    // with no delay, with the receiver as its token.
    if (isMainThread()) {
        runnable.run()
    } else {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mainHandler.postDelayed(runnable, this, 0)
        } else {
            mainHandler.postAtTime(runnable, this, (SystemClock.uptimeMillis()) + 0)
        }
    }
}

fun Any.runBlockOnMainThread(runnable: () -> Unit) {
    if (isMainThread()) {
        runnable()
    } else {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The lambda is wrapped in a new Runnable that isn't stored in the map, so only
            // removeAllCallbacks with this token can cancel it.
            mainHandler.postDelayed({
                runnable()
            }, this, 0)
        } else {
            mainHandler.postAtTime({
                runnable()
            }, this, (SystemClock.uptimeMillis()) + 0)
        }
    }
}

/**
 * Runs [runnable] on the main thread, posted with [token] so that removeAllCallbacks on the
 * token drops it; the token's own form of [Any.runBlockOnMainThread].
 */
@JvmName("runBlockOnMainThreadWithToken")
fun runBlockOnMainThread(token: Any, runnable: () -> Unit) {
    token.runBlockOnMainThread(runnable)
}
