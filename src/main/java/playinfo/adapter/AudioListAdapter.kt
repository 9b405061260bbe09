/*
 * Binds a list of audio entries into two row styles, chosen per item by its fstLvlType, and tints
 * text, icons, backgrounds and a divider from the theme's defFontColor and hlFontColor. setUI
 * wraps each bind in runSafely, sends the row to bindAudioItem or bindAudioBookItem, then notifies
 * clickListener. Both binders use applyTextColorLater for text alpha and build the same faded
 * divider gradient. The audiobook binder also posts updateItemWidth, which sizes the row from
 * layoutConfig's list width or the screen width and narrows it by 38dp when the list holds more
 * than one item.
 */
package playinfo.adapter

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.core.AppContext
import app.extensions.loadImageUrl
import app.extensions.runSafely
import app.res.ResourceIds
import app.util7.ColorUtils2
import app.util7.ScreenUtil
import com.rallerel.imgo.widget.ViewHelper
import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBWaterFallRecTemplate.ListWidthGetter
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.rallerel.oversea.play.velvivex.module.report.ResultCallback
import com.rallerel.oversea.play.velvivex.module.widget.getColorWithAlpha
import com.rallerel.oversea.play.velvivex.module.widget.getTintedDrawableByColorString
import com.cyvenor.imagelib.ImageLoader
import com.cyvenor.widget.CommonAdapter

/**
 * Binds music and audiobook rows in one list. The row type is each item's fstLvlType, where 1
 * means a music row. Theme colors fall back to fixed resources when they are absent or don't
 * parse.
 */
