/*
 * Stacks rows built from server-described components into vipContainer, then loads a background
 * and forwards the components' show codes. setVipData groups components by line number and renders
 * each row. A single item becomes a title, subtitle, button or link row, and a pair of buttons
 * becomes a double row. Clicks, ad-playing state, pay info and panel text all go through the
 * AdPanelListener given to setVipCallback. showVipView is the entry point: when no preview data
 * renders, it falls back to a fixed title and button, while showVipRetryView appends login and
 * retry buttons instead. Row sizes and the continue row's margin are set after layout, through
 * one-shot global-layout listeners or a posted call.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.remind.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.rallerel.oversea.play.databinding.LayoutNbVipViewBinding
import com.rallerel.oversea.report.ReportManager
import com.cyvenor.aop.RunCatching
import com.cyvenor.imagelib.ImageLoader
import com.cyvenor.imagelib.ImageRequestOptions


import notch.NotchHelper.NotchInfo

import app.ad.callback.AdPanelListener
import app.core.AppContext
import extensions.setDebouncedClick as setOnDebounceClick
import app.model2.ComponentsItem
import app.model2.PayInfo
import app.model2.PreviewInfo2
import res.R
import app.util7.CollectionUtils
import util.DensityUtils

/**
 * 剧集播放预览解锁相关页面
 */
class NBVipView : ConstraintLayout {

    /**
     * Set by every constructor before anything else runs; every rendering method reaches its views
     * through it.
     */
    private lateinit var binding: LayoutNbVipViewBinding

    /**
     * Last data passed to setVipData; it is stored even when it has no components, and setVipBg
     * reads it to pick the background.
     */
    private var vipData: PreviewInfo2? = null
    /**
     * Answers every state query and receives every click; while null, clicks, reports and margin
     * adjustment do nothing.
     */
    private var vipCallback: AdPanelListener? = null

    /**
     * Does nothing until a callback is set; relayout schedules it after setVipCallback and
     * setVipBg.
     */
    private fun adjustContinueMargin() {
        vipCallback?.let { callback ->
            val millisecond = 15f
            val adjustMargin = DensityUtils.toPixelsFromDp(
                    AppContext.getContext(), millisecond)
            // When the ad is playing and the device has a notch, the margin comes from coerceAtLeast.
            // Otherwise it is 15dp.
            val margin = if (callback.isAdPlaying) {
                // 横屏状态下适配刘海屏安全区域
                val cut = NotchInfo.notchWidth
                val screen = NotchInfo.notchHeight
                // e.g. a notch width of 80 px and a height of 120 px give a 120 px margin.
                val left = cut.coerceAtLeast(screen)
                if (!NotchInfo.hasNotch) {
                    DensityUtils.toPixelsFromDp(context,millisecond)
                } else {
                    left
                }
            } else {
                adjustMargin
            }
            // Assigning layoutParams back is what makes the view request a layout with the new
            // margin.
            val layoutParams = binding.continueJustlook.layoutParams
                    as ViewGroup.MarginLayoutParams
            layoutParams.leftMargin = margin
            binding.continueJustlook.layoutParams = layoutParams
        }
    }

    /**
     * Login and open-VIP both pass a null action value, unlike the component buttons, and report
     * nothing.
     */
    private fun onLoginClick(button: TextView, v: View) {
        vipCallback?.onAdPanelBind(null, button)
    }

    private fun onRetryClick(v: View) {
        // Retry only asks the listener to hide the panel; this view does not rebuild anything
        // itself.
        vipCallback?.onAdPanelHide()
    }

    private fun onOpenVipClick(button: TextView, v: View) {
        vipCallback?.onAdPanelBind(null, button)
    }

    private fun onContinueClick(v: View) {
        vipCallback?.onAdPanelShow()
    }

    /**
     * The three component-button handlers behave alike: they forward the item's action value with
     * the pressed button, then send its click codes.
     */
    private fun onSingleClick(item: ComponentsItem, button: TextView, v: View) {
        vipCallback?.onAdPanelBind(item.actionValue, button)
        reportVipClick(item)
    }

    private fun onDoubleLeftClick(item: ComponentsItem, button: TextView, v: View) {
        vipCallback?.onAdPanelBind(item.actionValue, button)
        reportVipClick(item)
    }

    private fun onDoubleRightClick(item: ComponentsItem, button: TextView, v: View) {
        vipCallback?.onAdPanelBind(item.actionValue, button)
        reportVipClick(item)
    }

