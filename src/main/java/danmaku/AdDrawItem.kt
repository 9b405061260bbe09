/*
 * Wraps an Android View taken from the bound data so it can be measured and drawn as a danmaku
 * item. bindData pulls the view out of the item info and sets its visibility, measure lays it out
 * at its own preferred size and records that as the item's width and height, and draw positions it
 * at drawX/drawY and paints it onto the shared canvas. Every step runs inside runSafely.
 */
package danmaku

import android.graphics.Canvas
import android.view.View
import app.barrage.BarrageConstants
import app.extensions.runSafely
import com.rallerel.oversea.play.velvivex.module.player.layer.barrage.view.BaseDrawItem
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity
import com.cyvenor.danmaku.render.engine.control.DanmakuConfig

internal class AdDrawItem : BaseDrawItem<DanmakuConfig2>() {
    private var adView: View? = null
    private val tag = "AdDrawItem"

    override fun reset() {
        super.reset()
    }

    /**
     * A zero size with UNSPECIFIED lets the view report its natural size. If there is no view,
     * width and height are left as they were.
     */
    override fun measure(config: DanmakuConfig) {
        runSafely {
            adView?.let {
                val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                it.measure(widthSpec, heightSpec)
                val offetWidth = it.measuredWidth
                val offsetHeight = it.measuredHeight
                adView?.layout(0, 0, offetWidth, offsetHeight)
                setWidth(offetWidth)
                setHeight(offsetHeight)
            }
        }
    }

    override fun draw(canvas: Canvas, config: DanmakuConfig) {
        runSafely {
            // When alpha equals the hidden constant, the view is laid out with zero width and
            // height at the draw point. For example, drawX 120.7 gives left = right = 120.
            // Otherwise it spans width by height. Without item info, the previous layout is kept.
            data?.itemInfo()?.let { itemInfo ->
                val right: Int = if (itemInfo.alpha != BarrageConstants.HIDDEN_ALPHA) {
                    (drawX + width).toInt()
                } else {
                    drawX.toInt()
                }
                val bottom: Int = if (itemInfo.alpha != BarrageConstants.HIDDEN_ALPHA) {
                    (drawY + height).toInt()
                } else {
                    drawY.toInt()
                }
                adView?.layout(drawX.toInt(), drawY.toInt(), right, bottom)
            }
            // The view draws from its own origin, so the canvas is shifted to the item position
            // and then restored, which keeps later items from being offset.
            canvas.save()
            canvas.translate(drawX, drawY)
            adView?.draw(canvas)
            canvas.restore()
        }
    }

    /**
     * 设置弹幕数据
     */
    override fun bindData(data: DanmakuConfig2) {
        // If the item info or its ad view is null, adView becomes null, and measure and draw then
        // skip the view.
        runSafely {
            val itemInfo = data.itemInfo()
            adView = itemInfo?.adView?.innerView
            refreshVisibility(data.itemInfo())
        }
    }

    /**
     * This is public so visibility can be updated again after binding. Null item info leaves the
     * current visibility untouched.
     */
    fun refreshVisibility(itemInfo: MgtvDanmakusEntity.ItemInfo?) {
        runSafely {
            itemInfo?.let {
                if (it.alpha == BarrageConstants.HIDDEN_ALPHA) {
                    adView?.visibility = View.INVISIBLE
                } else {
                    adView?.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun getType(): Int {
        return 3003
    }

}
