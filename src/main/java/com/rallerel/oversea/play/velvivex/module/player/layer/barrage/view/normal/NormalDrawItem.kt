/*
 * Renders one regular comment by inflating a view layout on each bind, filling its text, colour
 * and background from the comment's item info, and drawing that view onto the danmaku canvas at
 * the item's current left and top. onBindData inflates the layout and records its base paddings
 * and margins; updateItemView then attaches an effect drawer sized from the measured text.
 * layoutContent widens padding and margins by the drawer's layout sizes and measures the view to
 * set width and height; it runs from onMeasure and whenever the drawer calls back through
 * onRendered. Each draw lays the view out at its current position, then draws the view and the
 * effect under one canvas translation.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage.view.normal

import android.graphics.Canvas
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.extensions.ViewClickUtils
import app.extensions.runSafely
import res.R
import talmerix.BarrageHelper
import com.rallerel.oversea.barrage.BarrageTextView
import com.rallerel.oversea.play.velvivex.module.player.layer.barrage.view.BaseDrawItem
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity
import com.rallerel.oversea.lansaza.barrage.manager.ConfigManager
import com.rallerel.oversea.lansaza.barrage.manager.RenderManager
import com.cyvenor.danmaku.render.engine.control.DanmakuConfig
import com.rallerel.imgo.AppContextHolder
import master.flame.danmaku.danmaku.model.AlphaValue

/**
 * 常规弹幕
 *
 */
class NormalDrawItem : BaseDrawItem<NormalBarrageStyle>(), BarrageRenderer.RenderCallback {

    private val tag = "NormalDrawItem"

    /**
     * These are assigned only in bindView, so every method that touches them relies on onBindData
     * having run first.
     */
    private lateinit var contentView: View
    private lateinit var rootLayout: View
    private lateinit var gtvText: BarrageTextView

    private var itemInfo: MgtvDanmakusEntity.ItemInfo? = null
    /**
     * The paddings and margins from the inflated layout are kept here so that layoutContent adds
     * the drawer sizes to these base values each time instead of stacking them on earlier
     * adjustments.
     */
    private var paddingLeft = 0
    private var paddingRight = 0
    private var leftMargin = 0
    private var rightMargin = 0

    /**
     * One drawer per item, created on first use, reused across binds and recycled in onRecycle.
     */
    private val drawerLazy by lazy { createEffectDraw() }

    private fun applyItemInfo(itemInfo: MgtvDanmakusEntity.ItemInfo?) {
        runSafely {
            updateItemView(itemInfo)
        }
    }

    private fun updateItemView(itemInfo: MgtvDanmakusEntity.ItemInfo?) {
        // The field is stored even when null, so refreshStyle reapplies colour only for the latest
        // bound info.
        this.itemInfo = itemInfo
        if (itemInfo == null) {
            return
        }
        // A fully transparent item is hidden and skips text, colour, drawer and background setup,
        // so the view keeps whatever it showed before.
        if (itemInfo.alpha == AlphaValue.TRANSPARENT) {
            contentView.visibility = View.INVISIBLE
            return
        }
        contentView.visibility = View.VISIBLE
        gtvText.text = itemInfo.content

        //异形弹幕设置字体颜色
        val oddShapePoints = ConfigManager.getInstance().oddShapePoints
        if (oddShapePoints?.fontColor != null) {
            gtvText.setOddShapeConfigColor(oddShapePoints.fontColor)
        } else {
            applyColor(gtvText, itemInfo)
        }

        // The bounds are the text's rounded extents, using the line height from font top to
        // bottom; for example, a measured width of 123.4 gives a right edge of 123.
        val bounds = Rect()
        val textWidth = gtvText.textPaint.measureText(gtvText.text)
        val textHeight = gtvText.textPaint.fontMetrics.bottom - gtvText.textPaint.fontMetrics.top
        bounds.set(
            0, 0,
            Math.rint(textWidth.toDouble()).toInt(),
            Math.rint(textHeight.toDouble()).toInt()
        )
        getEffectDrawer().apply {
            attach(contentView.context, contentView, bounds, this@NormalDrawItem)
            setItemInfo(itemInfo)
        }

        //背景，当前这个弹幕如果是赞过的弹幕，需要设置背景图片
        if (itemInfo.isPraised && !ConfigManager.getInstance().isUpAbEnabled) {
            rootLayout.setBackgroundResource(R.drawable.bg_barrage_priase_outside_praised)
        } else {
            rootLayout.background = RenderManager.getInstance().createNewBarrageBackground(BarrageHelper.typeOf(itemInfo), null)
        }
    }

    private fun createEffectDraw(): BarrageEffectDrawImpl = BarrageEffectDrawImpl()