    /**
     * Passes the whole link row rather than the inner text view, and sends no click codes.
     */
    private fun onLinkClick(item: ComponentsItem, button: View, v: View) {
        vipCallback?.onAdPanelBind(item.actionValue, button)
    }

    @RunCatching
    private fun addLayout(layout: View) {
        // Rows are appended to vipContainer in call order, so the order of the set* calls is the
        // vertical order on screen.
        val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
        binding.vipContainer.addView(layout, layoutParams)
    }

    private fun getPayInfo(): PayInfo? {
        return vipCallback?.getPayInfo()
    }

    @RunCatching
    private fun relayout() {
        // Posting defers the margin change until the view's queued work runs, after the current
        // pass.
        binding.continueJustlook.post { adjustContinueMargin() }
    }

    @RunCatching
    private fun reportVip(codes: List<String>?) {
        if (codes.isNullOrEmpty() || CollectionUtils.isEmpty(codes)) {
            return
        }
        // Each non-empty code becomes one onAdPanelAction call, in list order; repeated codes are
        // sent again.
        codes.forEach {
            if (!it.isNullOrEmpty()) {
                vipCallback?.onAdPanelAction(it)
            }
        }
    }

    @RunCatching
    private fun reportVipClick(item: ComponentsItem?) {
        item?: return
        // Only the component button handlers reach this; links and the default buttons report
        // nothing.
        if (!CollectionUtils.isEmpty(item.clickValue)) {
            reportVip(item.clickValue)
        }
    }

