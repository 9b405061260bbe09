/*
 * Renders episode-number cells for a RecyclerView list and hands a clicked EpisodeItem to
 * callback. setUI measures each label with isTextOverflowing and chooses between a content-wide
 * cell and a fixed 50dp cell. It then picks the background, font, text and tint colors from the
 * shared template field, which the constructor or bindTemplate sets and every later bind reads; a
 * null template or invalid colors fall back to fixed color resources. For the playing item, a
 * tinted Lottie animation replaces the number. Each bind also sets the corner mark, the local tag,
 * the click handler and an exposure report when reporter is non-null.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.adapter

import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.rallerel.imgo.widget.ItemViewHolder
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Module.EpisodeModule
import com.rallerel.oversea.play.velvivex.module.playinfo.render.TemplateBindable
import com.rallerel.oversea.play.velvivex.module.report.ExposureListener
import com.rallerel.oversea.play.velvivex.module.utils.LocalStateUtils
import com.rallerel.oversea.play.velvivex.module.widget.blendColor
import com.rallerel.oversea.play.velvivex.module.widget.createBackground
import com.rallerel.oversea.play.velvivex.module.widget.setBackgroundColorOnly
import com.rallerel.oversea.play.velvivex.module.widget.setBlendedBackground
import com.rallerel.oversea.play.velvivex.module.widget.setGradientBackground
import com.rallerel.oversea.play.velvivex.module.widget.setSolidBackground
import com.cyvenor.imagelib.ImageLoader
import com.cyvenor.ui.lottie.SkinnableLottieImageView
import com.cyvenor.widget.BaseRecyclerAdapter
import listener.EpisodeClickListener
import res.AppResourceIds.ColorIds
import res.AppResourceIds.LayoutIds
import res.AppResourceIds.ViewIds
import ext.TaskRunner
import ext.loadTypeface
import ext.setDebouncedClick
import com.rallerel.imgo.AppContextHolder
import util.ColorUtils
import util.DensityUtils
import util.NumericUtils

/**
 * data and inflater go straight to BaseRecyclerAdapter; template is mutable and nullable, and
 * every styling branch in setUI has a resource-color fallback for when it is null or its colors
 * fail ColorUtils.isValidColor.
 */
