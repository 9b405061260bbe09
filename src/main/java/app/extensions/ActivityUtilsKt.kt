/*
 * Helpers for Android activities: dp and sp to pixel conversion using the system display metrics,
 * launchers that build an Intent from a class or an action, and setters for window flags that make
 * system bars immersive, transparent or colored. The launchers that don't ask for a result pass
 * each intent to ImgoContextManager.startActivity2 before calling startActivity, so that call sees
 * the intent first. The for-result launchers skip it. The immersive-sticky setter registers a
 * listener that reapplies its flags after a three-second delay, using the private helpers at the
 * end of the file.
 */
package app.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.core.view.ViewCompat
import hook.ImgoContextManager

/**
 * Every conversion below uses this, so results follow the system's display metrics rather than any
 * particular Context's resources.
 */
val systemResources: Resources = Resources.getSystem()

/**
 * Scales by the sp factor of the metrics; with a factor of 3.0, 14f becomes 42f.
 */
fun spToPxFloat(value: Float): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        value,
        systemResources.displayMetrics
    )
}

/**
 * The string is a path inside the app's assets folder.
 */
fun Context.loadTypefaceFromAsset(typeface: String): Typeface {
    return Typeface.createFromAsset(assets, typeface)
}

/**
 * Truncates toward zero rather than rounding: at density 1.5, 3 dp gives 4.5 and returns 4.
 */
fun dpToPxInt(value: Int): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        value.toFloat(),
        systemResources.displayMetrics
    ).toInt()
}

fun dpToPxFloat(value: Float): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        value,
        systemResources.displayMetrics
    )
}

fun getScreenHeight(): Int = systemResources.displayMetrics.heightPixels

fun getScreenWidth(): Int = systemResources.displayMetrics.widthPixels

/**
 * T only supplies the class for the explicit intent; the intent goes to
 * ImgoContextManager.startActivity2 and is then started from this activity.
 */
inline fun <reified T : Any> Activity.startActivityTyped() {
    val intent = Intent(this, T::class.java)
    ImgoContextManager.startActivity2(intent)
    startActivity(intent)
}

fun Activity.startActionActivity(action: String) {
    val intent = Intent(action)
    ImgoContextManager.startActivity2(intent)
    startActivity(intent)
}

/**
 * The builder runs on the new intent before the manager call, so extras and flags it adds are
 * present in both calls.
 */
fun Activity.startActionActivityWith(action: String, intentBuilder: Intent.() -> Unit) {
    val intent = Intent(action).apply(intentBuilder)
    ImgoContextManager.startActivity2(intent)
    startActivity(intent)
}

inline fun <reified T : Any> Activity.startTypedActivityWith(intentBuilder: Intent.() -> Unit) {
    val intent = Intent(this, T::class.java).apply(intentBuilder)
    ImgoContextManager.startActivity2(intent)
    startActivity(intent)
}

/**
 * The result comes back to this activity's onActivityResult with the given request code; no
 * ImgoContextManager call is made by this group of launchers.
 */
inline fun <reified T : Any> Activity.startTypedActivityForResult(requestCode: Int) {
    startActivityForResult(Intent(this, T::class.java), requestCode)
}

inline fun <reified T : Any> Activity.startTypedActivityForResultWith(
    requestCode: Int,
    intentBuilder: Intent.() -> Unit
) {
    val intent = Intent(this, T::class.java).apply(intentBuilder)
    startActivityForResult(intent, requestCode)
}

fun Activity.startActionActivityForResult(action: String, requestCode: Int) {
    startActivityForResult(Intent(action), requestCode)
}

fun Activity.startActionActivityForResultWith(
    action: String,
    requestCode: Int,
    intentBuilder: Intent.() -> Unit
) {
    val intent = Intent(action).apply(intentBuilder)
    startActivityForResult(intent, requestCode)
}

