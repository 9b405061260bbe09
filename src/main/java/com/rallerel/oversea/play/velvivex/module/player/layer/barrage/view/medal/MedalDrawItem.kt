/*
 * Renders one barrage entry as an Android view tree drawn onto the danmaku canvas. The entry shows
 * text, an optional avatar and a praise count. bindDataView copies item info into the views.
 * onMeasure sizes contentView at its natural size and reports that size to the item. onDraw places
 * contentView at the item's position, rebinds it once when the data's isLoaded flag is set, and
 * paints it. All view work runs through MainThreadRunner. The lateinit views must be assigned
 * before any bind, measure or draw call.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage.view.medal

import android.graphics.Canvas
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.rallerel.imgo.AppContextHolder
import com.rallerel.oversea.barrage.BarrageTextView
import com.rallerel.oversea.play.velvivex.module.player.layer.barrage.view.BaseDrawItem
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity
import com.rallerel.oversea.lansaza.barrage.manager.RoleManager
import com.cyvenor.danmaku.render.engine.control.DanmakuConfig
import app.thread.MainThreadRunner
import master.flame.danmaku.danmaku.model.AlphaValue
import log.Logger
import talmerix.BarrageDataItem
import com.rallerel.imgo.util.ColorUtils
import util.DensityUtils

class MedalDrawItem : BaseDrawItem<BarrageDataItem>() {
    private val tag = "MedalDrawItem"
    protected lateinit var rootLayout: View
    protected lateinit var ivAvatar: ImageView
    protected lateinit var gtvText: BarrageTextView
    protected lateinit var praiseIv: ImageView
    protected lateinit var praiseCount: TextView
    private lateinit var contentView: View
    private lateinit var container: ViewGroup
    private var itemInfo: MgtvDanmakusEntity.ItemInfo? = null
    protected lateinit var medalLevelNumIv: ImageView
    protected lateinit var medalLevelIconIv: ImageView

    override fun onBindData(data: BarrageDataItem) {
        MainThreadRunner.run {
            bindDataView(data.itemInfo)
        }
    }

    fun onSetData(data: Any?) {

    }

    override fun getType(): Int {
        return 3001
    }

    override fun onDraw(canvas: Canvas, config: DanmakuConfig) {
        MainThreadRunner.run {
            val baseData = data as? BarrageDataItem
            baseData?.let {
                // isLoaded acts as a one-shot signal: the views are rebound on the next frame,
                // then the flag is cleared so later frames skip the rebind.
                if (it.isLoaded) {
                    it.itemInfo?.let { info -> bindDataView(info) }
                    it.isLoaded = false
                }
            }
            // hidden items are laid out with zero size
            data?.itemInfo?.let {
                // Example: left 100, top 40, width 200 and height 30 give the rect
                // (100,40)-(300,70); a transparent item gets (100,40)-(100,40).
                contentView.layout(
                    getLeft().toInt(), getTop().toInt(),
                    (getLeft() + if (it.alpha != AlphaValue.TRANSPARENT) getWidth().toFloat() else 0f).toInt(),
                    (getTop() + if (it.alpha != AlphaValue.TRANSPARENT) getHeight().toFloat() else 0f).toInt()
                )
            }

            // The view draws from its own origin, so the canvas is shifted to the item's position.
            // save/restore keeps that shift from leaking into later items drawn on the same
            // canvas.
            canvas.save()
            canvas.translate(getLeft(), getTop())
            contentView.draw(canvas)
            canvas.restore()
        }
    }

    override fun onMeasure(config: DanmakuConfig) {
        MainThreadRunner.run {
            // Both specs are UNSPECIFIED, so the content takes its natural size and the item's
            // width grows with its text length.
            contentView.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            // Laying out at the origin makes the measured size take effect at once; onDraw lays it
            // out again at the item's real position.
            contentView.layout(0, 0, contentView.measuredWidth, contentView.measuredHeight)
            setWidth(contentView.measuredWidth)
            setHeight(contentView.measuredHeight)
        }
    }

    private fun bindDataView(itemInfo: MgtvDanmakusEntity.ItemInfo?) {
        MainThreadRunner.run {
            this.itemInfo = itemInfo
            itemInfo?.let {
                // INVISIBLE hides the content but keeps its space; the other views keep whatever
                // the previous binding left in them.
                if (it.alpha == AlphaValue.TRANSPARENT) {
                    rootLayout.visibility = View.INVISIBLE
                } else {
                    rootLayout.visibility = View.VISIBLE
                    // Type 3 prefixes the user name with a full-width colon; every other type
                    // shows only the content.
                    gtvText.text = if (it.type == 3) "${it.uname}：${it.content}" else it.content
                    // Type 0 has no avatar, so the text gets a 12dp left margin. Other types show
                    // the avatar and use a tighter 5dp gap after it.
                    if (it.type == 0) {
                        ivAvatar.visibility = View.GONE
                        val layoutParams = gtvText.layoutParams
                        (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin =
                            DensityUtils.dp2px(AppContextHolder.getContext(), 12f)
                        gtvText.layoutParams = layoutParams
                    } else {
                        ivAvatar.visibility = View.VISIBLE
                        val layoutParams = gtvText.layoutParams
                        (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin =
                            DensityUtils.dp2px(AppContextHolder.getContext(), 5f)
                        gtvText.layoutParams = layoutParams
                        //头像
                        try {
                            // The shared default avatar is used when the item has no bitmap. A
                            // failure is only logged, so the text and praise parts are still
                            // bound.
                            if (itemInfo.avatarBitmap != null) {
                                ivAvatar.setImageBitmap(itemInfo.avatarBitmap)
                            } else {
                                ivAvatar.setImageBitmap(RoleManager.getInstance().getDefaultAvatar())
                            }
                        } catch (e: Exception) {
                            Logger.e("00", tag, e.message)
                        }
                    }
                    //点赞
                    try {
                        val count = it.v2_up_count.toString()
                        if (!TextUtils.isEmpty(count)) {
                            praiseCount.text = count
                        } else {
                            praiseCount.text = ""
                        }
                        praiseCount.visibility = View.VISIBLE
                        setPraised(it.isPraised)
                        val textPaint = praiseCount.paint
                        if (textPaint != null && !TextUtils.isEmpty(count)) {
                            // The width is measured with an extra leading "0", so 42 measures
                            // "042". This reserves room for one more digit than the count has.
                            val width =
                                Math.ceil(textPaint.measureText("0${it.v2_up_count}").toDouble())
                                    .toInt()
                            val layoutParams = praiseCount.layoutParams
                            layoutParams.width = width
                            praiseCount.layoutParams = layoutParams
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    praiseIv.visibility = View.VISIBLE
                }
            }
        }
    }

    fun onInfoUpdate(info: MgtvDanmakusEntity.ItemInfo?) {

    }

    /**
     * A praised item shows the count in #FF5B5E; otherwise it is white. The color is set on each
     * bind, so a recycled view does not keep the previous item's state.
     */
    fun setPraised(isPraised: Boolean) {
        if (isPraised) {
            praiseCount.setTextColor(ColorUtils.parseColor("#FF5B5E", 0))
        } else {
            praiseCount.setTextColor(ColorUtils.parseColor("#FFFFFF", 0))
        }
    }

    /**
     * The number and icon views always share one visibility, so the medal level shows or hides as
     * a unit.
     */
    fun setMedalLevelVisibility(visibility: Int) {
        this.medalLevelNumIv.visibility = visibility
        this.medalLevelIconIv.visibility = visibility
    }

    fun onClear() {

    }

    override fun onRecycle() {
        super.onRecycle()
    }
}
