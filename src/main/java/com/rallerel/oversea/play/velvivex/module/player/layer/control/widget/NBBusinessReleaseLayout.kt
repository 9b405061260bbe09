/*
 * Shows a business entrance as either an icon or a text label taken from a CommonResource. Every
 * constructor inflates the layout through view binding, so binding is ready before setData is
 * called.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.extensions.loadImageUrl
import app.model2.CommonResource
import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout
import com.rallerel.oversea.play.databinding.LayoutNbExtendEntranceBinding

class NBBusinessReleaseLayout : SkinnableFrameLayout {

    private lateinit var binding: LayoutNbExtendEntranceBinding

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        binding = LayoutNbExtendEntranceBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * An image URL wins over the name: if a URL is present, the icon is loaded and the name is
     * hidden; otherwise a non-empty name is shown. A null resource, or one with neither URL nor
     * name, returns without touching visibility, so whatever was shown before stays on screen.
     */
    fun setData(resource: CommonResource?) {
        resource ?: return
        if (resource.resourceUrl.isNullOrEmpty()) {
            if (resource.businessName.isNullOrEmpty()) {
                return
            }
            binding.tvName.visibility = VISIBLE
            binding.ivIcon.visibility = GONE
            binding.tvName.text = resource.businessName
        } else {
            binding.ivIcon.visibility = VISIBLE
            binding.tvName.visibility = GONE
            binding.ivIcon.loadImageUrl(resource.resourceUrl)
        }
    }

}
