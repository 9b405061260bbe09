/*
 * Binds star rows: each row shows the star's name, loads headerPhotoUrl into the avatar through
 * ImageLoader, and gets a leading margin only in the first position.
 */
package playinfo.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.core.AppContext
import app.res.R
import app.util7.ScreenUtil
import com.google.android.material.imageview.ShapeableImageView
import com.rallerel.imgo.widget.ViewHelper
import com.rallerel.oversea.play.velvivex.module.secondpage.entity.NBStar
import com.cyvenor.imagelib.ImageLoader
import com.cyvenor.widget.CommonAdapter

/**
 * 明星头像适配器
 */
class NBStarAdapter(data: MutableList<NBStar>, layoutInflater: LayoutInflater) :
    CommonAdapter<NBStar>(data, layoutInflater) {
    override fun setUI(holder: ViewHelper, position: Int, data: NBStar, payLoads: List<Any>) {
        holder.setText(R.id.star_name, data.name)
        ImageLoader.loadImage(holder.findView<ShapeableImageView>(R.id.star_avatar), data.headerPhotoUrl)
        //第一个item增加边距
        holder.view.layoutParams.let {
            // The cast throws if the parent supplies params that are not MarginLayoutParams.
            it as ViewGroup.MarginLayoutParams
            // The first row gets 15 dp, and others are reset to 0, so a view recycled from
            // position 0 does not keep the margin.
            it.leftMargin = if (position == 0) {
                ScreenUtil.toPixelsFromDp(AppContext.getContext(), 15f)
            } else {
                0
            }
            holder.view.layoutParams = it
        }
    }

    override fun obtainLayoutResourceID(viewType: Int) = R.layout.nb_info_star_item_layout
}
