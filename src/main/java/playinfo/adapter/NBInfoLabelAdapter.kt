/*
 * Binds label chips built from Detail items; each shows the item's font text, and its look depends
 * on whether jumpUrl is empty. Labels without a jump URL hide the right icon and use faded
 * defFontColor tones. Labels with one show a tinted right icon and use hlFontColor. Each theme
 * color falls back to a resource color when it is null or rejected by ColorUtils2.isColorString.
 * setUI routes every row through the companion's bindLabel, which reads the adapter's template at
 * bind time.
 */
package playinfo.adapter

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.core.AppContext
import app.extensions.runSafely
import app.res.R
import app.util7.ColorUtils2
import app.util7.ScreenUtil
import com.rallerel.imgo.widget.ViewHelper
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Module.ClipInfo2.Detail
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Theme
import com.rallerel.oversea.play.velvivex.module.widget.getColorWithAlpha
import com.rallerel.oversea.play.velvivex.module.widget.setRoundedBackground
import com.rallerel.oversea.play.velvivex.module.widget.setRoundedBackgroundAsync
import com.cyvenor.widget.CommonAdapter

/**
 * 描述:
 *
 *
 * 标签Adapter
 */
class NBInfoLabelAdapter(data: MutableList<Detail>, layoutInflater: LayoutInflater, var template: Theme? = null) :
    CommonAdapter<Detail>(data, layoutInflater) {
    var data = data
    override fun setUI(
        holder: ViewHelper, position: Int, data: Detail, payLoads: List<Any>
    ) {
        runSafely {
            bindLabel(this, holder, data)
        }
    }

    override fun obtainLayoutResourceID(viewType: Int) = R.layout.nb_info_label_item_layout

    companion object {
        /**
         * Both theme colors are read once per bind and are null when no template is set.
         */
        fun bindLabel(adapter: NBInfoLabelAdapter, holder: ViewHelper, data: Detail) {
            val hlFontColor = adapter.template?.hlFontColor
            val defFontColor = adapter.template?.defFontColor

            //文本设置
            val textView = holder.findView<TextView>(R.id.label_text)
            textView.text = data.font
            val icon = holder.findView<ImageView>(R.id.right_icon)

            val container = holder.findView<LinearLayout>(R.id.container)
            // TextUtils.isEmpty treats null and "" alike, so a label with no jumpUrl is drawn as
            // not jumpable.
            if (TextUtils.isEmpty(data.jumpUrl)) {
                //不可跳转
                textView.setTextColor(
                    defFontColor?.takeIf { ColorUtils2.isColorString(it) }?.let {
                        // The text uses defFontColor at alpha factor 0.4; a null or invalid color
                        // skips this lambda, and the elvis below picks color_FFFFFF_60.
                        getColorWithAlpha(
                            it,
                            0.4f,
                            ContextCompat.getColor(
                                AppContext.getContext(),
                                R.color.color_FFFFFF_60
                            )
                        )
                    }
                        ?: ContextCompat.getColor(
                            AppContext.getContext(),
                            R.color.color_FFFFFF_60
                        )
                )
                // GONE also removes the icon's space; because rows are recycled, the jumpable
                // branch has to set VISIBLE again.
                icon.visibility = View.GONE


                //外层背景
                if (defFontColor?.takeIf { ColorUtils2.isColorString(it) } != null) {
                    container.run {
                        // Uses defFontColor at factor 0.08 with a 10 dp radius passed as Float to
                        // the async variant, while the fallback below uses the synchronous call
                        // with an Int radius.
                        setRoundedBackgroundAsync(getColorWithAlpha(
                                adapter.template?.defFontColor,
                                0.08f,
                                ContextCompat.getColor(
                                    AppContext.getContext(),
                                    R.color.color_FF38A8_16
                                )
                            ),
                            ScreenUtil.toPixelsFromDp(AppContext.getContext(), 10f).toFloat()
                        )
                    }
                } else {
                    container.run {
                        setRoundedBackground(ContextCompat.getColor(
                                AppContext.getContext(),
                                R.color.color_FF38A8_16
                            ), ScreenUtil.toPixelsFromDp(AppContext.getContext(), 10f)
                        )
                    }
                }

            } else {
                // The jumpable text parses hlFontColor with 0 as its default, and uses
                // color_FF4500 when the theme color is null or invalid.
                textView.setTextColor(
                    hlFontColor?.takeIf { ColorUtils2.isColorString(it) }
                        ?.let { ColorUtils2.parseColorOrDefault(it, 0) }
                        ?: ContextCompat.getColor(
                            AppContext.getContext(),
                            R.color.color_FF4500
                        )
                )
                //可跳转
                icon.visibility = View.VISIBLE
                //修改icon
                ContextCompat.getDrawable(AppContext.getContext(), R.drawable.nb_label_right_icon)
                    ?.constantState
                    ?.newDrawable()
                    ?.mutate()
                    ?.let {
                        // The drawable is a copy made through
                        // constantState.newDrawable().mutate(), so changes to it do not reach
                        // other users of the same resource. The filter colors the icon with
                        // hlFontColor, or with the literal #FF4500 when that color is invalid.
                        // SRC_ATOP recolors only the icon's own pixels.
                        icon.setColorFilter(
                            PorterDuffColorFilter(
                                ColorUtils2.parseColorOrDefault(
                                    hlFontColor?.takeIf { ColorUtils2.isColorString(it) } ?: "#FF4500", 0)
                                , PorterDuff.Mode.SRC_ATOP
                            )
                        )
                        // When getDrawable returns null, this block is skipped and the icon keeps
                        // whatever image it had before.
                        icon.setImageDrawable(it)
                    }

                //外层背景
                if (!TextUtils.isEmpty(hlFontColor)) {
                    container.run {
                        setRoundedBackgroundAsync(getColorWithAlpha(
                                hlFontColor,
                                0.08f,
                                ContextCompat.getColor(
                                    AppContext.getContext(),
                                    R.color.nb_theme_color_FF4500_6
                                )
                            ),
                            ScreenUtil.toPixelsFromDp(AppContext.getContext(), 10f).toFloat()
                        )
                    }
                } else {
                    // Both jumpable branches use the async variant with a Float radius of 10 dp.
                    container.run {
                        setRoundedBackgroundAsync(ContextCompat.getColor(
                                AppContext.getContext(),
                                R.color.nb_theme_color_FF4500_6
                            ), ScreenUtil.toPixelsFromDp(AppContext.getContext(), 10f).toFloat()
                        )
                    }
                }
            }
        }
    }
}
