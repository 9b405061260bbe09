/*
 * A frame layout with a close button for a skip-ad notice. It forwards the close click to a
 * caller-supplied callback and plays an entrance animation that moves the view in from one screen
 * height away.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import extensions.singleClick
import app.util7.AnimUtils
import app.util7.ScreenUtil
import com.rallerel.oversea.play.databinding.NbLayoutPlayerNotifySkipAdBinding
import com.rallerel.oversea.lansaza.widget.MgFrameLayout

class NBSkipAdNotifyView : MgFrameLayout {
    private val binding = NbLayoutPlayerNotifySkipAdBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : super(context) {

    }

    fun setClick(click: (View) -> Unit) {
        binding.ivNotifyCloser.singleClick(0L, click)
    }

    fun showViewAnimation(){
        val anim = AnimUtils.translateAnimation(
            0f,
            0f,
            ScreenUtil.getScreenHeight(context).toFloat(),
            0f,
            null
        )
        // A view Animation moves only the drawing, not the layout position or the touch area.
        startAnimation(anim)
    }
}