fun Activity.setImmersiveMode(enabled: Boolean) {
    // A missing window counts as no flags, and the assignment below is then skipped.
    val baseVisibility = window?.decorView?.systemUiVisibility ?: 0
    // Enabling adds to the current flags; disabling writes 0, which clears every visibility flag,
    // including ones set by other helpers.
    val visibility =
        if (enabled) baseVisibility or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION else 0
    window?.decorView?.systemUiVisibility = visibility
}

fun Activity.setTransparentStatusBar() {
    val currentWindow = window
    // Keeps the existing flags and adds layout-hide-navigation, so content is laid out as if the
    // navigation bar were hidden.
    val flags = currentWindow.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
    // Lets the window extend past the screen bounds and draw under the status bar, whose color is
    // then made transparent.
    currentWindow.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    currentWindow.decorView.systemUiVisibility = flags
    currentWindow.statusBarColor = Color.TRANSPARENT
}

fun Activity.setOrientationSafe(orientation: Int) {
    // If setting the orientation throws, it falls back to unspecified; a second failure is only
    // printed.
    try {
        requestedOrientation = orientation
    } catch (error: Throwable) {
        error.printStackTrace()
        try {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } catch (fallbackError: Throwable) {
            fallbackError.printStackTrace()
        }
    }
}

fun Activity.setStatusBarColorCompat(@ColorInt color: Int) {
    val currentWindow = window
    // Translucent status must be cleared and system-bar backgrounds enabled for statusBarColor to
    // be drawn.
    currentWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    currentWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    currentWindow.statusBarColor = color
    // Replaces all visibility flags with 0, undoing immersive or layout flags set by the other
    // helpers.
    currentWindow.decorView.systemUiVisibility = View.STATUS_BAR_VISIBLE
    // First child of the content frame, the view set by setContentView; if there is none, only the
    // window changes above apply.
    val rootView =
        currentWindow.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) ?: return
    ViewCompat.setFitsSystemWindows(rootView, false)
    // Requesting insets again makes the new fitsSystemWindows value take effect on the next layout
    // pass.
    ViewCompat.requestApplyInsets(rootView)
}

fun Activity.setImmersiveSticky(stickyImmersive: Boolean) {
    // Sticky mode hides both bars and lays content out full screen; otherwise only the layout
    // flags are set, so the bars show while content may still draw behind them.
    val flags = if (stickyImmersive) {
        View.SYSTEM_UI_FLAG_IMMERSIVE or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    } else {
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }
    val currentDecorView = window.decorView
    currentDecorView.systemUiVisibility = flags
    if (!stickyImmersive) return

    // Each visibility change, such as a swipe that reveals the bars, goes to the scheduler with
    // the flags captured here.
    currentDecorView.setOnSystemUiVisibilityChangeListener listener@{
        scheduleUiVisibilityRestore(currentDecorView, flags, it)
    }
}

// Hides the system bars again three seconds after they became visible.
private fun scheduleUiVisibilityRestore(decorView: View, flags: Int, visibility: Int) {
    // Only a value equal to SYSTEM_UI_FLAG_VISIBLE, meaning no visibility flag is set, schedules a
    // restore; any other change is ignored.
    if (visibility != View.SYSTEM_UI_FLAG_VISIBLE) return
    // Several reveals within three seconds each post their own restore, and each writes the same
    // flags.
    decorView.postDelayed({ applyUiVisibility(decorView, flags) }, 3000)
}

private fun applyUiVisibility(decorView: View, flags: Int) {
    decorView.systemUiVisibility = flags
}

/**
 * Same sp conversion as spToPxFloat, truncated to Int.
 */
fun spToPxIntCompat(value: Int): Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_SP,
    value.toFloat(),
    systemResources.displayMetrics
).toInt()

/**
 * Property forms of the four conversions, used as in 8.dpToPxIntValue or 12f.spToPxFloatValue.
 */
val Float.dpToPxFloatValue: Float get() = dpToPxFloat(this)

val Int.dpToPxIntValue: Int get() = dpToPxInt(this)

val Float.spToPxFloatValue: Float get() = spToPxFloat(this)

val Int.spToPxIntValue: Int get() = spToPxIntCompat(this)
