/*
 * A bottom bar that inflates one of two layouts depending on outerPage and rebuilds itself
 * whenever that flag changes. Each rebuild re-reads clipEntry's layout margin as the base, then
 * reapplies the stored inset and arrow rotation, so those settings survive a layout swap. Idle
 * taps reported by the seek bar or its touch extender are mapped into parent coordinates and
 * become clicks on clipEntry when they land inside it. The other public methods bind the label,
 * scrim alpha and glass style onto the views of whichever layout is current.
 */
package com.mirevio.tellato.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.mirevio.tellato.widget.seekbar.SdSeekBar
import com.mirevio.tellato.widget.seekbar.SdSeekBarTouchExtender
import com.dallevan.liquidglass.widget.LiquidGlassView
import tellato.R
import viewutil.ViewUtils2

class SdBottomBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /** WHY: 为 true 时使用外链页的布局变体;变化时重建布局。 */
    var outerPage: Boolean = false
        set(value) {
            if (value == field) return
            field = value
            rebuildLayout()
        }

    /** WHY: 底部系统栏 inset,仅非外链页时叠加到 clipEntry 的 bottomMargin 上。 */
    var bottomInset: Int = 0
        set(value) {
            if (value == field) return
            field = value
            applyBottomInset()
        }

    /** WHY: 布局中 clipEntry 原有的 bottomMargin,作为叠加 inset 的基准。 */
    private var baseBottomMargin: Int = 0

    /** WHY: 为 true 时 ivClipArrow 旋转 -90°(朝上),否则不旋转。 */
    var clipEntryArrowUp: Boolean = false
        set(value) {
            if (value == field) return
            field = value
            updateArrowRotation()
        }

    /**
     * Both getters look the view up on every access, so they always return the current inflation's
     * view. A reference kept by a caller goes stale after outerPage changes.
     */
    val clipEntry: View get() = findViewById(R.id.clipEntry)
    val seekBar: SdSeekBar get() = findViewById(R.id.seekBar)

    fun isOuterPage(): Boolean = outerPage

    /**
     * The property initializers above run first, so the first build uses outerPage false, inset 0
     * and an arrow that is not rotated.
     */
    init {
        rebuildLayout()
    }

    /**
     * WHY: 按 [outerPage] 重新填充布局,记录 clipEntry 的基准边距,
     *      重新应用 inset 与箭头方向,并把 seek 条(及其触摸扩展区)的空闲轻点转发给 clipEntry。
     */
    private fun rebuildLayout() {
        // The old children are dropped before the new layout, which reuses the same ids, is
        // attached. Without this, findViewById could return the stale clipEntry or seekBar.
        removeAllViews()
        LayoutInflater.from(context).inflate(
            if (outerPage) R.layout.item_feed_bottom_outer_page else R.layout.item_feed_bottom,
            this,
            true,
        )
        // The base must come from the freshly inflated params before applyBottomInset adds the
        // inset onto it. It falls back to 0 when the params are not margin params.
        baseBottomMargin = ((clipEntry.layoutParams as? MarginLayoutParams)?.bottomMargin) ?: 0
        applyBottomInset()
        updateArrowRotation()
        seekBar.onIdleTap = { x, y -> performClipTapIfHit(seekBar, x, y) }
        // The extender is optional. Its tap coordinates are relative to itself, so it passes
        // itself as the source.
        findViewById<SdSeekBarTouchExtender>(R.id.seekExtender)?.run {
            target = seekBar
            onIdleTap = { x, y -> performClipTapIfHit(this, x, y) }
        }
    }

    /** WHY: 轻点坐标(相对 source)换算到父布局后落在可见的 clipEntry 内时,触发其点击。 */
    private fun performClipTapIfHit(source: View, seekX: Float, seekY: Float) {
        val entry = clipEntry
        if (entry.visibility != View.VISIBLE) return
        val sourceRect = Rect()
        // Both rects come from getHitRect. For example, a source hit rect at left 40, top 300
        // tapped at (10, 5) tests the point (50, 305) against clipEntry's rect.
        source.getHitRect(sourceRect)
        val entryRect = Rect()
        entry.getHitRect(entryRect)
        if (entryRect.contains((sourceRect.left + seekX).toInt(), (sourceRect.top + seekY).toInt())) {
            entry.performClick()
        }
    }

    /** WHY: 设置底部遮罩 bottomScrim 的透明度。 */
    fun setScrimAlpha(alpha: Float) {
        ViewUtils2.setAlphaAndVisibility(findViewById(R.id.bottomScrim), alpha)
    }
    private fun applyBottomInset() {
        val lp = clipEntry.layoutParams as? MarginLayoutParams ?: return
        val extra = if (outerPage) 0 else bottomInset   // WHY: 外链页不叠加底部 inset
        val target = baseBottomMargin + extra
        if (lp.bottomMargin == target) return
        lp.bottomMargin = target
        // Reassigning layoutParams is what makes the new margin take effect. The early return
        // above skips this when the margin already matches.
        clipEntry.layoutParams = lp
    }

    /** WHY: 把 clipEntryArrowUp 落到 ivClipArrow 的实际旋转上。 */
    private fun updateArrowRotation() {
        // Does nothing when the current layout has no ivClipArrow.
        findViewById<ImageView>(R.id.ivClipArrow)?.rotation = if (clipEntryArrowUp) -90f else 0f
    }

    /** WHY: 绑定标签与数量(labelText 为空时回退到 labelResId;标签或数量为空则隐藏对应视图及分隔符)。 */
    fun bindClipLabel(count: String?, labelResId: Int?, labelText: String? = null) {
        // For example, count "12" with no labelText and a null labelResId hides the label and the
        // separator and shows only "12".
        val label = when {
            labelText.isNullOrEmpty() -> labelResId?.let { context.getString(it) } ?: ""
            else -> labelText
        }
        findViewById<TextView>(R.id.tvClipLabel).apply {
            text = label
            visibility = if (label.isEmpty()) View.GONE else View.VISIBLE
        }
        val countOnly = count.isNullOrEmpty()
        findViewById<TextView>(R.id.tvClipSeparator).visibility =
            if (label.isEmpty() || countOnly) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.tvClipCount).apply {
            text = count ?: ""
            visibility = if (countOnly) View.GONE else View.VISIBLE
        }
    }

    /**
     * WHY: 外链页样式:clipEntry 为 LiquidGlassView 时配置为淡白色磨砂胶囊(关闭折射、色散与触摸效果);
     *      reapply 为 true 时再绑定 source 作为其源视图。
     */
    fun applyOuterGlassStyle(source: ViewGroup, reapply: Boolean) {
        // Any other clipEntry type is left untouched. Sizes scale with density, so at density 3
        // the corner radius is 24 px and the blur is 36 px.
        val glass = clipEntry as? LiquidGlassView ?: return
        val density = glass.resources.displayMetrics.density
        glass.setCornerRadius(8f * density)
        glass.setRefractionHeight(0f)
        glass.setDispersion(0f)
        glass.setBlurRadius(density * 12f)
        glass.setTintColorRed(1f)
        glass.setTintColorGreen(1f)
        glass.setTintColorBlue(1f)
        glass.setTintAlpha(0.1f)
        glass.setFallbackBackgroundColor(0x1AFFFFFF)
        glass.setDraggableEnabled(false)
        glass.setElasticEnabled(false)
        glass.setTouchEffectEnabled(false)
        // Only attaching the source depends on reapply. Every setter above runs on each call.
        if (reapply) glass.attachSource(source)
    }
}
