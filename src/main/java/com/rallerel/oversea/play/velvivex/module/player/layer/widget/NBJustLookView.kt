/*
 * A constraint layout acting as the preview-purchase button, with a remind label and a buy label.
 * Both bind methods read a PreviewInfo2 from the AuthInfo2 pay info into currentInfo and ask
 * JustLookDataHelper for texts. bindBuyText also starts a collapse that shrinks the remind label
 * and applies the selected style, which resetButtonStyle undoes. getReportShowUrls and the click
 * handler read currentInfo, so they follow the most recent bind. In teen mode a click shows a
 * toast instead.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.model2.AuthInfo2
import app.model2.ComponentsItem
import app.model2.PreviewInfo2
import app.player.control.JustLookDataHelper
import app.res.R
import app.util7.ScreenUtil
import app.util7.ToastUtils
import com.rallerel.imgo.global.AgeDataModel
import com.rallerel.oversea.play.databinding.LayoutNbControlJustlookBinding
import com.rallerel.oversea.play.vod.views.ViewWrapper

class NBJustLookView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutNbControlJustlookBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * One dp in pixels; the collapsed remind label ends at this width instead of zero.
     */
    private val strokePx = ScreenUtil.toPixelsFromDp(context, 1f)
    private val justLookHelper = JustLookDataHelper()
    private var currentInfo: PreviewInfo2? = null
    private var remindCollapseAnimator: ObjectAnimator? = null

    init {
        // Handles only teen mode; setClick replaces this listener.
        binding.root.setOnClickListener {
            if (AgeDataModel.getInstance().isTeenMode()) {
                ToastUtils.showBottomToast(resources.getString(R.string.teen_mode_unavailable))
            }
        }
    }

    fun bindBuyText(authInfo: AuthInfo2?) {
        // A null authInfo or any missing link leaves currentInfo null, which the helper then
        // receives.
        currentInfo = authInfo?.payInfoRef?.previewPlayingAlias
        val text = justLookHelper.getButtonTextOf(currentInfo)
        // Collapses only when there is buy text; empty text leaves both the label and the style
        // unchanged.
        if (!TextUtils.isEmpty(text)) {
            binding.tvJustLookBuy.text = text
            animateRemindCollapse()
        }
    }

    fun bindRemindAndBuyText(authInfo: AuthInfo2?) {
        currentInfo = authInfo?.payInfoRef?.previewStartingAlias
        // Entry 0 is the remind text and entry 1 the buy text; an empty entry keeps that label's
        // previous text.
        val textMap = justLookHelper.buildTextMap(currentInfo)
        if (!TextUtils.isEmpty(textMap[0])) {
            binding.tvJustLookRemind.text = textMap[0]
        }
        if (!TextUtils.isEmpty(textMap[1])) {
            binding.tvJustLookBuy.text = textMap[1]
        }
    }

    fun slideIn() {
        val width = measureWidth(binding.root)
        // Starts just off the end edge: a width of 200 px with a 16 px end margin starts at
        // translationX 216 and slides to 0 in 300 ms. The root's params must be
        // MarginLayoutParams, or the cast throws.
        val dx = (width + (binding.root.layoutParams as MarginLayoutParams).marginEnd).toFloat()
        ObjectAnimator.ofFloat(binding.root, "translationX", dx, 0f).apply {
            duration = 300
            start()
        }
    }

    fun setMargins(top: Int, end: Int) {
        // The same cast precondition applies to this view's params; reassigning them requests a
        // new layout.
        val lp = layoutParams as MarginLayoutParams
        lp.topMargin = top
        lp.marginEnd = end
        layoutParams = lp
    }

    fun setRemindVisibility(v: Int) {
        binding.tvJustLookRemind.visibility = v
    }

    /** @return the view's impression urls within current [PreviewInfo2.componentsRef]. */
    fun getReportShowUrls(): List<String>? {
        // Returns null when there is no info or no components; null components and null showValue
        // lists are skipped, so components with [a] and [b, c] yield [a, b, c].
        val components = currentInfo?.componentsRef ?: return null
        if (components.isEmpty()) return null
        return ArrayList<String>().apply {
            components.forEach { component -> component?.showValue?.let { addAll(it) } }
        }
    }

    fun setClick(click: (View, ComponentsItem) -> Unit) {
        binding.root.setOnClickListener { view ->
            if (AgeDataModel.getInstance().isTeenMode()) {
                ToastUtils.showBottomToast(resources.getString(R.string.teen_mode_unavailable))
            } else {
                // Only the first button the helper finds is passed on; if there is none, the click
                // does nothing.
                justLookHelper.findFirstButtonIn(currentInfo)?.let { click(view, it) }
            }
        }
    }

    private fun measureWidth(view: View): Int {
        view.measure(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        return view.measuredWidth
    }

    /** Animates the remind text away and switches to the selected button style. */
    fun animateRemindCollapse() {
        // INVISIBLE keeps the label's space, which the width animation then shrinks.
        binding.tvJustLookRemind.visibility = INVISIBLE
        binding.tvJustLookBuy.setTextColor(ContextCompat.getColor(context, R.color.color_804919))
        binding.root.layoutParams.height = ScreenUtil.toPixelsFromDp(context, 34f)
        binding.root.setBackgroundResource(R.drawable.bg_vod_vip_btn_selected)

        // Animates the wrapper's width from the label's natural measured width to 0 over 450 ms.
        remindCollapseAnimator = ObjectAnimator.ofInt(
            ViewWrapper(binding.tvJustLookRemind),
            "width",
            measureWidth(binding.tvJustLookRemind),
            0
        ).apply {
            duration = 450
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Reassigning the params makes the stroke-width end state take effect in
                    // layout.
                    binding.tvJustLookRemind.layoutParams.width = strokePx
                    binding.tvJustLookRemind.layoutParams = binding.tvJustLookRemind.layoutParams
                }
            })
            start()
        }
    }

    /** Restores the default button style. */
    fun resetButtonStyle() {
        binding.tvJustLookRemind.clearAnimation()
        // Cancelling still calls onAnimationEnd, which sets the stroke width. Setting WRAP_CONTENT
        // afterward overrides it, so this order matters.
        remindCollapseAnimator?.cancel()
        remindCollapseAnimator = null
        binding.tvJustLookRemind.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        // Height returns to 32 dp from the collapsed 34 dp. The remind label stays INVISIBLE until
        // setRemindVisibility is called.
        binding.root.layoutParams.height = ScreenUtil.toPixelsFromDp(context, 32f)
        binding.root.setBackgroundResource(R.drawable.shape_vod_player_justlook)
        binding.tvJustLookBuy.setTextColor(ContextCompat.getColor(context, R.color.color_F6C371))
    }
}