    private fun layoutContent() {
        // The first and second values of the triple widen the left and right padding, and half of
        // the third is the room the text needs on each side when the effect can draw.
        val densitySizes = getEffectDrawer().layoutSizes
        contentView.setPadding(
            paddingLeft + densitySizes.first,
            contentView.paddingTop,
            paddingRight + densitySizes.second,
            contentView.paddingBottom
        )
        val params = gtvText.layoutParams
        if (params is FrameLayout.LayoutParams) {
            if (getEffectDrawer().canDraw()) {
                // For example, with a third value of 40, adjustWidth is 20; with paddingLeft 12
                // and paddingRight 24, startGap is 8 and endGap is 0. The margin grows only by the
                // part that the padding does not already cover.
                val adjustWidth = Math.rint((densitySizes.third / 2f).toDouble()).toInt()
                val startGap = if (adjustWidth > paddingLeft) adjustWidth - paddingLeft else 0
                val endGap = if (adjustWidth > paddingRight) adjustWidth - paddingRight else 0
                ViewClickUtils.setMargins(gtvText, leftMargin + startGap, params.topMargin, rightMargin + endGap, params.bottomMargin)
            } else {
                ViewClickUtils.setMargins(gtvText, leftMargin, params.topMargin, rightMargin, params.bottomMargin)
            }
        }
        // The measure specs are UNSPECIFIED, so the view takes its natural size, which becomes the
        // item's width and height for updateBounds.
        contentView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        width = contentView.measuredWidth
        height = contentView.measuredHeight
        updateBounds()
    }

    override fun getType(): Int = 3000

    override fun onBindData(data: NormalBarrageStyle) {
        runSafely {
            bindView(data)
        }
    }

    private fun bindView(config: NormalBarrageStyle) {
        config.run {
            contentView = LayoutInflater.from(AppContextHolder.getContext()).inflate(R.layout.item_danmaku_normal, null)
            rootLayout = contentView.findViewById(R.id.root_danmaku_layout)
            gtvText = contentView.findViewById(R.id.gtv_danmaku_normal)
            paddingLeft = contentView.paddingLeft
            paddingRight = contentView.paddingRight
            val params = gtvText.layoutParams
            if (params is FrameLayout.LayoutParams) {
                leftMargin = params.leftMargin
                rightMargin = params.rightMargin
            }
            // Inside config.run this resolves to the style's own itemInfo, not this class's field.
            applyItemInfo(itemInfo)
        }
    }

    fun getDuration(): Int {
        return 3000
    }

    fun isAnimating(): Boolean {
        return getEffectDrawer().isLoaded
    }

    override fun onDraw(canvas: Canvas, config: DanmakuConfig) {
        runSafely {
            drawContent(canvas)
        }
    }

    override fun onMeasure(config: DanmakuConfig) {
        scheduleLayout()
    }

    /**
     * The base class recycle runs before the drawer is released.
     */
    override fun onRecycle() {
        super.onRecycle()
        getEffectDrawer().recycle()
    }

    fun hasEffect(): Boolean {
        return getEffectDrawer().let {
            it.isAnimated
        }
    }

    /**
     * The same colour precedence as in updateItemView applies: the odd-shape font colour wins over
     * the item's own colour. The drawer is then reloaded.
     */
    fun refreshStyle(obj: Any?) {
        val oddShapePoints = ConfigManager.getInstance().oddShapePoints
        if (oddShapePoints?.fontColor != null) {
            gtvText.setOddShapeConfigColor(oddShapePoints.fontColor)
        } else {
            itemInfo?.let { applyColor(gtvText, it) }
        }
        getEffectDrawer().reload()
    }

    private fun drawContent(canvas: Canvas) {
        // The background is rebuilt on the first draw after the comment is flagged loaded, and the
        // flag is cleared so the rebuild does not repeat.
        val dataItem = data
        if (dataItem != null && dataItem.isLoaded) {
            dataItem.itemInfo?.let { info ->
                //背景，当前这个弹幕如果是赞过的弹幕，需要设置背景图片
                if (info.isPraised && !ConfigManager.getInstance().isUpAbEnabled) {
                    rootLayout.setBackgroundResource(R.drawable.bg_barrage_priase_outside_praised)
                } else {
                    rootLayout.background = RenderManager.getInstance().createNewBarrageBackground(BarrageHelper.typeOf(info), null)
                }
            }
            dataItem.isLoaded = false
        }
        // left and top move between frames, so the layout rect is refreshed before every draw.
        updateBounds()
        canvas.save()
        // contentView is laid out at left/top, so the canvas is shifted there before drawing. The
        // effect shares the same offset.
        canvas.translate(left, top)
        contentView.draw(canvas)
        runSafely {
            drawEffect(canvas)
        }
        canvas.restore()
    }

    private fun drawEffect(canvas: Canvas) {
        getEffectDrawer().draw(canvas)
    }

    override fun onRendered() {
        scheduleLayout()
    }

    /**
     * Every drawer access goes through here, so the lazy instance is created the first time any of
     * these methods runs.
     */
    fun getEffectDrawer(): BarrageRenderer<MgtvDanmakusEntity.ItemInfo> = drawerLazy

    fun scheduleLayout() {
        runSafely {
            layoutContent()
        }
    }

    /**
     * If data or its itemInfo is null, the view keeps its previous layout. A transparent item
     * collapses to a zero-size rect at left/top. Otherwise, for example, left 100.6 with width 50
     * gives a left of 100 and a right of 150.
     */
    fun updateBounds() {
        data?.itemInfo?.let { info ->
            val newR = if (info.alpha != AlphaValue.TRANSPARENT) {
                (left + width).toInt()
            } else {
                left.toInt()
            }
            val newB = if (info.alpha != AlphaValue.TRANSPARENT) {
                (top + height).toInt()
            } else {
                top.toInt()
            }
            contentView.layout(
                left.toInt(),
                top.toInt(),
                newR,
                newB
            )
        }
    }
}
