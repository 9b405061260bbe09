/*
 * Shows a load-error message over the player and asks the callback to reload when tapped. The
 * constructors make a throttled tap on the root layout call reload inside runSafely, and
 * disableClick turns the root off and moves the reload tap onto the message text. showError
 * chooses the message text and its scale from whether the content is playable and whether the
 * player is full screen.
 */
package com.rallerel.oversea.live.erlang.remind.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater

import app.extensions.ViewClickUtils
import app.extensions.runSafely

import com.rallerel.imgo.nightmode.view.SkinnableLinearLayout
import com.rallerel.oversea.live.databinding.LayoutErlLiveErrorViewBinding
import com.rallerel.oversea.live.erlang.layer.ErlangLivePlayControl
import com.cyvenor.aop.RunCatching

import res.AppResources

class ErlangLiveErrorView : SkinnableLinearLayout {
    /**
     * 布局实例化
     */
    private lateinit var binding: LayoutErlLiveErrorViewBinding

    /**
     * 回调
     */
    private var errorCallback: ErlangLivePlayControl? = null

    /**
     * All three constructors perform the same setup; the callback is read at tap time, so it may
     * be set after construction.
     */
    constructor(context: Context) : super(context) {
        binding = LayoutErlLiveErrorViewBinding.inflate(LayoutInflater.from(context), this, true)
        ViewClickUtils.setOnThrottledClick(binding.rootErrorLayout) {
            runSafely {
                errorCallback?.reload()
            }
        }
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        binding = LayoutErlLiveErrorViewBinding.inflate(LayoutInflater.from(context), this, true)
        ViewClickUtils.setOnThrottledClick(binding.rootErrorLayout) {
            runSafely {
                errorCallback?.reload()
            }
        }
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle) {
        binding = LayoutErlLiveErrorViewBinding.inflate(LayoutInflater.from(context), this, true)
        ViewClickUtils.setOnThrottledClick(binding.rootErrorLayout) {
            runSafely {
                errorCallback?.reload()
            }
        }
    }

    @RunCatching
    private fun scaleView(isFull: Boolean) {
        if (isFull) {
            binding.loadErrText.scaleX = 0.7f
            binding.loadErrText.scaleY = 0.7f
        } else {
            binding.loadErrText.scaleX = 1f
            binding.loadErrText.scaleY = 1f
        }
    }

    /**
     * 不能点击
     */
    @RunCatching
    fun disableClick() {
        // The handler added here on the text is not wrapped in runSafely, unlike the one on the
        // root.
        binding.rootErrorLayout.isClickable = false
        ViewClickUtils.setOnThrottledClick(binding.loadErrText) {
            errorCallback?.reload()
        }
    }

    fun setErrorCallback(errorCallback: ErlangLivePlayControl) {
        this.errorCallback = errorCallback
    }

    /**
     * 设置透明背景
     */
    @RunCatching
    fun setTransBg() {
        binding.rootErrorLayout.setBackgroundResource(AppResources.Color2.transparent)
    }

    /**
     * 显示错误提示
     */
    @RunCatching
    fun showError(errTitle: String?, isPlayable: Boolean, isFull: Boolean) {
        runSafely {
            // An empty or null title falls back to the general retry string.
            binding.loadErrText.text = if (TextUtils.isEmpty(errTitle)) {
                context.resources.getString(AppResources.StringRes2.erl_live_net_err_retry)
            } else {
                errTitle
            }
            if (!isPlayable) {
                // Only when the content is not playable and not full screen is any given title
                // replaced by the standalone retry string.
                if (!isFull) {
                    binding.loadErrText.text = context.resources.getString(AppResources.StringRes2.erl_live_net_err_retry_stand)
                }
            }
            // Example: isPlayable=false, isFull=false gives scaleView(true), shrinking the text to
            // 0.7; every other combination keeps scale 1.
            scaleView(!isPlayable && !isFull)
        }
    }
}
