/*
 * Shows a prompt over the player with a title, tips and stop or continue buttons, or a camera
 * label instead of them. Construction only inflates the layout; showView binds the two buttons
 * each time it runs, forwarding taps to stopPlay and continueVideo on the callback set through
 * setFreeCallback. The visible and hidden states swap the prompt widgets against the camera label.
 */
package com.rallerel.oversea.live.erlang.remind.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import app.extensions.ViewClickUtils

import com.rallerel.imgo.nightmode.view.SkinnableRelativeLayout
import com.rallerel.oversea.live.databinding.LayoutErlLiveFreeViewBinding
import com.rallerel.oversea.live.erlang.layer.ErlangLivePlayControl
import com.cyvenor.aop.RunCatching

import res.AppResources

class ErlangLiveFreeView : SkinnableRelativeLayout {

    /**
     * 布局实例化
     */
    private lateinit var binding: LayoutErlLiveFreeViewBinding

    /**
     * 回调
     */
    private var freeCallback: ErlangLivePlayControl? = null

    constructor(context: Context) : super(context) {
        binding = LayoutErlLiveFreeViewBinding.inflate(LayoutInflater.from(getContext()), this, true)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        binding = LayoutErlLiveFreeViewBinding.inflate(LayoutInflater.from(getContext()), this, true)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle) {
        binding = LayoutErlLiveFreeViewBinding.inflate(LayoutInflater.from(getContext()), this, true)
    }


    @RunCatching
    private fun scaleView(isFull: Boolean) {
        // Example: showView with isShow=true, isPlayable=false, isLand=true passes true, shrinking
        // the llFree group to 0.7.
        if (isFull) {
            binding.llFree.scaleX = 0.7f
            binding.llFree.scaleY = 0.7f
        } else {
            binding.llFree.scaleX = 1f
            binding.llFree.scaleY = 1f
        }
    }

    /**
     * 不能点击
     */
    @RunCatching
    fun disableClick() {
        // Only the root layout stops being clickable; the two buttons bound in showView still
        // respond.
        binding.rootFreeLayout.isClickable = false
    }

    fun setFreeCallback(callback: ErlangLivePlayControl) {
        freeCallback = callback
    }

    /**
     * 设置透明背景
     */
    @RunCatching
    fun setTransBg() {
        binding.rootFreeLayout.setBackgroundResource(AppResources.Color2.transparent)
    }

    @RunCatching
    fun showView(isShow: Boolean, isLand: Boolean, isPlayable: Boolean) {
        // Handlers are bound again on each call and read the callback at tap time, so
        // setFreeCallback may come before or after showView.
        ViewClickUtils.setOnThrottledClick(binding.tvStopPlay) {
            freeCallback?.stopPlay()
        }
        ViewClickUtils.setOnThrottledClick(binding.tvContinuePlay) {
            freeCallback?.continueVideo()
        }
        if (isShow) {
            binding.tvTitle.visibility = View.VISIBLE
            binding.tvTips.visibility = View.VISIBLE
            binding.llBtns.visibility = View.VISIBLE
            binding.tvCamera.visibility = View.GONE
            // Scale is changed only when the prompt is shown; hiding it leaves the last scale in
            // place.
            scaleView(!isPlayable && isLand)
        } else {
            binding.tvTitle.visibility = View.GONE
            binding.tvTips.visibility = View.GONE
            binding.llBtns.visibility = View.GONE
            binding.tvCamera.visibility = View.VISIBLE
        }
    }
}
