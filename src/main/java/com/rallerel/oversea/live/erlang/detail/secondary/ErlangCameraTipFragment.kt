/*
 * Shows a tip panel whose close icon and wider close area both call a CloseCallback, with the icon
 * tinted by the skin's second color when skinning is on. Title and content come from the
 * directorModeTips of the live config held in the view model. setViewModel must come before
 * onInitializeData runs setupViews, or the layout's own texts stay. The close callback is read at
 * tap time, so it may be set later.
 */
package com.rallerel.oversea.live.erlang.detail.secondary

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils

import androidx.core.content.ContextCompat

import app.core.AppContext
import app.extensions.runSafely
import extensions.setThrottledClick
import app.layout.CloseCallback
import app.util7.ColorUtils2

import com.rallerel.oversea.architecture.ui.BaseBindingFragment
import com.rallerel.oversea.live.databinding.ErlangCameraTipFragmentLayoutBinding
import com.rallerel.oversea.live.erlang.utils.ErlangLiveSkinController
import com.rallerel.oversea.live.erlang.viewmodel.ErlangLiveViewModel
import com.rallerel.oversea.live.scene.bean.LiveConfigEntity

import res.AppResources

class ErlangCameraTipFragment : BaseBindingFragment<ErlangCameraTipFragmentLayoutBinding>() {

    /**
     * While null, setupViews skips the config step entirely.
     */
    private var viewModel: ErlangLiveViewModel? = null

    private var closeCallback: CloseCallback? = null

    override fun onInitializeData(savedInstanceState: Bundle?) {
        super.onInitializeData(savedInstanceState)

        runSafely {
            setupViews()
        }
    }

    fun setViewModel(viewModel: ErlangLiveViewModel) {
        this.viewModel = viewModel
    }

    fun setCloseCallback(callback: CloseCallback) {
        closeCallback = callback
    }

    /**
     * 设置视图
     */
    private fun setupViews() {
        // 设置换肤
        if (ErlangLiveSkinController.getInstance().isSkinEnabled()) {
            // The resource color is the fallback if the skin's second color cannot be parsed;
            // without skinning the icon keeps its layout tint.
            var textColor = ContextCompat.getColor(AppContext.getContext(), AppResources.Color2.color_1CE69D)
            val colorSecond = ErlangLiveSkinController.getInstance().getColorSecond()
            textColor = ColorUtils2.parseColorOrDefault(colorSecond, textColor)
            binding.close.setImageTintList(ColorStateList.valueOf(textColor))
        }

        binding.close.setThrottledClick {
            closeCallback?.onClose()
        }
        binding.closeArea.setThrottledClick {
            closeCallback?.onClose()
        }

        // A missing config returns from setupViews, which skips only the text step because it
        // comes last.
        viewModel?.let { viewModel ->
            val config = viewModel.getValue2<LiveConfigEntity?>("ERLANG_LIVE_CONFIG") ?: return

            // Tips apply only when isShow is exactly 1, and a null or empty title or text leaves
            // that view's layout text in place.
            config.directorModeTips?.takeIf { it.isShow == 1 }?.let { tips ->
                if (!TextUtils.isEmpty(tips.text)) {
                    binding.tipContent.text = tips.text
                }
                if (!TextUtils.isEmpty(tips.title)) {
                    binding.tipTitle.text = tips.title
                }
            }
        }
    }
}
