/*
 * Draws one danmaku item by painting an Android view hierarchy onto the danmaku canvas. onMeasure
 * gives contentView its natural size and records that size as the item's width and height. onDraw
 * then lays the view out at the item's coordinates and paints it through a translated canvas. The
 * lateinit views must be assigned before measuring or drawing. onBindData copies the bound item's
 * info into itemInfo.
 */
package app.danmaku.draw2

import android.graphics.Canvas
import android.view.View
import android.widget.ImageView
import app.extensions.runSafely
import barrage.BarrageConstants
import com.rallerel.oversea.barrage.BarrageTextView
import com.rallerel.oversea.play.velvivex.module.player.layer.barrage.view.BaseDrawItem
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity
import com.cyvenor.danmaku.render.engine.control.DanmakuConfig

class RoleDrawItem : BaseDrawItem<DanmakuDrawItem>(){
    private val tag = "RoleDrawItem"

    // 弹幕渲染元数据结构名称，后续弹幕业务自定义数据
    var itemInfo: MgtvDanmakusEntity.ItemInfo? = null
    /**
     * These lateinit views have no default; reading contentView in onMeasure or onDraw before it
     * is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var textView: BarrageTextView
    lateinit var contentView: View
    lateinit var avatarView: ImageView
    lateinit var placeholderView: View

    override fun onMeasure(config: DanmakuConfig) {
        runSafely {
            // adjust contentView size
            val contentView = contentView
            // UNSPECIFIED on both axes lets the view take its full content size, so the item is
            // never clipped to a parent bound.
            contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            contentView.layout(0, 0, contentView.measuredWidth, contentView.measuredHeight)
            // The measured view size becomes the item's size, which drawContent later adds to the
            // x and y coordinates.
            setWidth(contentView.measuredWidth)
            setHeight(contentView.measuredHeight)
        }
    }

    override fun onDraw(canvas: Canvas, config: DanmakuConfig) {
        runSafely {
            drawContent(canvas)
        }
    }

    private fun drawContent(canvas: Canvas) {
        // The bound item is prepared on every draw, before its item info is read for visibility.
        getData()?.prepare()
        // Example: with x=100 and width=80, right is 180; with the hidden alpha, right stays 100,
        // so the view is laid out with zero width.
        getData()?.getItemInfo()?.let {
            // lay out the content at the item's position; zero size when alpha is the hidden value
            val itemTempRight =
                if (it.alpha != BarrageConstants.HIDDEN_ALPHA)
                    getX() + getWidth()
                else getX()
            val itemTempBottom =
                if (it.alpha != BarrageConstants.HIDDEN_ALPHA)
                    getY() + getHeight()
                else getY()
            contentView.layout(getX().toInt(), getY().toInt(), itemTempRight.toInt(), itemTempBottom.toInt())
        }
        // 渲染弹幕内容
        canvas.save()
        // The canvas is moved to the item's position because View.draw paints from the canvas
        // origin.
        canvas.translate(getX(), getY())
        contentView.draw(canvas)
        canvas.restore()
    }

    override fun onBindData(data: DanmakuDrawItem) {
        runSafely {
            postItemInfo(data.getItemInfo())
        }
    }

    override fun onRecycle() {
        super.onRecycle()
    }

    // 规适绘制类型
    override fun getDrawType() = 3002

    override fun onPayload(o: Any?) {
    }
    private fun postItemInfo(info: MgtvDanmakusEntity.ItemInfo?) {
        runSafely {
            itemInfo = info
        }
    }
}
