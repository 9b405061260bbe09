/*
 * Binds CubeResource rows into nb_item_cube cells. For each position, setUI looks up an icon and
 * two text views through the helper. It then loads the resource image or hides the icon, and fills
 * in the title and recommendation text, writing an empty string when a value is null or empty.
 * configureImageLoad, kept in the companion object, holds the image request settings that setUI
 * applies to every icon load.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget

import android.view.View
import android.widget.TextView
import app.core.AppContext
import app.extensions.loadImageUrl
import app.model2.CubeResource
import app.res.ResourceIds
import app.util7.ScreenUtil
import com.rallerel.imgo.widget.MgFrescoImageView
import com.rallerel.imgo.widget.ViewHelper
import com.cyvenor.aop.RunCatching
import com.cyvenor.imagelib.ImageRequestOptions
import com.cyvenor.widget.CommonAdapter

class NBCubeItemAdapter(data: MutableList<CubeResource>) : CommonAdapter<CubeResource>(data) {

    @RunCatching
    override fun setUI(helper: ViewHelper?, position: Int, item: CubeResource?, payLoads: MutableList<Any>) {
        // The views stay null when helper is null. Every later write uses a safe call, so a null
        // helper leaves the cell untouched.
        var tvName: TextView? = null
        var tvContent: TextView? = null
        var ivIcon: MgFrescoImageView? = null
        helper?.let {
            tvName = it.findView(ResourceIds.id.tvName)
        }
        helper?.let {
            tvContent = it.findView(ResourceIds.id.tvContent)
        }
        helper?.let {
            ivIcon = it.findView(ResourceIds.id.ivIcon)
        }
        // Reads the row from data by position; the item parameter is not used.
        data[position]?.let { data ->
            if (!data.resourceUrl.isNullOrEmpty()) {
                // The icon is made visible again before loading, because the else branch below
                // sets it to GONE.
                ivIcon?.visibility = View.VISIBLE
                ivIcon?.loadImageUrl(data.resourceUrl) {
                    configureImageLoad(this)
                }
            } else {
                // GONE also removes the icon's space from the layout, not just its image.
                ivIcon?.visibility = View.GONE
            }

            if (!data.resourceTitle.isNullOrEmpty()) {
                tvName?.text = data.resourceTitle
            } else {
                // Writing an empty string means views bound earlier to another row lose that row's
                // title.
                tvName?.text = ""
            }

            if (!data.recomText.isNullOrEmpty()) {
                tvContent?.text = data.recomText
            } else {
                // Clears the recommendation text, like the title branch above.
                tvContent?.text = ""
            }
        }
    }

    /**
     * Every view type uses the same cell layout.
     */
    override fun obtainLayoutResourceID(viewType: Int): Int {
        return ResourceIds.layout.nb_item_cube
    }

    companion object {
        /**
         * Sets a placeholder drawable, a height of 2, preloading, and a maximum size of 12 dp
         * turned into pixels using the application context.
         */
        fun configureImageLoad(mgImageRequestBuilder: ImageRequestOptions.OptionsBuilder) {
            mgImageRequestBuilder.withPlaceholderResId(ResourceIds.drawable.shape_placeholder)
            mgImageRequestBuilder.withHeight(2)
            mgImageRequestBuilder.withPreload(true)
            mgImageRequestBuilder.withMaxSize(ScreenUtil.toPixelsFromDp(AppContext.getContext(), 12f))
        }
    }
}
