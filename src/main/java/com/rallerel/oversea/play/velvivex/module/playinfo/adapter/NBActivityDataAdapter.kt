/*
 * Binds activity media items into cards. Each card shows a title tinted from the theme, a flag
 * line and a rounded translucent background. The flag line is a drawn activity label followed by a
 * dimmer subtitle. The theme colors on template are read on every bind, and each falls back to a
 * resource color when its string is not a valid color. Text widths are measured with each view's
 * own paint against a limit that is a fixed 212dp, unless the list holds exactly one item; then
 * the limit is the available width minus 111dp. Those measurements set the flag's top margin and
 * height, and the bind ends by notifying reporter and wiring the click to callback.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.core.AppContext
import app.extensions.ViewClickUtils
import extensions.dpToPxFloatValue
import extensions.loadImageUrlWithDefaults
import app.playinfo.listener.CardClickListener
import app.res.ResourceIds
import app.res.ResourceIds.ViewIds
import app.util7.ColorUtils2
import app.util7.ScreenUtil
import com.rallerel.imgo.widget.ViewHelper
import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBWaterFallRecTemplate
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.rallerel.oversea.play.velvivex.module.playinfo.span.IconTextSpan
import com.rallerel.oversea.play.velvivex.module.report.ResultCallback
import com.rallerel.oversea.play.velvivex.module.widget.createColorCornerDrawable
import com.rallerel.oversea.play.velvivex.module.widget.getColorWithAlpha
import com.cyvenor.aop.RunCatching
import com.cyvenor.widget.CommonAdapter

/**
 * The item layout id, theme and click listener come in through the constructor. waterFallTemplate
 * is only read for its list width, and a null one falls back to the screen width.
 */