class AudioListAdapter(
    list: MutableList<PlayInfoData.Template.Module.MusicInfo.Audio>,
    private var template: PlayInfoData.Template.Theme?, // 主题 皮肤之类的 数据
    private val layoutConfig: ListWidthGetter?
) : CommonAdapter<PlayInfoData.Template.Module.MusicInfo.Audio>(list) {
    /**
     * Notified from setUI with the bound item and its adapter position after every row bind; while
     * null, nothing is notified.
     */
    var clickListener: ResultCallback<PlayInfoData.Template.Module.MusicInfo.Audio>? = null

    override fun setUI(
        holder: ViewHelper,
        position: Int,
        item: PlayInfoData.Template.Module.MusicInfo.Audio?,
        payLoads: MutableList<Any>
    ) {
        runSafely {
            // Type 1 takes the music binder; every other fstLvlType value, including 0, goes to
            // the audiobook binder.
            if (getItemViewType(position) == 1) bindAudioItem(item, holder)
            else bindAudioBookItem(item, holder)
            this.clickListener?.onResult(item, position)
            // Ends the block with Unit so its result does not depend on whether clickListener is
            // null.
            Unit
        }
    }

    /**
     * Reads data directly, so position must be a valid index; the value returned is the item's own
     * fstLvlType, not a remapped constant.
     */
    override fun getItemViewType(position: Int): Int {
        return data[position].fstLvlType
    }

    override fun obtainLayoutResourceID(position: Int): Int {
        if (position == 1) return ResourceIds.LayoutIds.nb_vod_item_audio_info
        return ResourceIds.LayoutIds.nb_vod_item_audio_book_info
    }

    // 设置文字颜色
    private fun applyTextColorLater(view: TextView?, alpha: Float, defaultColor: Int) {
        // Uses defFontColor with the given alpha only when it is present and passes
        // ColorUtils2.isColorString; a null or unparsable value falls back to the defaultColor
        // resource, and getColorWithAlpha also receives that resolved resource color as its own
        // fallback.
        runSafely {
            // A null view leaves everything unchanged.
            if (view == null) return@runSafely
            if (template?.defFontColor != null) {
                if (ColorUtils2.isColorString(template?.defFontColor)) {
                    view.setTextColor(
                        getColorWithAlpha(
                            template?.defFontColor,
                            alpha,
                            ContextCompat.getColor(AppContext.context, defaultColor)
                        )
                    )
                } else {
                    view.setTextColor(ContextCompat.getColor(AppContext.context, defaultColor))
                }
            } else view.setTextColor(ContextCompat.getColor(AppContext.context, defaultColor))
        }
    }

    /**
     * Binds a music row: name at 0.8 and description at 0.4 of defFontColor, play icon and
     * background tinted with hlFontColor, then the cover image, the texts and the divider.
     */
    private fun bindAudioItem(
        item: PlayInfoData.Template.Module.MusicInfo.Audio?,
        holder: ViewHelper
    ) {
        applyTextColorLater(
            (holder.findView(ResourceIds.ViewIds.audio_name) as TextView),
            0.8f,
            ResourceIds.ColorIds.mgtv_theme_color_000000_80
        )
        applyTextColorLater(
            (holder.findView(ResourceIds.ViewIds.audio_desc) as TextView),
            0.4f,
            ResourceIds.ColorIds.mgtv_theme_color_000000_40
        )
        (holder.findView(ResourceIds.ViewIds.im_audio_play) as ImageView?)?.setImageDrawable(
            getTintedDrawableByColorString(
                template?.hlFontColor,
                ResourceIds.DrawableIds.icon_vod_audio_play
            )
        )
        // The background uses the same hlFontColor as the play icon, so both follow the theme
        // highlight together.
        holder.findView<View>(ResourceIds.ViewIds.v_bg)?.setBackgroundDrawable(
            getTintedDrawableByColorString(
                template?.hlFontColor,
                ResourceIds.DrawableIds.icon_vod_audio_item_bg
            )
        )
        // coverImgUrl is passed as given, so a null URL reaches ImageLoader unchanged.
        ImageLoader.load(
            holder.findView(ResourceIds.ViewIds.im_audio) as ImageView?,
            item?.coverImgUrl,
            0
        )
        // A null albumName or albumStory goes straight to setText.
        holder.setText(ResourceIds.ViewIds.audio_name, item?.albumName)
        holder.setText(ResourceIds.ViewIds.audio_desc, item?.albumStory)
        // The divider gradient runs top to bottom through defFontColor at alpha 0, 0.1 and 0, so
        // it is faint in the middle and invisible at both ends; each stop has its own fixed
        // fallback color resource.
        if (ColorUtils2.isColorString(template?.defFontColor)) {
            val gradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                    getColorWithAlpha(
                        template?.defFontColor,
                        0f,
                        ContextCompat.getColor(
                            AppContext.context,
                            ResourceIds.ColorIds.mgtv_theme_color_000000_00
                        )
                    ),
                    getColorWithAlpha(
                        template?.defFontColor, 0.1f,
                        ContextCompat.getColor(
                            AppContext.context,
                            ResourceIds.ColorIds.mgtv_theme_color_000000_10
                        )
                    ),
                    getColorWithAlpha(
                        template?.defFontColor, 0f,
                        ContextCompat.getColor(
                            AppContext.context,
                            ResourceIds.ColorIds.mgtv_theme_color_000000_00
                        )
                    )
                )
            )
            holder.findView<View>(ResourceIds.ViewIds.line)?.setBackgroundDrawable(gradientDrawable)
        } else {
            // Without a valid defFontColor, the divider uses the fixed line drawable instead.
            holder.findView<View>(ResourceIds.ViewIds.line)
                ?.setBackgroundResource(ResourceIds.DrawableIds.bg_nb_audio_item_line)
        }
    }

    /**
     * Binds an audiobook row with the same theming as bindAudioItem, plus a width adjustment and
     * l_line visibility that both depend on the adapter's item count.
     */
    private fun bindAudioBookItem(
        item: PlayInfoData.Template.Module.MusicInfo.Audio?,
        holder: ViewHelper
    ) {
        applyTextColorLater(
            (holder.findView(ResourceIds.ViewIds.audio_book_name) as TextView),
            0.8f,
            ResourceIds.ColorIds.mgtv_theme_color_000000_80
        )
        applyTextColorLater(
            (holder.findView(ResourceIds.ViewIds.audio_book_desc) as TextView),
            0.4f,
            ResourceIds.ColorIds.mgtv_theme_color_000000_40
        )
        (holder.findView(ResourceIds.ViewIds.im_audio_book_play) as ImageView?)?.setImageDrawable(
            getTintedDrawableByColorString(
                template?.hlFontColor,
                ResourceIds.DrawableIds.icon_vod_audio_play
            )
        )
        holder.findView<View>(ResourceIds.ViewIds.v_book_bg)?.setBackgroundDrawable(
            getTintedDrawableByColorString(
                template?.hlFontColor,
                ResourceIds.DrawableIds.icon_vod_audio_item_bg
            )
        )
        holder.setText(ResourceIds.ViewIds.audio_book_name, item?.albumName)
        holder.setText(ResourceIds.ViewIds.audio_book_desc, item?.albumStory)
        (holder.findView(ResourceIds.ViewIds.im_audio_book) as ImageView).loadImageUrl(item?.coverImgUrl) {
            // The max size passed here is 8dp converted to pixels for the current screen.
            withSize(0)
                .withPreload(true)
                .withMaxSize(ScreenUtil.toPixelsFromDp(AppContext.context, 8f))
        }
        if (ColorUtils2.isColorString(template?.defFontColor)) {
            val gradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                    getColorWithAlpha(
                        template?.defFontColor,
                        0f,
                        ContextCompat.getColor(
                            AppContext.context,
                            ResourceIds.ColorIds.mgtv_theme_color_000000_00
                        )
                    ),
                    getColorWithAlpha(
                        template?.defFontColor, 0.1f,
                        ContextCompat.getColor(
                            AppContext.context,
                            ResourceIds.ColorIds.mgtv_theme_color_000000_10
                        )
                    ),
                    getColorWithAlpha(
                        template?.defFontColor, 0f,
                        ContextCompat.getColor(
                            AppContext.context,
                            ResourceIds.ColorIds.mgtv_theme_color_000000_00
                        )
                    )
                )
            )
            holder.findView<View>(ResourceIds.ViewIds.line)?.setBackgroundDrawable(gradientDrawable)
        } else {
            holder.findView<View>(ResourceIds.ViewIds.line)
                ?.setBackgroundResource(ResourceIds.DrawableIds.bg_nb_audio_item_line)
        }
        // The width change is queued on the view's message queue instead of being applied during
        // the bind, and it runs inside runSafely.
        holder.view.post {
            runSafely {
                updateItemWidth(holder)
            }
        }
        // l_line shows only when the list holds one item or none; with two or more, it is removed
        // from layout.
        holder.findView<View>(ResourceIds.ViewIds.l_line)?.visibility = if (data.size > 1) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * Sets holder.view's width from layoutConfig.listWidth, using the screen width when
     * layoutConfig is null or reports 0. With more than one item, 38dp is subtracted. For a 1080px
     * list at density 3, 38dp is 114px, so the row becomes 966px; a single item gets the full
     * 1080px. holder.view must already have layout params, because lp is used without a null
     * check.
     */
    fun updateItemWidth(holder: ViewHelper) {
        val listWidth = layoutConfig?.listWidth ?: 0
        val width =
            if (listWidth == 0) ScreenUtil.getScreenWidth(AppContext.context)
            else listWidth
        val lp = holder.view.layoutParams
        lp.width =
            width - ScreenUtil.toPixelsFromDp(AppContext.context, if (data.size > 1) 38f else 0f)
        // Reassigning layoutParams makes the view request a new layout; changing lp alone would
        // not.
        holder.view.layoutParams = lp
    }
}