class NBEpisodeNumberAdapter(
    data: List<EpisodeModule.EpisodeItem>,
    inflater: LayoutInflater,
    var template: PlayInfoData.Template.TemplateStyle? = null,
    var callback: EpisodeClickListener
) : BaseRecyclerAdapter<EpisodeModule.EpisodeItem>(data, inflater), TemplateBindable {

    /** 剧集曝光上报器 */
    var reporter: ExposureListener<EpisodeModule.EpisodeItem>? = null

    /**
     * Delegates to NumericUtils.isNumeric; in the fixed-width cell a true result selects 18dp text
     * in the condensed font instead of 15dp bold.
     */
    private fun isNumericText(text: String?): Boolean {
        return NumericUtils.isNumeric(text)
    }

    /**
     * Measures the label with a fresh Paint at 15dp in the default typeface, adds 8dp of padding
     * per side and reports true when the sum exceeds 50dp; for example, if dpToPx scales by a
     * density of 3, the padding is 48px and the limit 150px, so any label wider than 102px counts
     * as overflowing.
     */
    fun isTextOverflowing(text: String?): Boolean {
        // 获取 Paint 对象
        val textPaint = Paint()
        // 设置字体大小
        val textSize = DensityUtils.dpToPx(AppContextHolder.getContext(), 15f)
        textPaint.textSize = textSize.toFloat()
        // 使用 Paint 来测量文本的宽度
        val textWidth = textPaint.measureText(text)
        val padding = DensityUtils.dpToPx(AppContextHolder.getContext(), 8f) * 2
        return textWidth + padding > DensityUtils.dpToPx(AppContextHolder.getContext(), 50f)
    }

    /**
     * Only stores the template; rows that are already bound keep their old styling until setUI
     * runs for them again.
     */
    override fun bindTemplate(template: PlayInfoData.Template.TemplateStyle?) {
        this.template = template
    }

    /**
     * 设置数据到页面上
     *
     * @param holder   当前需要设置的视图
     * @param position 当前的元素在列表中的位置
     * @param module   当前位置所对应的真实数据
     */
    override fun setUI(holder: ItemViewHolder, position: Int, module: EpisodeModule.EpisodeItem, payLoads: MutableList<Any>) {
        TaskRunner.post {
            val item = holder.findViewById<RelativeLayout>(ViewIds.episode_rl)
            val image = holder.findViewById<SkinnableLottieImageView>(ViewIds.playing_icon)
            val episodeNumTV = holder.findViewById<TextView>(ViewIds.episode_num_title)
            val defaultBgIv = holder.findViewById<View>(ViewIds.default_bg)
            val themeBgIv = holder.findViewById<ImageView>(ViewIds.theme_bg)
            // Both layout-param objects are changed in place below: the wide branch lets the cell
            // wrap content and sizes the background to the measured text, while the narrow branch
            // pins both to 50dp.
            val thisLayoutParams = defaultBgIv.layoutParams
            val params = item.layoutParams as ViewGroup.MarginLayoutParams
            // Wide labels always get the color background, never the theme image, and always use
            // 15dp bold text whether or not they are numeric.
            if (isTextOverflowing(module.episodeNumber)) {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                // 设置内边距
                episodeNumTV.setPadding(DensityUtils.dpToPx(AppContextHolder.getContext(), 8f), 0, DensityUtils.dpToPx(AppContextHolder.getContext(), 8f), 0)
                // 根据剧集数字宽度设置动态背景
                val textSize = DensityUtils.dpToPx(AppContextHolder.getContext(), 15f)
                // 创建一个 Paint 对象并设置字体大小
                val textPaint = Paint()
                textPaint.textSize = textSize.toFloat()
                textPaint.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                // 使用 Paint 来测量文本的宽度
                val textWidth = textPaint.measureText(module.episodeNumber)
                val padding = DensityUtils.dpToPx(AppContextHolder.getContext(), 8f) * 2
                // Background width is the bold text width plus 16dp of padding, truncated by
                // toInt; for example, a 120.5px label plus 48px padding gives 168px.
                val tag = textWidth + padding
                thisLayoutParams.width = tag.toInt()

                // The theme image view is hidden here, so a recycled cell that previously showed a
                // loaded image falls back to the color background.
                themeBgIv.isVisible = false
                defaultBgIv.isVisible = true
                // 选中颜色背景
                if (module.isPlaying) {
                    // 配置有背景色
                    template?.selectedColor?.takeIf { ColorUtils.isValidColor(it) }?.let { colorStr ->
                        defaultBgIv.setGradientBackground(
                            blendColor(
                                colorStr,
                                0.08f,
                                ContextCompat.getColor(AppContextHolder.getContext(), ColorIds.nb_theme_color_FF4500_6)
                            ), DensityUtils.dpToPx(AppContextHolder.getContext(), 6f).toFloat()
                        )
                    } ?: kotlin.run {
                        //未配置背景色
                        defaultBgIv.setSolidBackground(
                            ContextCompat.getColor(
                                AppContextHolder.getContext(),
                                ColorIds.nb_theme_color_FF4500_6
                            ), DensityUtils.dpToPx(AppContextHolder.getContext(), 6f).toFloat()
                        )
                    }
                } else {
                    // A valid normalColor is passed with the 0.08f factor and
                    // nb_theme_color_000000_3 to blendColor for a rounded 6dp background;
                    // otherwise that resource color is drawn as a solid background.
                    template?.normalColor?.takeIf { ColorUtils.isValidColor(it) }?.let { colorStr ->
                        defaultBgIv.setGradientBackground(
                            blendColor(
                                colorStr,
                                0.08f,
                                ContextCompat.getColor(AppContextHolder.getContext(), ColorIds.nb_theme_color_000000_3)
                            ), DensityUtils.dpToPx(AppContextHolder.getContext(), 6f).toFloat()
                        )
                    } ?: kotlin.run {
                        defaultBgIv.setSolidBackground(
                            ContextCompat.getColor(
                                AppContextHolder.getContext(),
                                ColorIds.nb_theme_color_000000_3
                            ), DensityUtils.dpToPx(AppContextHolder.getContext(), 6f).toFloat()
                        )
                    }
                }

                // The font is reset explicitly because a recycled view may still carry the
                // condensed numeric typeface from the narrow branch.
                episodeNumTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
                episodeNumTV.typeface = Typeface.defaultFromStyle(Typeface.BOLD)

            } else {
                // 其余剧集，图片显示
                params.width = DensityUtils.dpToPx(AppContextHolder.getContext(), 50f)
                episodeNumTV.setPadding(0, 0, 0, 0)
                thisLayoutParams.width = DensityUtils.dpToPx(AppContextHolder.getContext(), 50f)

                // In the narrow cell, a non-empty image URL in the template (selectedImage when
                // playing, normalImage otherwise) shows themeBgIv through ImageLoader;
                // TextUtils.isEmpty is true for null, so a missing template also takes the
                // color-background path.
                if (module.isPlaying) {
                    if (TextUtils.isEmpty(template?.selectedImage)) {
                        themeBgIv.isVisible = false
                        defaultBgIv.isVisible = true
                        // 配置有背景色
                        template?.selectedColor?.takeIf { ColorUtils.isValidColor(it) }?.let { colorStr ->
                            defaultBgIv.setGradientBackground(
                                blendColor(
                                    colorStr,
                                    0.08f,
                                    ContextCompat.getColor(AppContextHolder.getContext(), ColorIds.nb_theme_color_FF4500_6)
                                ), DensityUtils.dpToPx(AppContextHolder.getContext(), 6f).toFloat()
                            )
                        } ?: kotlin.run {
                            //未配置背景色
                            defaultBgIv.setSolidBackground(
                                ContextCompat.getColor(
                                    AppContextHolder.getContext(),
                                    ColorIds.nb_theme_color_FF4500_6
                                ), DensityUtils.dpToPx(AppContextHolder.getContext(), 6f).toFloat()
                            )
                        }
                    } else {
                        themeBgIv.isVisible = true
                        defaultBgIv.isVisible = false
                        ImageLoader.load(themeBgIv, template?.selectedImage)
                    }
                } else {
                    // The non-playing fallback color here is mgtv_theme_color_000000_10, not the
                    // nb_theme_color_000000_3 used by wide cells.
                    if (TextUtils.isEmpty(template?.normalImage)) {
                        themeBgIv.isVisible = false
                        defaultBgIv.isVisible = true

                        // 配置有背景色
                        template?.normalColor?.takeIf { ColorUtils.isValidColor(it) }?.let { colorStr ->
                            defaultBgIv.setGradientBackground(
                                blendColor(
                                    colorStr,
                                    0.08f,
                                    ContextCompat.getColor(AppContextHolder.getContext(), ColorIds.mgtv_theme_color_000000_10)
                                ), DensityUtils.dpToPx(AppContextHolder.getContext(), 6f).toFloat()
                            )
                        } ?: kotlin.run {
                            //未配置背景色
                            defaultBgIv.setSolidBackground(
                                ContextCompat.getColor(
                                    AppContextHolder.getContext(),
                                    ColorIds.mgtv_theme_color_000000_10
                                ), DensityUtils.dpToPx(AppContextHolder.getContext(), 6f).toFloat()
                            )
                        }
                    } else {
                        themeBgIv.isVisible = true
                        defaultBgIv.isVisible = false

                        ImageLoader.load(themeBgIv, template?.normalImage)
                    }
                }

                // A numeric label such as "12" gets 18dp and the font loaded from the given path;
                // any other label gets 15dp bold.
                val textSize = if (isNumericText(module.episodeNumber)) 18f else 15f
                episodeNumTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
                if (isNumericText(module.episodeNumber)) {
                    episodeNumTV.typeface = episodeNumTV.loadTypeface("font/ptdincondensedcyrillic.ttf")
                } else episodeNumTV.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }

            // KeyPath("**") matches every layer of the playing icon, tinting it with SRC_ATOP
            // using selectedColor when valid or color_FF4500 otherwise; the lambda reads template
            // when Lottie evaluates it, and the callback is added again on each bind.
            image.addValueCallback(KeyPath("**"), LottieProperty.COLOR_FILTER) {
                template?.selectedColor?.takeIf { ColorUtils.isValidColor(it) }?.let { colorStr ->
                    PorterDuffColorFilter(
                        ColorUtils.parseColor(
                            colorStr, 0
                        ), PorterDuff.Mode.SRC_ATOP
                    )
                } ?: kotlin.run {
                    PorterDuffColorFilter(
                        ContextCompat.getColor(
                            AppContextHolder.getContext(),
                            ColorIds.color_FF4500
                        ), PorterDuff.Mode.SRC_ATOP
                    )
                }
            }
            // The corner label shows only when cornerMark exists and its text is non-empty; a
            // missing text or background color falls back to "#FFFFFF", and a null cornerMark
            // hides the view.
            holder.findViewById<TextView>(ViewIds.vip_corner).apply {
                module.cornerMark
                    ?.let { corner ->
                        isVisible = !TextUtils.isEmpty(corner.text)
                        text = corner.text
                        setTextColor(ColorUtils.parseColor(if (TextUtils.isEmpty(corner.textColor)) "#FFFFFF" else corner.textColor, 0))
                        background = createBackground(if (!TextUtils.isEmpty(corner.bgColor)) corner.bgColor else "#FFFFFF")
                    }
                    ?: kotlin.run {
                        isVisible = false
                    }
            }
            // The playing item swaps the number for the animation; other items cancel it so a
            // recycled view does not keep animating.
            if (module.isPlaying) {
                image.visibility = View.VISIBLE
                image.playAnimation()
                episodeNumTV.visibility = View.GONE
            } else {
                image.visibility = View.GONE
                image.cancelAnimation()
                episodeNumTV.visibility = View.VISIBLE
            }

            // 设置文字颜色
            template?.normalColor?.takeIf { ColorUtils.isValidColor(it) }?.let { colorStr ->
                val color = ColorUtils.parseColor(colorStr, 0)
                // Text color comes from normalColor whether the item is playing or not, with
                // mgtv_theme_color_000000_80 when that color is absent or invalid.
                episodeNumTV.setTextColor(color)
            } ?: kotlin.run {
                episodeNumTV.setTextColor(
                    ContextCompat.getColor(
                        AppContextHolder.getContext(),
                        ColorIds.mgtv_theme_color_000000_80
                    )
                )
            }
            // Text is assigned even when the TextView is GONE, so it is already correct once the
            // item stops playing and is rebound.
            episodeNumTV.text = module.episodeNumber
            val localTv = holder.findViewById<TextView>(ViewIds.local)
            // 本地剧集
            localTv.visibility = if (LocalStateUtils.isLocal(module.localState)) View.VISIBLE else View.GONE

            // With a valid normalColor, the local tag blends it at 0.08f into a background and at
            // 0.4f into the text color; otherwise the two resource colors are used unblended.
            template?.normalColor?.takeIf { ColorUtils.isValidColor(it) }?.let { colorStr ->
                val bgColor2 = blendColor(colorStr, 0.08f, ContextCompat.getColor(AppContextHolder.getContext(), ColorIds.mgtv_theme_color_000000_03))
                localTv.setBlendedBackground(bgColor2)

                val textColor = ContextCompat.getColor(AppContextHolder.getContext(), ColorIds.mgtv_theme_color_000000_40)
                val textColor2 = blendColor(colorStr, 0.4f, textColor)
                localTv.setTextColor(textColor2)

            } ?: kotlin.run {
                localTv.setBackgroundColorOnly(ContextCompat.getColor(AppContextHolder.getContext(), ColorIds.mgtv_theme_color_000000_03))
                localTv.setTextColor(ContextCompat.getColor(AppContextHolder.getContext(), ColorIds.mgtv_theme_color_000000_40))
            }

            // The handler is replaced on each bind and captures this bind's module, so a recycled
            // view reports the item it currently shows.
            holder.itemView.setDebouncedClick {
                callback.onClick(module)
            }

            // 绑定条目曝光上报
            reporter?.onExposed(module, position)
        }
    }

    /**
     * 获取布局文件id
     *
     * @param type 当前对象的类型值
     */
    override fun obtainLayoutResourceID(type: Int): Int {
        // Every view type uses the same layout; the type argument is ignored.
        return LayoutIds.nb_episode_number_item_layout
    }

}
