/*
 * Draws a role barrage item by rendering a held Android view onto the danmaku canvas. Binding
 * stores the entity's item info. Measuring lets the view size itself and copies that size into
 * width and height. Drawing lays the view out at left/top, with zero size while its alpha is
 * transparent, then paints it. Every step is handed to MainThreadRunner.execute rather than run
 * inline.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage.view.role

import android.graphics.Canvas
import android.view.View
import android.widget.ImageView
import com.rallerel.oversea.barrage.BarrageTextView
import com.rallerel.oversea.play.velvivex.module.player.layer.barrage.view.BaseDrawItem
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity
import com.cyvenor.danmaku.render.engine.control.DanmakuConfig
import master.flame.danmaku.danmaku.model.AlphaValue
import app.thread.MainThreadRunner

/**
 * 角色弹幕
 */
class RoleDrawItem : BaseDrawItem<RoleBarrageStyle>() {

    private val tag = "RoleDrawItem"

    /**
     * Must be assigned before onMeasure or onDraw runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var contentView: View
    private var anchorView: View? = null
    private var roleImage: ImageView? = null
    private var textView: BarrageTextView? = null

    private var itemInfo: MgtvDanmakusEntity.ItemInfo? = null


    override fun onDraw(canvas: Canvas, config: DanmakuConfig) {
        MainThreadRunner.execute {

            data?.itemInfo?.let {

                // 隐藏透明度时内容区域宽高为 0
                val right: Int = (it.alpha.takeIf { a ->
                    a != AlphaValue.TRANSPARENT
                }?.let { left + width } ?: left).toInt()

                // With top = 10 and height = 50, bottom is 60. At HIDDEN_ALPHA it stays 10.
                val bottom: Int = (it.alpha.takeIf { a ->
                    a != AlphaValue.TRANSPARENT
                }?.let { top + height } ?: top).toInt()

                // The layout is skipped when data or its itemInfo is null, but the view is still
                // drawn with its earlier bounds.
                contentView.layout(left.toInt(), top.toInt(), right, bottom)
            }

            // save/restore brackets the translate so later items are not shifted by this item's
            // offset.
            canvas.save()
            canvas.translate(left, top)
            contentView.draw(canvas)
            canvas.restore()
        }
    }

    override fun onMeasure(config: DanmakuConfig) {
        MainThreadRunner.execute {
            contentView.let {
                // UNSPECIFIED with size 0 puts no limit on the view, so measuredWidth and
                // measuredHeight are its natural size.
                it.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                it.layout(0, 0, it.measuredWidth, it.measuredHeight)

                // These measured values are the width and height that onDraw adds to left and top.
                width = it.measuredWidth
                height = it.measuredHeight
            }
        }
    }

    override fun onRecycle() {
        super.onRecycle()
    }

    override fun onBindData(data: RoleBarrageStyle) {
        MainThreadRunner.execute {
            bindDataView(data.itemInfo)
        }
    }

    fun onDataChanged(data: Any?) {
    }

    override fun getType(): Int {
        return 3002
    }

    private fun bindDataView(item: MgtvDanmakusEntity.ItemInfo?) {
        // This nests a second execute inside the one from onBindData, so itemInfo is set in a
        // separate posted task.
        MainThreadRunner.execute {
            itemInfo = item
        }
    }

}
