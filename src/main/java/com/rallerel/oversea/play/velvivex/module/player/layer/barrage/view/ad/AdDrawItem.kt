/*
 * Draws an ad barrage item by hosting an Android View on the danmaku canvas. onBindData takes the
 * inner view from the bound item's ad view and hides or shows it by the item's alpha. onMeasure
 * sizes that view and stores its size as the item's width and height, and onDraw lays it out at
 * left/top and paints it. All view work goes through MainThreadRunner.run, and the shared view
 * field stays null until a bind.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage.view.ad

import android.graphics.Canvas
import android.view.View
import com.rallerel.oversea.play.velvivex.module.player.layer.barrage.view.BaseDrawItem
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity
import com.cyvenor.danmaku.render.engine.control.DanmakuConfig
import master.flame.danmaku.danmaku.model.AlphaValue
import app.thread.MainThreadRunner

class AdDrawItem : BaseDrawItem<AdBarrageStyle>() {
    private val tag = "AdDrawItem"
    /**
     * Replaced on every bind; while it is null, measuring and drawing skip the view.
     */
    var view: View? = null

    /**
     * 绑定数据后设置样式
     */
    fun bindDataView(itemInfo: MgtvDanmakusEntity.ItemInfo?) {
        MainThreadRunner.run {
            itemInfo?.let {
                // INVISIBLE keeps the view's measured size, so a transparent item still takes its
                // space.
                if (it.alpha == AlphaValue.TRANSPARENT) {
                    view?.visibility = View.INVISIBLE
                } else {
                    view?.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onRecycle() {
        super.onRecycle()
    }

    override fun onMeasure(config: DanmakuConfig) {
        MainThreadRunner.run {
            view?.let {
                // UNSPECIFIED with size 0 lets the view report its own natural size.
                val childWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                val childHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                it.measure(childWidthMeasureSpec, childHeightMeasureSpec)
                view?.layout(0, 0, it.measuredWidth, it.measuredHeight)
                width = it.measuredWidth
                height = it.measuredHeight
            }
        }
    }

    override fun onBindData(data: AdBarrageStyle) {
        MainThreadRunner.run {
            view =  data.itemInfo?.adView?.getInnerView()

            bindDataView(data.itemInfo)
        }
    }

    override fun getType(): Int {
        return 3003
    }

    override fun onDraw(canvas: Canvas, config: DanmakuConfig) {
        MainThreadRunner.run {
            data?.itemInfo?.let { iteminfo ->
                val rl = (if (iteminfo.alpha != AlphaValue.TRANSPARENT) left + width else left).toInt()
                val rt = (if (iteminfo.alpha != AlphaValue.TRANSPARENT) top + height else top).toInt()
                val childWidthMeasureSpec = left.toInt()
                val childHeightMeasureSpec = top.toInt()
                view?.layout(childWidthMeasureSpec, childHeightMeasureSpec, rl, rt)
            }

            // Save and restore keep the translate from shifting whatever is drawn next on the same
            // canvas.
            canvas.save()
            canvas.translate(left, top)
            view?.draw(canvas)
            canvas.restore()
        }
    }
}
