/*
 * Renders a common section header made of a title, a themed text color and a left decorator icon.
 * The row collapses to a height of 1 when the data is not a PlayInfoData module, when the title is
 * empty, or when isCanShowTitle is non-zero. Otherwise the row height becomes wrap_content, the
 * title is colored from the theme or a default color, the right-hand title area is hidden, and the
 * decorator comes from the theme's module icon.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.render

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.core.AppContext
import app.info.ModuleItem
import app.res.ResourceIds
import app.util7.ColorUtils2
import com.rallerel.imgo.widget.ViewHelper
import com.cyvenor.aop.RunCatching
import com.cyvenor.imagelib.ImageLoader
import com.cyvenor.mgfp.beacon.BeaconSender
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages

/**
 * 通用标题
 */
class NBCommonHeadTitleTemplate(holder: ViewHelper, beacon: BeaconSender<PlayerMessages> ) : NBBaseTemplate(holder,beacon){

    @RunCatching
    override fun render(inbDataBase: ModuleItem) {
        super.render(inbDataBase)

        // The existing layoutParams object is changed in place rather than reassigned.
        if (inbDataBase!! !is PlayInfoData.Template.Module){
            holder.view.layoutParams.height = 1
            return
        }
        val module: PlayInfoData.Template.Module = inbDataBase
        val title = module.title
        // The title shows only when isCanShowTitle is exactly 0 and the title is non-empty.
        if(title.isNullOrEmpty() || module.isCanShowTitle != 0){
            holder.view.layoutParams.height = 1
            return
        }
        holder.view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        val theme = theme
        // A theme color string that passes the check is parsed with 0 as its fallback; otherwise
        // the 90% black theme color resource is used.
        var defColor = if (ColorUtils2.isColorString(theme?.defFontColor)) {//设置自定义的字体颜色
            ColorUtils2.parseColorOrDefault(theme!!.defFontColor, 0)
        }else{
            AppContext.context.resources.getColor(ResourceIds.ColorIds.mgtv_theme_color_000000_90)
        }

        val titleView = holder.findView<TextView>(ResourceIds.ViewIds.template_name)
        titleView.text = module.title
        titleView.setTextColor(defColor)
        (holder.findView<LinearLayout>(ResourceIds.ViewIds.right_title_ll)).visibility = View.GONE
        val moreIv = holder.findView<ImageView>(ResourceIds.ViewIds.left_title_decorator)
        moreIv?.let {
            // With no theme, the default decorator drawable is passed as the fallback for an empty
            // image url. With a theme but no icon, the view becomes INVISIBLE, so it still keeps
            // its space in the layout.
            if (theme == null){
                ImageLoader.load(moreIv, "", ResourceIds.DrawableIds.nb_vod_title_decorator)
            } else {
                if(TextUtils.isEmpty(theme.moduleIconImage)) {
                    moreIv.visibility = View.INVISIBLE
                }else{
                    moreIv.visibility = View.VISIBLE
                    ImageLoader.load(moreIv, theme.moduleIconImage, ResourceIds.DrawableIds.nb_vod_title_decorator)
                }
            }
        }

    }
}