    @RunCatching
    private fun setButtonDouble(items: MutableList<ComponentsItem>) {
        // setVipData calls this only with a two-button list, so indices 0 and 1 exist.
        if (items.isNullOrEmpty()) return
        val layout = LayoutInflater.from(context).inflate(
                R.layout.btn_player_vod_vip_double,
                null)
        val btnLeft = layout.findViewById<TextView>(R.id.btnLeft)
        items[0].also {
            btnLeft.text = it.textValue
            val selected = it.selectedValue
            // A selectedValue of 1 gives the selected text colour and background; null or any
            // other value gives the unselected pair.
            btnLeft.setTextColor(if (selected != null && selected == 1) {
                resources.getColor(R.color.color_804919)
            } else {
                resources.getColor(R.color.color_F6C371)
            })
            btnLeft.setBackgroundResource(if (selected != null && selected == 1) {
                R.drawable.bg_vod_vip_btn_selected
            } else {
                R.drawable.bg_vod_vip_btn_unselected
            })
            // Caps each button at half the screen less 27dp; a 1080 px screen at density 3 gives
            // 540 - 81 = 459 px.
            btnLeft.maxWidth = DensityUtils.getScreenWidth(context) / 2 -
                    DensityUtils.toPixelsFromDp(context, 27f)
            btnLeft.setOnDebounceClick { v -> onDoubleLeftClick(items[0], btnLeft, v) }
        }
        val btnRight = layout.findViewById<TextView>(R.id.btnRight)
        items[1].also {
            btnRight.text = it.textValue
            val selected = it.selectedValue
            btnRight.setTextColor(if (selected != null && selected == 1) {
                resources.getColor(R.color.color_804919)
            } else {
                resources.getColor(R.color.color_F6C371)
            })
            btnRight.setBackgroundResource(if (selected != null && selected == 1) {
                R.drawable.bg_vod_vip_btn_selected
            } else {
                R.drawable.bg_vod_vip_btn_unselected
            })
            btnRight.maxWidth = DensityUtils.getScreenWidth(context) / 2 -
                    DensityUtils.toPixelsFromDp(context, 27f)
            btnRight.setOnDebounceClick { v -> onDoubleRightClick(items[1], btnRight, v) }
        }

        // Tips and bubbles are hidden when their text is empty, and startBubbleAnimation animates
        // only the visible bubbles.
        val tipsLeft = layout.findViewById<TextView>(R.id.tipsLeft)
        tipsLeft.visibility = if (TextUtils.isEmpty(items[0].tipsValue)) View.GONE else View.VISIBLE
        tipsLeft.text = items[0].tipsValue

        val bubbleLeft = layout.findViewById<TextView>(R.id.bubbleLeft)
        bubbleLeft.visibility = if (TextUtils.isEmpty(items[0].superscriptValue)) View.GONE else View.VISIBLE
        bubbleLeft.text = items[0].superscriptValue
        startBubbleAnimation(bubbleLeft)

        val tipsRight = layout.findViewById<TextView>(R.id.tipsRight)
        tipsRight.visibility = if (TextUtils.isEmpty(items[1].tipsValue)) View.GONE else View.VISIBLE
        tipsRight.text = items[1].tipsValue

        val bubbleRight = layout.findViewById<TextView>(R.id.bubbleRight)
        bubbleRight.visibility = if (TextUtils.isEmpty(items[1].superscriptValue)) View.GONE else View.VISIBLE
        bubbleRight.text = items[1].superscriptValue
        startBubbleAnimation(bubbleRight)

        // When only one side has a tip, the other side gets the same text but is set INVISIBLE, so
        // it still takes space and both columns keep a matching height.
        if (tipsLeft.visibility == View.VISIBLE &&
                tipsRight.visibility == View.GONE){
            tipsRight.visibility = View.INVISIBLE
            tipsRight.text = items[0].tipsValue
        }
        if (tipsLeft.visibility == View.GONE &&
                tipsRight.visibility == View.VISIBLE){
            tipsLeft.visibility = View.INVISIBLE
            tipsLeft.text = items[1].tipsValue
        }

        // 布局完成后按剩余宽度设置左内边距
        layout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            @RunCatching
            override fun onGlobalLayout() {
                // e.g. a 1000 px row with two 300 px buttons and 15dp = 45 px at density 3 gives a
                // 355 px left padding; the bottom padding is 2dp.
                val leftOffset = layout.measuredWidth - btnLeft.measuredWidth - btnRight.measuredWidth
                val adjustValue = leftOffset - DensityUtils.toPixelsFromDp(context, 15f)
                layout.setPadding(adjustValue, 0, 0, DensityUtils.toPixelsFromDp(context, 2f))
                // Removing the listener makes the padding a one-time adjustment.
                layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        addLayout(layout)
    }

    /**
     * expansionLeft is true only when setVipData finds this single button in the row right after a
     * double-button row.
     */
    @RunCatching
    private fun setButtonSingle(item: ComponentsItem?,
                                expansionLeft: Boolean) {
        item ?: return
        val layout = LayoutInflater.from(context).inflate(
                R.layout.btn_player_vod_vip_single,
                null)
        val button = layout.findViewById<TextView>(R.id.btn)
        button.text = item.textValue
        val selected = item.selectedValue
        button.setTextColor(if (selected != null && selected == 1) {
            resources.getColor(R.color.color_804919)
        } else {
            resources.getColor(R.color.color_F6C371)
        })
        button.setBackgroundResource(if (selected != null && selected == 1) {
            R.drawable.bg_vod_vip_btn_selected
        } else {
            R.drawable.bg_vod_vip_btn_unselected
        })
        button.setOnDebounceClick { onSingleClick(item, button, it) }

        val tips = layout.findViewById<TextView>(R.id.tips)
        tips.visibility = if (TextUtils.isEmpty(item.tipsValue)) View.GONE else View.VISIBLE
        tips.text = item.tipsValue

        val bubble = layout.findViewById<TextView>(R.id.bubble)
        bubble.visibility = if (TextUtils.isEmpty(item.superscriptValue)) View.GONE else View.VISIBLE
        bubble.text = item.superscriptValue
        startBubbleAnimation(bubble)

        // The row is added before the listener is attached, so indexOfChild can find it once
        // layout completes.
        addLayout(layout)

        layout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            @RunCatching
            override fun onGlobalLayout() {
                val index = binding.vipContainer.indexOfChild(layout)
                val layoutParams = layout.layoutParams as LinearLayout.LayoutParams
                val params = button.layoutParams as LinearLayout.LayoutParams
                // Widening adds the previous row's two button widths plus 15dp, e.g. 300 + 300 +
                // 45 = 645 px at density 3; at index 0 there is no previous row, so the button is
                // centered instead.
                if (expansionLeft && index >= 1) {
                    val prev = binding.vipContainer.getChildAt(index - 1)
                    val leftBtn = prev.findViewById<TextView>(R.id.btnLeft)
                    val rightBtn = prev.findViewById<TextView>(R.id.btnRight)
                    params.width = leftBtn.measuredWidth + rightBtn.measuredWidth +
                            DensityUtils.toPixelsFromDp(context, 15f)
                    button.layoutParams = params
                } else {
                    // Centers the button by margin: a 1080 px row with a 400 px button gets (1080
                    // - 400) / 2 = 340 px.
                    layoutParams.leftMargin = (layout.measuredWidth - button.measuredWidth) / 2
                    layout.layoutParams = layoutParams
                }
                layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    @RunCatching
    private fun setLink(item: ComponentsItem?) {
        item ?: return
        val layout = LayoutInflater.from(context).inflate(
                R.layout.layout_nb_vip_view_link,
                null)
        val linkView = layout.findViewById<TextView>(R.id.link)
        linkView.text = item.textValue
        layout.setOnDebounceClick { onLinkClick(item, layout, it) }
        addLayout(layout)
    }

    @RunCatching
    private fun setSubTitle(item: ComponentsItem?) {
        item ?: return
        val layout = LayoutInflater.from(context).inflate(
                R.layout.subtitle_vod_player_vip,
                null)
        val subtitle = layout.findViewById<TextView>(R.id.subtitle)
        subtitle.text = item.textValue
        // The subtitle may use the screen width less 100dp, e.g. 1080 - 300 = 780 px at density 3.
        subtitle.maxWidth = DensityUtils.getScreenWidth(context) -
                DensityUtils.toPixelsFromDp(context, 100f)
        addLayout(layout)
    }

    @RunCatching
    private fun setTitle(item: ComponentsItem?) {
        item ?: return
        val layout = LayoutInflater.from(context).inflate(
                R.layout.txt_vod_player_vip,
                null)
        val title = layout.findViewById<TextView>(R.id.title)
        title.text = item.textValue
        addLayout(layout)
    }

    @RunCatching
    private fun setView(item: ComponentsItem?) {
        item ?: return
        // Codes other than these four add no row.
        when (item.codeValue) {
            "title" -> setTitle(item)
            "subtitle" -> setSubTitle(item)
            "button" -> setButtonSingle(item, false)
            "link" -> setLink(item)
        }
    }

    @RunCatching
    private fun setVipBg() {
        // The margin update is queued first, even when there is no data.
        relayout()
        val data = vipData ?: return
        val bgRef = data.bgRef
        // A server background is loaded without full caching and picked by ad-playing state (wide
        // or vertical); without one, the container background is cleared and a bundled drawable
        // for the same state is used.
        if (bgRef != null) {
            val options = ImageRequestOptions
                    .toBuilder(ImageLoader.defaultOptions)
                    .withCacheAll(false)
                    .build()
            ImageLoader.load(binding.ivBg,
                    if (vipCallback?.isAdPlaying == true)
                        bgRef.wideModeBgValue else bgRef.verticalModeBgValue,
                    options, null)
        } else {
            binding.vipContainer.background = null
            binding.ivBg.setImageResource(
                    if (vipCallback?.isAdPlaying == true)
                        R.drawable.bg_player_vip_fullscreen else R.drawable.bg_player_vip_portrait)
        }
    }

    /**
     * Fixed fallback content: a default title, an open-VIP button with its own colours, the
     * bundled background, then the continue row.
     */
    @RunCatching
    private fun showVipDefaultView() {
        val title = LayoutInflater.from(context).inflate(
                R.layout.txt_vod_player_vip,
                null)
        val text = title.findViewById<TextView>(R.id.title)
        text.setText(resources.getString(R.string.player_vip_default_title))
        addLayout(title)

        val button = LayoutInflater.from(context).inflate(
                R.layout.btn_player_vod_vip_single,
                null)
        val vipButton = button.findViewById<TextView>(R.id.btn)
        vipButton.setText(resources.getString(R.string.vip_open))
        vipButton.setTextColor(resources.getColor(R.color.color_000000))
        vipButton.setBackgroundResource(R.drawable.bg_vip_btn_selected)
        vipButton.setOnDebounceClick { onOpenVipClick(vipButton, it) }

        binding.vipContainer.background = null
        binding.ivBg.setImageResource(
                if (vipCallback?.isAdPlaying == true)
                    R.drawable.bg_player_vip_fullscreen else R.drawable.bg_player_vip_portrait)
        addLayout(button)
        showContinueJustlook()
    }

    @RunCatching
    private fun startBubbleAnimation(bubble: TextView) {
        // Hidden bubbles are not animated, so callers set visibility before calling this.
        if (bubble.visibility == View.VISIBLE) {
            val animation = AnimationUtils.loadAnimation(context,
                    R.anim.anim_vod_vip_button_bubble)
            bubble.startAnimation(animation)
        }
    }

    /**
     * Returns false for null data or an empty component list; otherwise it returns true, even if
     * no row was built. On false nothing is added to vipContainer, so showVipView's default view
     * is not mixed with partial rows.
     */
    fun setVipData(data: PreviewInfo2?) : Boolean {
        if (data == null) return false
        vipData = data
        val components = data.componentsRef
        if (components.isNullOrEmpty()) return false
        // Show codes are collected from every non-null component, including those without a line
        // number, which are never laid out.
        val showTimes = mutableListOf<String>()
        val lineNumComponentArr = SparseArray<MutableList<ComponentsItem>>()
        components.forEach {
            it?: return@forEach

            it.lineNumValue?.let { lineNum ->
                if (lineNumComponentArr[lineNum] == null) {
                    val lineNumComponentList = mutableListOf<ComponentsItem>()
                    lineNumComponentList.add(it)
                    lineNumComponentArr.put(lineNum, lineNumComponentList)
                } else {
                    val componentList = lineNumComponentArr[lineNum]
                    // Only the first two components of a line are kept; a third with the same line
                    // number is dropped.
                    if (componentList != null && componentList.size == 1) {
                        lineNumComponentArr[lineNum]?.add(it)
                        lineNumComponentArr.put(lineNum, lineNumComponentArr[lineNum])
                    }
                }
            }

            val codes = it.showValue
            if (!codes.isNullOrEmpty()){
                codes.forEach { code ->
                    if (!code.isNullOrEmpty()){
                        showTimes.add(code)
                    }
                }
            }
        }
        // valueAt walks keys in ascending order, so rows follow line number whatever the component
        // order, and gaps in the numbering are skipped.
        if (lineNumComponentArr.size() > 0) {
            var prevIdx = -1
            for (i in 0 until lineNumComponentArr.size()) {
                val list = lineNumComponentArr.valueAt(i)
                if (list.size == 1) {
                    val single = list[0]
                    if (prevIdx != -1 && i == prevIdx + 1 &&
                            "button" == single.codeValue) {
                        setButtonSingle(single, true)
                    } else {
                        setView(single)
                    }
                } else if (list.size == 2 && "button" == list[0].codeValue
                        && "button" == list[1].codeValue) {
                    // Only a pair of two buttons makes a row; any other two-item line adds
                    // nothing.
                    setButtonDouble(list)
                    prevIdx = i
                }
            }
        }
        // The background and the show reports come after all rows are added.
        setVipBg()
        reportVip(showTimes)
        return true
    }

    @RunCatching
    fun setVipCallback(vipCallback: AdPanelListener) {
        this.vipCallback = vipCallback
        relayout()
    }

    @RunCatching
    fun showContinueJustlook() {
        // Hidden first, so a missing callback or a false visibility flag leaves it hidden.
        binding.continueJustlook.visibility = View.GONE
        if (vipCallback?.isAdPanelVisible != true) {
            return
        }
        binding.continueJustlook.visibility = View.VISIBLE
        // The listener's text wins; an empty or null text falls back to the bundled string.
        if (!TextUtils.isEmpty(vipCallback?.adPanelText)) {
            binding.tvJustlook.text = vipCallback?.adPanelText
        } else {
            binding.tvJustlook.text = AppContext.getContext().resources.getString(
                    R.string.player_continue_justlook)
        }
        binding.continueJustlook.setOnDebounceClick { onContinueClick(it) }
    }

    @RunCatching
    fun showVipRetryView() {
        val title = LayoutInflater.from(context).inflate(
                R.layout.txt_vod_player_vip,
                null)
        val text = title.findViewById<TextView>(R.id.title)
        text.setText(resources.getString(R.string.async_failed))
        addLayout(title)

        val layout = LayoutInflater.from(context).inflate(
                R.layout.btn_player_vod_vip_double,
                null)
        val btnLeft = layout.findViewById<TextView>(R.id.btnLeft)
        btnLeft.text = resources.getString(R.string.player_default_viplogin)
        btnLeft.setOnDebounceClick { onLoginClick(btnLeft, it) }

        val btnRight = layout.findViewById<TextView>(R.id.btnRight)
        btnRight.text = resources.getString(R.string.retry)
        btnRight.setOnDebounceClick { onRetryClick(it) }

        addLayout(layout)
    }

    @RunCatching
    fun showVipView() {
        // The report is sent on every call, before it is known which view will show.
        ReportManager.getInstance()
                .reportCv("c_ordervippop",
                        "v_play", null)
        val previewAlias = getPayInfo()?.previewEndAlias
        // The continue row is shown here only on success; the default view shows it itself.
        if (previewAlias != null && setVipData(previewAlias)) {
            showContinueJustlook()
        } else {
            showVipDefaultView()
        }
    }

    /**
     * Each constructor inflates the binding layout and attaches it to this view.
     */
    constructor(context: Context) : super(context) {
        binding = LayoutNbVipViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = LayoutNbVipViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = LayoutNbVipViewBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