class NBActivityDataAdapter(dataList: MutableList<PlayInfoData.Template.Module.Medias.MediaItem>
                            , val layoutResourceId: Int
                            , var template: PlayInfoData.Template.Theme? = null
                            , var callback: CardClickListener
                            , private val waterFallTemplate : NBWaterFallRecTemplate.ListWidthGetter? // 瀑布流
): CommonAdapter<PlayInfoData.Template.Module.Medias.MediaItem>(dataList) {
    /**
     * Optional; when set, it is handed each item and its position on every bind, including rebinds
     * of the same row.
     */
    var reporter: ResultCallback <PlayInfoData.Template.Module.Medias.MediaItem>? = null

    /**
     * Prefers the waterfall list width when it is positive, so a null getter or one reporting 0
     * gives the full screen width instead.
     */
    fun getAvailableWidth(): Int {
        val screenWidth = if (waterFallTemplate != null) {
            waterFallTemplate.listWidth
        } else 0

        return if (screenWidth > 0) {
            screenWidth
        } else {
            ScreenUtil.getScreenWidth(AppContext.context)
        }
    }

    @RunCatching
    private fun isContentSingle(tvContent: TextView, text: String?): Boolean {
        val mPaint = tvContent.paint
        mPaint.textSize = mPaint.textSize
        // The width counts the given label string plus the view's current text, with another 22dp
        // added on top.
        val width = mPaint.measureText(text + tvContent.text).toFloat() + dpToPxFloatValue(22f)
        // 只有一条数据时按可用宽度计算单行最大宽度
        val contentMaxWidth= if (data.isEmpty() || data.size != 1){
            dpToPxFloatValue(212f)
        } else {
            getAvailableWidth() - dpToPxFloatValue(164f - 53f)
        }
        // Returns true when the measured width is wider than the limit. For example, with one item
        // on a 360dp-wide list the limit is 360 - 111 = 249dp, while with two or more items it
        // stays 212dp.
        return width > contentMaxWidth
    }
    /**
     * Uses the same limit as isContentSingle but measures only the view's own text; true means
     * that text is wider than the limit.
     */
    @RunCatching
    private fun isNotSingle(tvFlag: TextView): Boolean {
        val mPaint = tvFlag.paint
        mPaint.textSize = mPaint.textSize
        val textMeaLen = mPaint.measureText(tvFlag.text.toString())

        // data here is the adapter's list, not the bound item, so the limit depends on how many
        // items the adapter holds.
        val width = if (data.isEmpty()|| data.size != 1){
            dpToPxFloatValue(212f)
        } else {
            getAvailableWidth() - dpToPxFloatValue(164f - 53f)
        }
        return textMeaLen > width
    }



    override fun obtainLayoutResourceID(position: Int): Int = layoutResourceId


    /**
     * Both parameters are read through safe calls, so a null item skips binding and a null data
     * leaves the title and subtitle empty. Every step sits inside the try, so an exception partway
     * through leaves the row bound only up to that step.
     */
    override fun setUI(item: ViewHelper?, position: Int, data: PlayInfoData.Template.Module.Medias.MediaItem?, payLoads: List<Any>) {
        item?.let {
            try {
                val title: TextView = item.findView<TextView>(ViewIds.nb_title_tv) // 标题
                val flag: TextView = item.findView<TextView>(ViewIds.nb_flag_tv)
                // 标题
                title.setText(data?.title)
                // A valid theme font color is applied at 90% alpha, and the 90% resource serves
                // both as the fallback and as getColorWithAlpha's default.
                if (ColorUtils2.isColorString(template?.defFontColor)) {
                    // 标题颜色
                    title.setTextColor(
                        getColorWithAlpha(
                            template?.defFontColor, 0.9f, ContextCompat.getColor(AppContext.context,
                                ResourceIds.ColorIds.mgtv_theme_color_000000_90)
                        )
                    )
                } else {
                    title.setTextColor(ContextCompat.getColor(AppContext.context, ResourceIds.ColorIds.mgtv_theme_color_000000_90))
                }
                // 是否是单行标题
                val isContentSingle = isNotSingle(title)
                // isContentSingle above is true when the title overflows the limit, and it is
                // combined below with the flag measurement. The activity label string is drawn by
                // IconTextSpan rather than as plain text.
                val contentText = AppContext.context.getString(ResourceIds.StringIds.vod_module_activity)
                // 标签判空构造
                val spannableBuilder = SpannableStringBuilder()
                // leftColor and arrowColor both take a valid highlight theme color, so in that
                // case they match; without it they fall back to two different resources. textColor
                // comes from the theme background color or else white.
                val leftColor = if (ColorUtils2.isColorString(template?.hlFontColor)
                ) ColorUtils2.parseColorOrDefault(template?.hlFontColor
                    , ContextCompat.getColor(AppContext.context, ResourceIds.ColorIds.color_FF38A8)) else
                    ContextCompat.getColor(AppContext.context, ResourceIds.ColorIds.color_FF00D9)
                val arrowColor = if (ColorUtils2.isColorString(template?.hlFontColor)
                ) ColorUtils2.parseColorOrDefault(template?.hlFontColor
                    , ContextCompat.getColor(AppContext.context, ResourceIds.ColorIds.color_FF38A8)) else
                    ContextCompat.getColor(AppContext.context, ResourceIds.ColorIds.color_FF3D00)
                val textColor = if (ColorUtils2.isColorString(template?.bgColor)
                ) ColorUtils2.parseColorOrDefault(template?.bgColor
                    , ContextCompat.getColor(AppContext.context, ResourceIds.ColorIds.color_FFFFFF)) else
                    ContextCompat.getColor(AppContext.context, ResourceIds.ColorIds.color_FFFFFF)
                val iconTextSpan = IconTextSpan(AppContext.context
                    , leftColor
                    , arrowColor
                    , textColor
                    , contentText)
                iconTextSpan.let {
                    // 设置间距
                    it.setPaddingDp( 6 )
                }

                if (contentText.isNotEmpty()){
                    // 设置文字, 进行布局对齐
                    spannableBuilder.append(" ")
                    // The span covers only the single appended space, from length - 1 to length,
                    // so the label takes one character of the flag text ahead of the subtitle. An
                    // empty label string adds neither the space nor the span.
                    spannableBuilder.setSpan(iconTextSpan, spannableBuilder.length - 1, spannableBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                // The subtitle uses the theme font color at 30% alpha, or the 30% resource.
                val defColor = if (ColorUtils2.isColorString(template?.defFontColor
                    )) getColorWithAlpha(template?.defFontColor
                    , 0.3F, ContextCompat.getColor(AppContext.context, ResourceIds.ColorIds.mgtv_theme_color_000000_30))
                    else ContextCompat.getColor(AppContext.context, ResourceIds.ColorIds.mgtv_theme_color_000000_30)

                data?.subTitle?.let { text ->
                    spannableBuilder.append(text)
                    // The range is the last text.length characters, which is exactly the subtitle
                    // just appended, so the label span stays separate.
                    spannableBuilder.setSpan(
                        ForegroundColorSpan( defColor),
                        spannableBuilder.length - text.length,  spannableBuilder.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                flag.text = spannableBuilder

                // 标签设置
                val isSingleContent = isContentSingle(flag, contentText)
                // 设置距离
                val params: ViewGroup.LayoutParams =  flag.layoutParams
                // Margins only change when the parent uses margin layout params. The top margin is
                // 15dp when neither the title nor the flag overflows its limit, and 8dp when
                // either does. A flag that stays within its limit also gets the span's background
                // height as its fixed height.
                if (params is ViewGroup.MarginLayoutParams) {
                    if (!isContentSingle && !isSingleContent){
                        params.topMargin = dpToPxFloatValue(15f).toInt()
                    } else {
                        params.topMargin = dpToPxFloatValue(8f).toInt()
                    }
                    // 不支持单行时, 设置高度
                    if (!isSingleContent){
                        params.height = iconTextSpan.bgHeight.toInt()
                    }
                }
                // Reassigning layoutParams makes the view pick up the changed margin and height.
                flag.layoutParams = params


                // The background uses the theme font color at 8% alpha, or the 8% resource, with
                // all corners rounded by 6.
                val drawable = if (ColorUtils2.isColorString(template?.defFontColor))
                    createColorCornerDrawable(getColorWithAlpha(template?.defFontColor,
                        0.08F, ContextCompat.getColor(AppContext.context,
                            ResourceIds.ColorIds.nb_theme_color_000000_8) ), cornerSize = 6F, isAllCorner = true)
                else createColorCornerDrawable(
                    ContextCompat.getColor(AppContext.context, ResourceIds.ColorIds.nb_theme_color_000000_8), cornerSize = 6F, isAllCorner = true)

                item.setImageDrawable(ViewIds.nb_content_cl, drawable)
                // The horizontal image wins when it is non-empty; otherwise the vertical URL is
                // passed on even if it is null or empty.
                val coverImgPath = if (!data?.horizontalImageUrl.isNullOrEmpty()
                ) data?.horizontalImageUrl else data?.verticalImageUrl
                item.findView<ImageView>(ViewIds.nb_poster_iv).loadImageUrlWithDefaults(coverImgPath)
                reporter?.onResult(data, position)
                // 点击事件
                ViewClickUtils.setOnClick(item.view){
                    // The click does nothing when data is null.
                    data?.let { callback.onCardClick(data) }
                }
            } catch (ex : Exception){

            }
        }
    }
}
