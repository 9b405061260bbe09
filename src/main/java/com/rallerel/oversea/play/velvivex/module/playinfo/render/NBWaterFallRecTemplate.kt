/*
 * Binds one recommendation card to a media item in a waterfall list and wires its clicks to beacon
 * messages and report events. Each render first computes the card width from the list width, then
 * sizes the shadows and cover from it and passes the same width to the recommend-reason tags.
 * Colours come from the theme's font colours when they parse, and fall back to fixed resources
 * when they do not. Short-video mode replaces the card and text colours. Click handlers post
 * beacon messages, and the favourite toggle also changes the item's own favorite field in memory.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.render

import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.image.callback.BaseCallback
import com.rallerel.imgo.nightmode.view.SkinnableTextView
import com.rallerel.imgo.widget.ViewHelper
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel.NBPlayerVideoCornerView
import com.rallerel.oversea.play.velvivex.module.report.NBCommonReporter
import com.rallerel.oversea.play.velvivex.module.widget.getColorWithAlpha
import com.rallerel.oversea.play.velvivex.module.widget.getTintedDrawable
import com.cyvenor.aop.RunCatching
import com.cyvenor.imagelib.ImageLoader
import com.cyvenor.imagelib.ImageRequestOptions
import com.cyvenor.imagelib.IntPair
import com.cyvenor.mgfp.beacon.BeaconBuilder
import com.cyvenor.mgfp.beacon.BeaconSender
import com.cyvenor.widget.flex.VerticalFlexLayout
import app.core.AppContext
import app.extensions.loadImageUrl
import extensions.setClickListener
import app.info.ModuleItem
import com.rallerel.oversea.play.velvivex.module.messages.CollectMessageParams
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages
import res.R
import app.util7.ColorUtils2
import app.util7.ScreenUtil
import app.util7.ToastUtils

class NBWaterFallRecTemplate(
    holder: ViewHelper,
    beacon: BeaconSender<PlayerMessages>,
    private val listWidthGetter: ListWidthGetter
) : NBBaseTemplate(holder, beacon) {
    /**
     * Card width in pixels, recomputed at the start of each non-null render. setRcReason reads it
     * later in the same render, so it must be set before that call.
     */
    private var itemWidth = 0

    /**
     * Supplies the current list width. A value of 0 means it is not yet known, and
     * computeItemWidth then falls back to the screen width.
     */
    interface ListWidthGetter {
        val listWidth: Int
    }

    /**
     * 获取item的宽度
     */
    private fun computeItemWidth(): Int {
        // Subtracts a 15dp margin on each side and an 8dp gap, then halves the rest. For example,
        // with a 1080px list where 15dp is 45px and 8dp is 24px, the result is (1080 - 90 - 24) /
        // 2 = 483.
        var listWidth = listWidthGetter.listWidth
        listWidth = if (listWidth == 0) ScreenUtil.getScreenWidth(AppContext.getContext()) else listWidth
        return (listWidth - ScreenUtil.toPixelsFromDp(AppContext.getContext(), 15f) * 2 - ScreenUtil.toPixelsFromDp(AppContext.getContext(), 8f)) / 2
    }

    /**
     * plId is checked before bdid, so an item that has both gets "3". Only an item with neither
     * gets "1".
     */
    fun getTagType(item: PlayInfoData.Template.Module.Medias.MediaItem): String {
        return when {
            !TextUtils.isEmpty(item.plId) -> {
                "3"
            }

            !TextUtils.isEmpty(item.bdid) -> {
                "2"
            }

            else -> {
                "1"
            }
        }
    }

    @RunCatching
    override fun render(inbDataBase: ModuleItem) {
        super.render(inbDataBase)
        // The input must be a MediaItem or null, because the cast would throw on any other
        // ModuleItem type.
        val item = inbDataBase as PlayInfoData.Template.Module.Medias.MediaItem?
        if (item == null) {
            // Clearing the listener stops a reused view from still firing the click for the item
            // it showed before.
            holder.view.setOnClickListener(null)
            return
        }
        itemWidth = computeItemWidth()
        val themeInfo = theme
        val defTitleColor: Int
        val defSubTitleColor: Int
        val defCardBgColor: Int
        // A valid theme font colour gives the title, subtitle and card background at 0.9, 0.4 and
        // 0.03 alpha, each with a resource colour as fallback. An empty or bad value goes straight
        // to the resource colours.
        if (ColorUtils2.isColorString(themeInfo?.defFontColor)) {
            defTitleColor = getColorWithAlpha(
                themeInfo?.defFontColor, 0.9f,
                ContextCompat.getColor(AppContext.getContext(), R.color.mgtv_theme_color_000000_90)
            )
            defSubTitleColor = getColorWithAlpha(
                themeInfo?.defFontColor, 0.4f,
                ContextCompat.getColor(AppContext.getContext(), R.color.mgtv_theme_color_000000_40)
            )
            defCardBgColor = getColorWithAlpha(
                themeInfo?.defFontColor, 0.03f,
                ContextCompat.getColor(AppContext.getContext(), R.color.nb_theme_color_000000_3)
            )
        } else {// 若配置空、或格式有误
            defTitleColor = ContextCompat.getColor(context, R.color.mgtv_theme_color_000000_90)
            defSubTitleColor = ContextCompat.getColor(context, R.color.mgtv_theme_color_000000_40)
            defCardBgColor = ContextCompat.getColor(context, R.color.nb_theme_color_000000_3)
        }
        (holder.findView<View>(R.id.waterFallRootCard) as CardView).setCardBackgroundColor(defCardBgColor) // 设置item卡片背景色

        // 阴影
        val shadowHeight = (itemWidth * SHADOW_HEIGHT_RATIO).toInt()
        // Layout params are written only when the value differs, so a reused view that is already
        // the right size is left alone. With itemWidth 483, the shadow height is (483 *
        // 0.31216615).toInt() = 150.
        if (holder.findView<View>(R.id.viewTopShadow).layoutParams.width != itemWidth) {
            holder.findView<View>(R.id.viewTopShadow).layoutParams.width = itemWidth
        }
        if (holder.findView<View>(R.id.viewTopShadow).layoutParams.height != shadowHeight) {
            holder.findView<View>(R.id.viewTopShadow).layoutParams.height = shadowHeight
        }
        if (holder.findView<View>(R.id.viewBottomShadow).layoutParams.width != itemWidth) {
            holder.findView<View>(R.id.viewBottomShadow).layoutParams.width = itemWidth
        }
        if (holder.findView<View>(R.id.viewBottomShadow).layoutParams.height != shadowHeight) {
            holder.findView<View>(R.id.viewBottomShadow).layoutParams.height = shadowHeight
        }

        // 封面图
        val coverView = holder.findView<ImageView>(R.id.ivCover)
        // The placeholder background is set again on every render. CoverLoadCallback removes it
        // only when the load succeeds, so after a failed load it stays visible.
        coverView.setBackgroundResource(R.drawable.nb_default_bg_placeholder)
        // Only isPortrait == 1 picks the tall ratio, and any other value is treated as landscape.
        // With itemWidth 483, the height is 676 for portrait and 255 for landscape, since toInt
        // truncates.
        val coverHeight = (itemWidth * if (item.isPortrait == 1) TALL_COVER_RATIO else SHORT_COVER_RATIO).toInt()
        if (coverView.layoutParams.height != coverHeight) {
            coverView.layoutParams.height = coverHeight
        }
        if (coverView.layoutParams.width != itemWidth) {
            coverView.layoutParams.width = itemWidth
        }
        // The image URL follows the same isPortrait test as the ratio, so the chosen image always
        // matches the shape of the cover.
        val coverUrl = if (item.isPortrait == 1) item.verticalImageUrl else item.horizontalImageUrl
        // 封面图加载使用原始控件大小来设置加载大小
        val imgRequestOptions = ImageRequestOptions.toBuilder(
            /* options = */ ImageLoader.DEFAULT_OPTIONS
        ).apply {
            withSize(0)
            withPreload(false)
            // The request is sized from the same width and height just written to the cover's
            // layout params.
            withSource(IntPair(itemWidth, coverHeight))
        }.build()
        ImageLoader.load(coverView, coverUrl, imgRequestOptions, CoverLoadCallback(coverView))

        // 标题
        (holder.findView<View>(R.id.tvTitle) as TextView).text = item.title ?: ""
        (holder.findView<View>(R.id.tvTitle) as TextView).setTextColor(defTitleColor)

        // 副标题
        (holder.findView<View>(R.id.tvSubTitle) as TextView).text = item.subTitle ?: ""
        (holder.findView<View>(R.id.tvSubTitle) as TextView).setTextColor(defSubTitleColor)
        (holder.findView<View>(R.id.tvSubTitle) as TextView).visibility = if (TextUtils.isEmpty(item.subTitle)) View.GONE else View.VISIBLE

        // 角标右下角
        if (item.rbTitle.isNullOrEmpty()) {
            // The bottom shadow is shown only when there is bottom-right corner text. This keeps
            // the shadow and the corner label in step on reused views.
            holder.findView<View>(R.id.viewBottomShadow).visibility = View.GONE
            (holder.findView<View>(R.id.tvBottomRightCorner) as TextView).text = ""
        } else {
            holder.findView<View>(R.id.viewBottomShadow).visibility = View.VISIBLE
            (holder.findView<View>(R.id.tvBottomRightCorner) as TextView).text = item.rbTitle
        }

        // 推荐理由
        setRcReason(item, themeInfo)

        // 收藏按钮
        setCollectButton(item)

        // 右上角角标
        setTopRightCorner(item)

        val short_video_bg = holder.findView<FrameLayout>(R.id.short_video_bg) as FrameLayout
        //判断短剧是否显示
        val isShowShortVideo = !TextUtils.isEmpty(item.bgColor) && ColorUtils2.isColorString(item.bgColor) && !TextUtils.isEmpty(
            item.widgetImg
        )
        // Short-video mode needs a non-empty widget colour (bgColor) that parses as a color, plus a widget
        // image URL. createRcReasonItem repeats this same test, so the two must change together.
        // Both branches set the title and subtitle colors, so a reused view always gets the right
        // ones.
        if (isShowShortVideo) {
            //显示短剧icon
            short_video_bg.visibility = View.VISIBLE
            //卡片背景色(非透明度)
                (holder.findView<View>(R.id.waterFallRootCard) as CardView).setCardBackgroundColor(ColorUtils2.parseColorOrDefault(item.bgColor,defCardBgColor))
            //子元素填充背景色(8成透明度)
             val defCardBgColor80 = getColorWithAlpha(
                 item.bgColor, 0.8f,
                 defCardBgColor)
            // The logo background uses the item's bgColor at 0.8 alpha. If bgColor fails to give a
            // colour, it uses the card background colour from above.
            setShortVideoLogoBg(short_video_bg,defCardBgColor80)

            val short_video_logo = holder.findView<View>(R.id.short_video_logo) as ImageView
            // The widget image goes into the logo view inside the short-video container. That
            // container is shown only in this branch.
            short_video_logo.loadImageUrl(item.widgetImg)

            (holder.findView<View>(R.id.tvTitle) as TextView).setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.color_FFFFFF_90))
            (holder.findView<View>(R.id.tvSubTitle) as TextView).setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.color_FFFFFF_40))
        } else {
            //不显示短剧icon
            short_video_bg.visibility = View.GONE

            //还原文字颜色
            (holder.findView<View>(R.id.tvTitle) as TextView).setTextColor(defTitleColor)
            (holder.findView<View>(R.id.tvSubTitle) as TextView).setTextColor(defSubTitleColor)
        }
        // A new listener replaces the previous one on each render. It posts the beacon first and
        // then reports the click, so both see the same item.
        holder.view.setOnClickListener { v ->
            beacon.post(
                    // The page reads the item, its module id and its row type (302999).
                    BeaconBuilder.create(PlayerMessages::class.java, "MSG__WATERFALL_RECOMMEND_LIST_CLICK")
                            .setText(item.moduleIdLocal)
                            .setIndex(item.dataTypeLocal)
                            .setData(item)
                            .build()
            )
            reportItemClickEvent(item)
        }
    }

    @RunCatching
    private fun reportCollectClickEvent(item: PlayInfoData.Template.Module.Medias.MediaItem) {
        // TODO:收藏原有数据埋点
    }

    @RunCatching
    private fun reportItemClickEvent(item: PlayInfoData.Template.Module.Medias.MediaItem) {
        // The click parameters are added to the shared NBCommonReporter.abrLob object. The same
        // object is then sent with event id "377", and datatype is always "302" for these cards.
        NBCommonReporter.abrLob.also {
            it.appendLobParams("clickvid", item.videoId)
            it.appendLobParams("clickplid", item.plId)
            it.appendLobParams("clickbdid", item.bdid)
            it.appendLobParams("datatype", "302")
            it.appendLobParams("displaytype", item.displayType.toString())
            it.appendLobParams("sob", item.fdParams)
            // clickplist is the item's position in the recommend list.
            it.appendLobParams("clickplist", item.localIndex.toString())
        }.also {
            NBCommonReporter.reportEvent("377", it) // 视频点击事件
        }
    }

    /**
     * 设置收藏按钮
     * @param item
     */
    @RunCatching
    private fun setCollectButton(item: PlayInfoData.Template.Module.Medias.MediaItem) {
        setCollectStatus(item)
        // The beacon carries the favourite value from before the toggle. Only after the post is
        // item.favorite flipped, the icon redrawn and the toast shown. For example, favorite 1
        // sends index 1, sets favorite to 0 and shows the cancelled message.
        setClickListener(holder.findView<View>(R.id.flLeftTopClick)) {
            beacon.post(
                BeaconBuilder.create(PlayerMessages::class.java, "MSG_RECOMMEND_COLLECT_CLICK")
                    .setIndex(item.favorite)
                    .setData(CollectMessageParams(item.videoId, item.plId, item.clipId))
                    .build()
            )
            // Any value other than 1 counts as not a favourite, so it becomes 1.
            val errorId: Int = if (item.favorite == 1) {
                item.favorite = 0
                R.string.vod_panel_collection_cancelled
            } else {
                item.favorite = 1
                R.string.vod_panel_collectioned
            }
            setCollectStatus(item)
            ToastUtils.showBottomResourceToast(errorId)
            reportCollectClickEvent(item)
        }
    }

    /**
     * 设置收藏按钮的状态
     * @param item
     */
    @RunCatching
    private fun setCollectStatus(item: PlayInfoData.Template.Module.Medias.MediaItem) {
        val ivLeftTopCorner = holder.findView<ImageView>(R.id.ivLeftTopCorner)
        // The favourite icon is shown only for portrait items, meaning isPortrait == 1.
        if (item.isPortrait != 1) {
            ivLeftTopCorner.visibility = View.GONE
            return
        }
        ivLeftTopCorner.visibility = View.VISIBLE
        // The selected state uses the drawable as it is. The unselected state is tinted white
        // through getTintedDrawable.
        ivLeftTopCorner.setImageDrawable(if (item.favorite == 1) {
            ContextCompat.getDrawable(AppContext.getContext(), R.drawable.nb_collect_selected_icon)
        } else {
            getTintedDrawable(R.color.color_FFFFFF, R.drawable.nb_collect_unselected_icon)
        })
    }

    @RunCatching
    private fun setRcReason(item: PlayInfoData.Template.Module.Medias.MediaItem, themeInfo: PlayInfoData.Template.Theme?) {
        val layoutLabels = holder.findView<VerticalFlexLayout>(R.id.layoutTags)
        // Views left over from the previous item are removed first, because reused views would
        // otherwise keep their old tags.
        if (layoutLabels.childCount > 0) {
            layoutLabels.removeAllViews()
        }
        // The tags get the card width minus 10dp on each side, kept to one line. With itemWidth
        // 483 and 10dp at 30px, that is 423px.
        layoutLabels.maxWidth = itemWidth - ScreenUtil.toPixelsFromDp(AppContext.getContext(), 10f) * 2
        layoutLabels.enableLineLimit(1) // 推荐理由只有一行
        layoutLabels.visibility = View.GONE // 默认不显示推荐理由，后面有有效数据则设置展现
        // A null rcReason leaves the layout empty and hidden.
        val rcReason = item.rcReason ?: return
        var hasFirstTag = false
        if (!rcReason.colorFont.isNullOrEmpty()) {
            hasFirstTag = true
            val firstTag = createRcReasonItem(item, rcReason.colorFont!!, true, themeInfo)
            layoutLabels.addViewToLine(firstTag, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            layoutLabels.visibility = View.VISIBLE
        }
        if (!rcReason.normalFont.isNullOrEmpty()) {
            val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // The 4dp gap is added only when an emphasised tag comes before this one. A lone
            // normal tag starts flush at the left.
            if (hasFirstTag) {
                lp.leftMargin = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 4f) // 标签间距
            }
            val secondTag = createRcReasonItem(item, rcReason.normalFont!!, false, themeInfo)
            layoutLabels.addViewToLine(secondTag, lp)
            layoutLabels.visibility = View.VISIBLE
        }
    }

    @RunCatching
    private fun createRcReasonItem(item: PlayInfoData.Template.Module.Medias.MediaItem, text: String, isConfigEmphasize: Boolean, themeInfo: PlayInfoData.Template.Theme?): TextView {
        val fontColor: Int
        val bgColor: Int
        if (isConfigEmphasize) {
            if (ColorUtils2.isColorString(themeInfo?.hlFontColor)) {
                fontColor = getColorWithAlpha(
                    themeInfo?.hlFontColor, 0.9f,
                    ContextCompat.getColor(AppContext.getContext(), R.color.color_FF4500)
                )
                bgColor = getColorWithAlpha(
                    themeInfo?.hlFontColor, 0.05f,
                    ContextCompat.getColor(AppContext.getContext(), R.color.color_FF4500_5)
                )
            } else { // 若配置空、或格式有误
                fontColor = context.resources.getColor(R.color.color_FF4500)
                bgColor = context.resources.getColor(R.color.color_FF4500_5)
            }
        } else {
            if (ColorUtils2.isColorString(themeInfo?.defFontColor)) {
                fontColor = getColorWithAlpha(
                    themeInfo?.defFontColor, 0.4f,
                    ContextCompat.getColor(AppContext.getContext(), R.color.mgtv_theme_color_000000_40)
                )
                bgColor = getColorWithAlpha(
                    themeInfo?.defFontColor, 0.03f,
                    ContextCompat.getColor(AppContext.getContext(), R.color.mgtv_theme_color_000000_3)
                )
            } else { // 若配置空、或格式有误
                fontColor = context.resources.getColor(R.color.mgtv_theme_color_000000_40)
                bgColor = context.resources.getColor(R.color.mgtv_theme_color_000000_3)
            }
        }
        val tvReasonTag = SkinnableTextView(context)
        tvReasonTag.text = text
        tvReasonTag.textSize = 10f // 10.sp
        tvReasonTag.includeFontPadding = false
        // In short-video mode the text colour is always white at 40%, whatever the theme says. The
        // background still uses the theme-based bgColor picked above.
        if (!TextUtils.isEmpty(item.bgColor) && ColorUtils2.isColorString(item.bgColor) && !TextUtils.isEmpty(item.widgetImg)) {
            tvReasonTag.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.color_FFFFFF_40))
        } else {
            tvReasonTag.setTextColor(fontColor)
        }
        val dk = GradientDrawable()
        // The tag has 3dp rounded corners, 5dp padding on the left and right, 2dp padding on the
        // top and bottom, and 10sp text.
        dk.cornerRadius = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 3f) * 1f
        dk.setColor(bgColor)
        tvReasonTag.background = dk
        val horizontalPadding = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 5f)
        val verticalPadding = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 2f)
        tvReasonTag.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        tvReasonTag.gravity = Gravity.CENTER
        return tvReasonTag
    }

    /**
     * The colour comes in through the parameter. From render, that is the item's bgColor at 0.8
     * alpha, not the plain card background.
     */
    @RunCatching
    private fun setShortVideoLogoBg(view: View,defCardBgColor:Int){
        // The radii array lists top-left, top-right, bottom-right and bottom-left, with x and y
        // for each. So the left corners stay square and the right corners are rounded by 50dp.
        val radius = ScreenUtil.toPixelsFromDp(AppContext.getContext(),50f)
        val drawable = GradientDrawable().apply { //GradientDrawable表示的是一个几何图形，所以可以通过setShape方法设置它的具体形状
            setColor(defCardBgColor)
            //设置背景形状的四个圆角半径
            setCornerRadii(floatArrayOf(0f,0f,radius.toFloat(),radius.toFloat(),radius.toFloat(),radius.toFloat(),0f,0f))
        }
        view.background = drawable
    }

    @RunCatching
    private fun setTopRightCorner(item: PlayInfoData.Template.Module.Medias.MediaItem) {
        val tvTopRightCorner = holder.findView<NBPlayerVideoCornerView>(R.id.tvTopRightCorner)
        // A null lookup skips the label entirely. The label is shown only when cornerLabelStyle
        // exists and its font text is not empty.
        if (tvTopRightCorner != null) {
            if (item.cornerLabelStyle != null && !TextUtils.isEmpty(item.cornerLabelStyle?.font)) {
                tvTopRightCorner.visibility = View.VISIBLE
                tvTopRightCorner.setData(item.cornerLabelStyle)
            } else {
                tvTopRightCorner.visibility = View.GONE
            }
        }
        // cornerList is true only when the corner view exists and has just been hidden.
        val cornerList = (tvTopRightCorner != null && tvTopRightCorner.visibility == View.GONE)
        // The top shadow is hidden only for landscape items (isPortrait == 0) that have no
        // top-right label. Every other case shows it, including a missing corner view or any other
        // isPortrait value.
        holder.findView<View>(R.id.viewTopShadow).visibility = if (item.isPortrait == 0 && cornerList) View.GONE else View.VISIBLE
    }

    /**
     * This callback is tied to one cover view. A successful load clears the placeholder background
     * that render set, and an error changes nothing.
     */
    class CoverLoadCallback(private val imageView: ImageView) : BaseCallback {
        override fun onSuccess() {
            imageView.background = null
        }
        override fun onError() {}
    }

    companion object {
        /**
         * Each ratio is multiplied by itemWidth and truncated to get a pixel height. They are used
         * for the portrait cover, the landscape cover and the two shadow views.
         */
        const val TALL_COVER_RATIO = 1.4005935f // 竖版封面
        const val SHORT_COVER_RATIO = 0.52827585f // 横版封面
        const val SHADOW_HEIGHT_RATIO = 0.31216615f
    }
}
