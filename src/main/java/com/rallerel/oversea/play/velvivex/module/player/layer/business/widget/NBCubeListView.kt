/*
 * Inflates the floating cube-list layout into this relative layout and routes taps on its close
 * icon and on the layout root to one shared callback.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import extensions.singleClick
import com.rallerel.imgo.nightmode.view.SkinnableRelativeLayout
import com.rallerel.oversea.play.databinding.LayoutNbFloatCubeListContainerBinding

class NBCubeListView : SkinnableRelativeLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    var binding: LayoutNbFloatCubeListContainerBinding? = null

    init {
        binding = LayoutNbFloatCubeListContainerBinding.inflate(LayoutInflater.from(context), this, true)
    }


    /**
     * Both ivClose and the binding root get the same block through singleClick with a 200L
     * interval, and nothing is registered if binding is null.
     */
    fun setNBCubeCloseOnClick(block: (view: View)->Unit) {
        binding?.ivClose?.singleClick(200L, block)
        binding?.root?.singleClick(200L, block)
    }

}
