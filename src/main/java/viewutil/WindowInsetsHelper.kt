/*
 * Reads status and navigation bar heights in pixels, and sets an activity to draw behind its
 * system bars. Heights come from the root window insets, and each is taken as the larger of that
 * inset and the platform's status_bar_height or navigation_bar_height dimen, so a value is
 * reported even before insets exist. observeInsets passes those heights to a callback once after a
 * post and again on every layout change.
 */
package viewutil

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/**
 * 系统栏 Insets 相关工具
 */
object WindowInsetsHelper {

    /**
     * 底部导航栏高度（px）
     */
    fun getNavigationBarHeight(view: View): Int {
        val insets = ViewCompat.getRootWindowInsets(view)?.getInsets(WindowInsetsCompat.Type.systemBars())
        // getRootWindowInsets gives null for a detached view, so the bottom inset counts as 0 and
        // the dimen alone decides.
        return maxOf(insets?.bottom ?: 0, view.context.getSystemDimenHeight("navigation_bar_height"))
    }

    /**
     * 设置沉浸式状态栏
     */
    fun setEdgeToEdge(activity: Activity) {
        val window = activity.window
        // With decor fitting turned off, content is laid out under the bars. The bars are made
        // transparent so that content shows through.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val layoutParams = window.attributes
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = layoutParams
        }
    }


    /**
     * 获取系统维度值
     */
    private fun Context.getSystemDimenHeight(name: String): Int {
        val resIdValue = resources.getIdentifier(name, "dimen", "android")
        // Returns 0 when the framework has no such dimen, since getIdentifier reports a missing
        // name as 0.
        if (resIdValue > 0) {
            return resources.getDimensionPixelSize(resIdValue)
        }
        return 0
    }

    /**
     * dp 转 px
     */
    fun dpToPx(context: Context, dp: Int): Int {
        val density = context.resources.displayMetrics.density
        return (dp * density).toInt()
    }

    /**
     * 首次布局及每次布局变化时回调状态栏和导航栏高度
     */
    fun observeInsets(root: View, onInsets: (statusBar: Int, navBar: Int) -> Unit) {
        val statusBarAndNavBarChanged = { root.dispatchInsets(onInsets) }
        // The first call is posted so it runs after root is attached. Later calls follow each
        // layout change, even when the bar heights stay the same.
        root.post { statusBarAndNavBarChanged() }
        root.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            statusBarAndNavBarChanged()
        }
    }

    private fun View.dispatchInsets(onInsets: (statusBar: Int, navBar: Int) -> Unit) {
        val ctx = this.context
        val rootInsets = ViewCompat.getRootWindowInsets(this)
        val insets = rootInsets?.getInsets(WindowInsetsCompat.Type.systemBars())

        val statusBarHeight = insets?.top ?: 0
        val navigationBarHeight = getNavigationBarHeight(this)

        onInsets(
            maxOf(statusBarHeight, ctx.getSystemDimenHeight("status_bar_height")),
            navigationBarHeight
        )
    }
}
