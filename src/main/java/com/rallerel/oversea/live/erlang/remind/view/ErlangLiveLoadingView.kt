/*
 * Shows either a frame animation with a network-speed tip or a simple GIF loading indicator,
 * inflating its own layout as a child of this ConstraintLayout. Every constructor inflates the
 * binding and builds the animation helper around the frame-animation view, so both are ready
 * before any public method runs. showLoading switches between the two states, and startAnim and
 * stopAnim pass through to the helper.
 */
package com.rallerel.oversea.live.erlang.remind.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.rallerel.oversea.live.databinding.LayoutErlLiveLoadingViewBinding
import com.rallerel.oversea.live.erlang.utils.ErlangLiveLoadingAnimHelper
import com.cyvenor.aop.RunCatching

import res.AppResources

/**
 * 直播页加载View
 */
class ErlangLiveLoadingView : ConstraintLayout {

    private lateinit var binding: LayoutErlLiveLoadingViewBinding
    private var animHelper: ErlangLiveLoadingAnimHelper? = null

    constructor(context: Context) : super(context) {
        binding = LayoutErlLiveLoadingViewBinding.inflate(LayoutInflater.from(context), this@ErlangLiveLoadingView, true)
        animHelper = ErlangLiveLoadingAnimHelper(binding.frameAnimation)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = LayoutErlLiveLoadingViewBinding.inflate(LayoutInflater.from(context), this@ErlangLiveLoadingView, true)
        animHelper = ErlangLiveLoadingAnimHelper(binding.frameAnimation)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = LayoutErlLiveLoadingViewBinding.inflate(LayoutInflater.from(context), this@ErlangLiveLoadingView, true)
        animHelper = ErlangLiveLoadingAnimHelper(binding.frameAnimation)
    }



    @RunCatching
    private fun loadGif() {
        Glide.with(context).asGif().load(AppResources.Drawable2.icon_erl_live_dot_loading).into(binding.simpleLoading)
    }

    @RunCatching
    private fun scaleView(enlarge: Boolean) {
        // Passing true gives a factor of 0.7 and false gives 1. The same factor goes to the
        // animation and the tip text so they scale together.
        val rate = if (enlarge) 0.7f else 1f
        binding.frameAnimation.scaleX = rate
        binding.frameAnimation.scaleY = rate
        binding.netSpeedTips.scaleX = rate
        binding.netSpeedTips.scaleY = rate
    }

    @RunCatching
    fun disableClick(){
        // With isClickable false, the root stops taking taps for itself.
        binding.rootLoadingLayout.isClickable = false
    }


    @RunCatching
    fun getSpeedTips(): TextView {
        // Returns the tip view itself, so callers can change its text without the view knowing.
        return binding.netSpeedTips
    }

    @RunCatching
    fun setTransBg() {
        binding.rootLoadingLayout.setBackgroundResource(AppResources.Color2.transparent)
    }


    /**
     * 展示Loading框
     */
    @RunCatching
    fun showLoading(show: Boolean, enlargeScale: Boolean, isFullscreen: Boolean) {
        if (show) {
            binding.simpleLoading.visibility = View.GONE
            binding.frameAnimation.visibility = View.VISIBLE
            binding.netSpeedTips.visibility = View.VISIBLE
            // The 0.7 factor applies only outside fullscreen with enlargeScale set. For example,
            // fullscreen with enlargeScale true still scales to 1.
            scaleView(!isFullscreen && enlargeScale)
            startAnim()
        } else {
            binding.simpleLoading.visibility = View.VISIBLE
            binding.frameAnimation.visibility = View.GONE
            binding.netSpeedTips.visibility = View.GONE
            stopAnim()
            // The GIF is reloaded through Glide every time the hidden state is chosen.
            loadGif()
        }
    }

    /**
    开始动画
     */

    @RunCatching
    fun startAnim() {
        // The helper is assigned in every constructor, so the safe call only matters if that
        // changes.
        animHelper?.startAnim()
    }

    /**
    停止动画
     */
    @RunCatching
    fun stopAnim() {
        animHelper?.stopAnim()
    }


}
