/*
 * Builds the paywall overlay for a live player. showVipView clears a container of rows and refills
 * it in one of three ways: from the preview_end components in the pay info read through the
 * ErlangLivePlayControl callback, from a fixed default title and button, or with a single camera
 * notice. Components are grouped into rows by line_num. A row with one component becomes a title,
 * subtitle, single button or link, and a row with two buttons becomes a side-by-side pair. The
 * isSmall, previewInfo, bgUrl and bgDisabled fields are set at the start of showVipView and read
 * by the row builders. Sizes that depend on measured widths are applied in global layout listeners
 * that remove themselves after one pass.
 */
package com.rallerel.oversea.live.erlang.remind.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.SparseArray
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.rallerel.oversea.live.databinding.LayoutErlLiveVipViewBinding
import com.rallerel.oversea.live.erlang.layer.ErlangLivePlayControl
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSourceEntity
import com.cyvenor.aop.RunCatching
import com.cyvenor.imagelib.ImageLoader
import com.cyvenor.imagelib.ImageRequestOptions

import java.util.ArrayList


import notch.NotchHelper.NotchInfo

import extensions.onSingleClick
import app.extensions.runSafely

import app.core.AppContext

import app.util7.ScreenUtil

import res.AppResources.AnimIds
import res.AppResources.Color2
import res.AppResources.Drawable2
import res.AppResources.LayoutIds
import res.AppResources.StringRes2
import res.AppResources.ViewIds

/**
 * erlang vip层
 */
class ErlangLiveVipView : ConstraintLayout {

    /**
     * Source of the pay info, the isPlaying state and the vipJump handler for the buttons and
     * links; while it is null, clicks do nothing and payInfo is null.
     */
    private var vipCallback: ErlangLivePlayControl? = null

    /**
     * preview_end info
     */
    private var previewInfo: ErlangLiveSourceEntity.AuthInfo.PayInfo.Info? = null

    /**
     * True when the camera is hidden and the player is full screen; set in showVipView and used by
     * the builders to pick the compact item layouts and smaller dp offsets.
     */
    private var isSmall = false
    /**
     * When true, setVipBg returns at once and leaves the current background unchanged.
     */
    private var bgDisabled = false

    /**
     * bg url
     */
    private var bgUrl: String? = null

    /**
     * 标题
     */
    private val titleCode: String = "title"

    /**
     * 子标题
     */
    private val subtitleCode: String = "subtitle"

    /**
     * 按钮
     */
    private val buttonCode: String = "button"

    /**
     * 链接
     */
    private val linkCode: String = "link"

    private val iconCode: String = "icon"

    /**
     * Read-only accessors for the component code strings that setView and showPreviewInfoView
     * compare against Component.code.
     */
    val PAY_INFO_CODE_TITLE get() = titleCode

    val PAY_INFO_CODE_SUBTITLE get() = subtitleCode

    val PAY_INFO_CODE_LINK get() = linkCode

    val PAY_INFO_CODE_BUTTON get() = buttonCode

    val PAY_INFO_CODE_ICON get() = iconCode

    private lateinit var binding: LayoutErlLiveVipViewBinding

    /**
     * Pixel offset used to move the camera name past the notch: the larger of notch width and
     * height, raised to at least 35dp.
     */
    private var minSize = 0

    /**
     * Each constructor inflates the binding and attaches it to this layout before computing
     * minSize. Example: a 30px by 80px notch at density 3 gives 80px, which is raised to 105px
     * (35dp).
     */
    constructor(context: Context) : super(context) {
        binding = LayoutErlLiveVipViewBinding.inflate(LayoutInflater.from(context), this, true)
        if (minSize == 0) {
            minSize = if (NotchInfo.hasNotch) NotchInfo.notchWidth.coerceAtLeast(NotchInfo.notchHeight) else ScreenUtil.toPixelsFromDp(AppContext.context, 35f)
            if (minSize < ScreenUtil.toPixelsFromDp(AppContext.context, 35f)) {
                minSize = ScreenUtil.toPixelsFromDp(AppContext.context, 35f)
            }
        }
    }

    /**
     * Same setup as the one-argument constructor, for inflation from XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = LayoutErlLiveVipViewBinding.inflate(LayoutInflater.from(context), this, true)
        if (minSize == 0) {
            minSize = if (NotchInfo.hasNotch) NotchInfo.notchWidth.coerceAtLeast(NotchInfo.notchHeight) else ScreenUtil.toPixelsFromDp(AppContext.context, 35f)
            if (minSize < ScreenUtil.toPixelsFromDp(AppContext.context, 35f)) {
                minSize = ScreenUtil.toPixelsFromDp(AppContext.context, 35f)
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = LayoutErlLiveVipViewBinding.inflate(LayoutInflater.from(context), this, true)
        if (minSize == 0) {
            minSize = if (NotchInfo.hasNotch) NotchInfo.notchWidth.coerceAtLeast(NotchInfo.notchHeight) else ScreenUtil.toPixelsFromDp(AppContext.context, 35f)
            if (minSize < ScreenUtil.toPixelsFromDp(AppContext.context, 35f)) {
                minSize = ScreenUtil.toPixelsFromDp(AppContext.context, 35f)
            }
        }
    }

    @RunCatching
    private fun addLayout(view: View) {
        // Each row is appended after the previous rows and sized to its content; any offsets are
        // applied later by the layout listeners.
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.llContainer.addView(view, lp)
    }

    @RunCatching
    private fun changeMargin(showCamera: Boolean, isFullScreen: Boolean) {
        // The default offset is 5dp. A camera shown outside full screen moves the name past
        // minSize plus 20dp, and the compact case (no camera, full screen) shrinks it to 1dp.
        // Example: minSize 105px at density 3 gives marginStart 165px and a top margin of 60px.
        var marginStart = ScreenUtil.toPixelsFromDp(AppContext.context, 5f)
        var marginTop = ScreenUtil.toPixelsFromDp(AppContext.context, 5f)
        if (showCamera && !isFullScreen) {
            marginStart = minSize + ScreenUtil.toPixelsFromDp(AppContext.context, 20f)
            marginTop = ScreenUtil.toPixelsFromDp(AppContext.context, 20f)
        }
        if (!showCamera && isFullScreen) {
            marginStart = ScreenUtil.toPixelsFromDp(AppContext.context, 1f)
            marginTop = ScreenUtil.toPixelsFromDp(AppContext.context, 1f)
        }
        // Margins are changed only when the name's params support them; otherwise the name keeps
        // its inflated margins.
        if (binding.cameraName.layoutParams is MarginLayoutParams) {
            val params = binding.cameraName.layoutParams as MarginLayoutParams
            params.setMarginStart(marginStart)
            params.topMargin = marginTop
        }
    }

    @RunCatching
    private fun changeNameSize(showCamera: Boolean, isFullScreen: Boolean) {
        // Same condition as isSmall: the compact window uses 8dp text in a 20dp-high label, and
        // every other case uses 12dp text in a 25dp-high label.
        if (!showCamera && isFullScreen) {
            binding.cameraName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8f)
            binding.cameraName.layoutParams.height = ScreenUtil.toPixelsFromDp(AppContext.context, 20f)
        } else {
            binding.cameraName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            binding.cameraName.layoutParams.height = ScreenUtil.toPixelsFromDp(AppContext.context, 25f)
        }
    }

    @RunCatching
    private fun setButtonDouble(list: List<ErlangLiveSourceEntity.AuthInfo.PayInfo.Info.Component>) {
        // Only the first two components are read; showPreviewInfoView passes only two-item lists
        // here.
        if (list.isNullOrEmpty()) {
            return
        }
        val v = LayoutInflater.from(context).inflate(if (isSmall) LayoutIds.layout_erl_live_vip_item_btn_double_small else LayoutIds.layout_erl_live_vip_item_btn_double, null)
        val component1 = list[0] // 按钮1
        val btn1 = v.findViewById<TextView>(ViewIds.btnLeft)
        btn1.setText(component1.text)
        // A selected value of 1 gives the highlighted text colour and background; any other value
        // gives the unselected pair.
        btn1.setTextColor(if (component1.selected == 1) context.resources.getColor(Color2.color_804919) else context.resources.getColor(Color2.color_F6C371))
        btn1.setBackgroundResource(if (component1.selected == 1) Drawable2.bg_vod_vip_btn_selected else Drawable2.bg_vod_vip_btn_unselected)
        // Each button is capped at half the screen minus 27dp (18dp when small), so the pair fits
        // on one row. Example: a 1080px screen at density 3 gives 540 - 81 = 459px.
        btn1.maxWidth = (ScreenUtil.getScreenWidth(context) / 2) - (if (isSmall) ScreenUtil.toPixelsFromDp(context, 18f) else ScreenUtil.toPixelsFromDp(context, 27f))
        // Passes the component's action and the clicked view to the callback; with no callback
        // set, the click is ignored.
        btn1.onSingleClick { vipCallback?.vipJump(component1.action, btn1) }
        val btn1Tip = v.findViewById<TextView>(ViewIds.tipsLeft)
        // Tips and superscript bubbles are shown only when their text is non-empty, and
        // startBubbleAnimation animates only visible bubbles.
        btn1Tip.visibility = if (component1.tips.isNullOrEmpty()) View.GONE else View.VISIBLE
        btn1Tip.text = component1.tips
        val btn1Bubble = v.findViewById<TextView>(ViewIds.bubbleLeft)
        btn1Bubble.visibility = if (component1.superscript.isNullOrEmpty()) View.GONE else View.VISIBLE
        btn1Bubble.text = component1.superscript
        startBubbleAnimation(btn1Bubble)

        val component2 = list[1] // 按钮2
        val btn2 = v.findViewById<TextView>(ViewIds.btnRight)
        btn2.setText(component2.text)
        btn2.setTextColor(if (component2.selected == 1) context.resources.getColor(Color2.color_804919) else context.resources.getColor(Color2.color_F6C371))
        btn2.setBackgroundResource(if (component2.selected == 1) Drawable2.bg_vod_vip_btn_selected else Drawable2.bg_vod_vip_btn_unselected)
        btn2.maxWidth = (ScreenUtil.getScreenWidth(context) / 2) - (if (isSmall) ScreenUtil.toPixelsFromDp(context, 18f) else ScreenUtil.toPixelsFromDp(context, 27f))
        btn2.onSingleClick { vipCallback?.vipJump(component2.action, btn2) }

        val btn2Tip = v.findViewById<TextView>(ViewIds.tipsRight)
        btn2Tip.visibility = if (component2.tips.isNullOrEmpty()) View.GONE else View.VISIBLE
        btn2Tip.text = component2.tips
        val btn2Bubble = v.findViewById<TextView>(ViewIds.bubbleRight)
        btn2Bubble.visibility = if (component2.superscript.isNullOrEmpty()) View.GONE else View.VISIBLE
        btn2Bubble.text = component2.superscript
        startBubbleAnimation(btn2Bubble)
        // When only one side has a tip, the other side gets an INVISIBLE copy of the same text, so
        // it takes up the same space and both buttons stay level.
        if (btn1Tip.visibility == View.VISIBLE && btn2Tip.visibility == View.GONE) {
            btn2Tip.visibility = View.INVISIBLE
            btn2Tip.text = component1.tips
        }
        if (btn1Tip.visibility == View.GONE && btn2Tip.visibility == View.VISIBLE) {
            btn1Tip.visibility = View.INVISIBLE
            btn1Tip.text = component2.tips
        }
        // padding 调整
        v.viewTreeObserver.addOnGlobalLayoutListener(PaddingListener(v, btn1, btn2, this))
        addLayout(v)
    }

    /**
     * 布局完成后按两个按钮的宽度调整行的 padding
     */
    class PaddingListener(
        private val v: View,
        private val btn1: TextView,
        private val btn2: TextView,
        private val mVipView: ErlangLiveVipView
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        /**
         * Uses the row's spare width, minus 15dp (10dp when small), as left padding, which shifts
         * the pair right. Example: a 1000px row with 300px and 350px buttons and a 45px margin at
         * density 3 gives 305px of padding.
         */
        override fun onGlobalLayout() {
            runSafely {
                val padding = (v.measuredWidth - btn1.measuredWidth - btn2.measuredWidth) - (if (mVipView.isSmall) ScreenUtil.toPixelsFromDp(mVipView.context, 10f) else ScreenUtil.toPixelsFromDp(mVipView.context, 15f))
                v.setPadding(padding, 0, 0, if (mVipView.isSmall) ScreenUtil.toPixelsFromDp(mVipView.context, 1f) else ScreenUtil.toPixelsFromDp(mVipView.context, 2f))
                // 移除监听
                v.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    }

    @RunCatching
    private fun setButtonSingle(component: ErlangLiveSourceEntity.AuthInfo.PayInfo.Info.Component?, isMostVip: Boolean) {
        // 按钮
        if (component == null) return // 按钮
        // The row is inflated without a parent; addLayout attaches it before the listener below
        // runs, and the indexOfChild lookup depends on that.
        val v = LayoutInflater.from(context).inflate(if (isSmall) LayoutIds.layout_erl_live_vip_item_btn_small else LayoutIds.layout_erl_live_vip_item_btn, null)
        val btn1 = v.findViewById<TextView>(ViewIds.btn)
        btn1.setText(component.text)
        btn1.setTextColor(if (component.selected == 1) context.resources.getColor(Color2.color_804919) else context.resources.getColor(Color2.color_F6C371))
        btn1.setBackgroundResource(if (component.selected == 1) Drawable2.bg_vod_vip_btn_selected else Drawable2.bg_vod_vip_btn_unselected)
        btn1.onSingleClick { vipCallback?.vipJump(component.action, btn1) }

        val btn1Tip = v.findViewById<TextView>(ViewIds.tips)
        btn1Tip.visibility = if (component.tips.isNullOrEmpty()) View.GONE else View.VISIBLE
        btn1Tip.text = component.tips

        val btn1Bubble = v.findViewById<TextView>(ViewIds.bubble)
        btn1Bubble.visibility = if (component.superscript.isNullOrEmpty()) View.GONE else View.VISIBLE
        btn1Bubble.text = component.superscript
        startBubbleAnimation(btn1Bubble)


        addLayout(v)
        // 设置宽度和偏移
        val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {

                runSafely {
                    val c = binding.llContainer.indexOfChild(v)
                    val bp = v.layoutParams as LinearLayout.LayoutParams
                    val params = btn1.layoutParams as LinearLayout.LayoutParams
                    // isMostVip is true only for a single button on the row right after a
                    // double-button row, and c >= 1 guards the lookup of the previous child.
                    // Example: previous buttons of 300px and 350px at density 3, not small, give a
                    // width of 650 + 45 = 695px.
                    if (isMostVip && c >= 1) {
                        // 取前一个view的child的0和1的宽度
                        val v2 = binding.llContainer.getChildAt(c - 1)
                        val vb1 = v2.findViewById<TextView>(ViewIds.btnLeft)
                        val vb2 = v2.findViewById<TextView>(ViewIds.btnRight)
                        val w = vb1.measuredWidth + vb2.measuredWidth
                        params.width = w + ScreenUtil.toPixelsFromDp(context, if (isSmall) 10f else 15f)
                        btn1.layoutParams = params
                    } else {
                        // Centres the button in its row: a 1000px row and a 400px button give a
                        // 300px left margin.
                        bp.leftMargin = (v.measuredWidth - btn1.measuredWidth) / 2
                        v.layoutParams = bp
                    }

                    // 移除监听
                    v.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        }
        v.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    @RunCatching
    private fun setLink(component: ErlangLiveSourceEntity.AuthInfo.PayInfo.Info.Component?) {
        if (component == null) return
        val v = LayoutInflater.from(context).inflate(if (isSmall) LayoutIds.layout_erl_live_vip_item_link_small else LayoutIds.layout_erl_live_vip_item_link, null)
        val vipLink = v.findViewById<TextView>(ViewIds.vip_link)
        vipLink.setText(component.text)
        // The whole link row is the click target, not just its text.
        v.onSingleClick { vipCallback?.vipJump(component.action, v) }
        addLayout(v)
    }

    @RunCatching
    private fun setSubTitle(component: ErlangLiveSourceEntity.AuthInfo.PayInfo.Info.Component?) {
        if (component == null) return
        val v = LayoutInflater.from(context).inflate(if (isSmall) LayoutIds.layout_erl_live_vip_item_subtitle_small else LayoutIds.layout_erl_live_vip_item_subtitle, null)
        val subtitle = v.findViewById<TextView>(ViewIds.subtitle)
        subtitle.setText(component.text)
        // Limits the subtitle to the screen width minus 100dp (68dp when small), so long text
        // cannot exceed that width.
        subtitle.maxWidth = ScreenUtil.getScreenWidth(context) - (if (isSmall) ScreenUtil.toPixelsFromDp(context, 68f) else ScreenUtil.toPixelsFromDp(context, 100f))
        addLayout(v)
    }

    @RunCatching
    private fun setTitle(component: ErlangLiveSourceEntity.AuthInfo.PayInfo.Info.Component?) {
        if (component == null) return
        val v = LayoutInflater.from(context).inflate(if (isSmall) LayoutIds.layout_erl_live_vip_item_title_small else LayoutIds.layout_erl_live_vip_item_title, null)
        v.findViewById<TextView>(ViewIds.title).setText(component.text)
        addLayout(v)
    }

    @RunCatching
    private fun setView(component: ErlangLiveSourceEntity.AuthInfo.PayInfo.Info.Component?) {
        // Dispatches a one-component row by its code. The icon code and any unknown code add
        // nothing, and a button reached here never gets the double-row width.
        if (component == null) {
            return
        }

        if (component.code == titleCode) {
            setTitle(component)
        } else if (component.code == subtitleCode) {
            setSubTitle(component)
        } else if (component.code == buttonCode) {
            setButtonSingle(component, false)
        } else if (component.code == linkCode) {
            setLink(component)
        }
    }

    @RunCatching
    private fun setVipBg() {
        if (bgDisabled) {
            return
        }
        // isPlaying serves as the full-screen flag here; it chooses both the fallback drawable and
        // whether the wide or vertical image is used.
        val isFullScreen = vipCallback?.isPlaying ?: false
        val vipBg = if (isFullScreen) {
            Drawable2.bg_erlang_live_vip_fullscreen
        } else {
            Drawable2.bg_erlang_live_vip_portrait
        }
        // Precedence is the explicit bgUrl, then the preview bg image, then a local drawable; if
        // previewInfo is null and bgUrl is empty, the background is left as it was.
        if (!bgUrl.isNullOrEmpty()) {
            ImageLoader.load(binding.ivBg, bgUrl, Color2.transparent)
        } else {
            previewInfo?.let { info ->
                val bg = info.bg
                if (bg != null) {
                    // The preview image uses the loader's default options with cross-fade turned
                    // off.
                    val options: ImageRequestOptions = ImageRequestOptions.toBuilder(ImageLoader.defaultOptions)
                        .withCrossFade(false)
                        .build()
                    ImageLoader.loadImage(binding.ivBg, if (vipCallback?.isPlaying == true) bg.wide_mode_bg else bg.vertical_mode_bg, options, null)
                } else {
                    binding.llContainer.background = null
                    binding.ivBg.setImageResource(vipBg)
                }
            }
        }
    }

    @RunCatching
    private fun showCameraView() {
        // Camera notice for when the VIP layer is not shown. It falls back to the default VIP-only
        // string when min_window_title is empty and hides the link when min_window_link is empty;
        // without previewInfo, the inflated defaults are kept.
        val v = LayoutInflater.from(context).inflate(LayoutIds.layout_erl_live_vip_item_camera, null)
        previewInfo?.run {
            v.findViewById<TextView>(ViewIds.tv_title)?.text = if (min_window_title.isNullOrEmpty()) context.resources.getString(StringRes2.erl_live_only_vip) else min_window_title
            v.findViewById<TextView>(ViewIds.tv_link)?.visibility = if (min_window_link.isNullOrEmpty()) GONE else VISIBLE
            v.findViewById<TextView>(ViewIds.tv_link)?.text = min_window_link
        }
        addLayout(v)
    }

    @RunCatching
    private fun showPreviewInfoView(): Boolean {
        // Returns false, adding nothing, when there is no preview info or no components, so
        // showVipView falls back to the default layout.
        previewInfo?.let { info ->
            if (info.components.isNullOrEmpty()) {
                return false
            }
            // 开始按行解析
            val map = SparseArray<MutableList<ErlangLiveSourceEntity.AuthInfo.PayInfo.Info.Component>>()
            for (component in info.components) {
                component?.run {
                    // 查看当前key是否存在
                    if (map.get(line_num) == null) {
                        val list = ArrayList<ErlangLiveSourceEntity.AuthInfo.PayInfo.Info.Component>()
                        list.add(this)
                        map.put(line_num, list)
                    } else {
                        // 已存在的修改list
                        val list = map.get(line_num)
                        // A row keeps at most two components: a third or later component with the
                        // same line_num is dropped, and null components are skipped.
                        if (list != null && list.size == 1) {
                            map.get(line_num).add(this)
                        }
                        map.put(line_num, list)
                    }
                }
            }
            if (map.size() > 0) {
                // Holds the index i of the last double-button row (its position in sorted order,
                // not its line_num); -1 means there has been none yet.
                var canAutoRetract = -1 // 上一个双按钮所在的行
                for (i in 0 until map.size()) {
                    val list = map.valueAt(i)
                    if (list != null && list.size == 1) {
                        // 单个组件：紧跟在双按钮行之后的按钮按双按钮的宽度渲染，否则正常渲染
                        val c = list[0]
                        if (canAutoRetract != -1 && i == canAutoRetract + 1 && buttonCode == c.code) {
                            setButtonSingle(c, true)
                        } else {
                            // 正常渲染
                            setView(c)
                        }
                    } else if (list != null && list.size == 2) {
                        // 双按钮
                        val c1 = list[0]
                        val c2 = list[1]
                        // 判断第一个和第二个是否都是button
                        if (buttonCode == c1.code && buttonCode == c2.code) {
                            setButtonDouble(list)
                            // 记录当前行数
                            canAutoRetract = i
                        }
                    }
                }
            }
            // The background is set only on this path, and the method returns true even when no
            // row produced a view.
            setVipBg()
            return true
        } ?: return false
    }

    @RunCatching
    private fun showVipDefaultView() {
        // 标题
        var v: View = LayoutInflater.from(context).inflate(if (isSmall) LayoutIds.layout_erl_vip_title_small else LayoutIds.layout_erl_vip_title, null)
        v.findViewById<TextView>(ViewIds.title).text = context.resources.getString(StringRes2.player_vip_default_title)
        addLayout(v)
        // 按钮
        v = LayoutInflater.from(context).inflate(if (isSmall) LayoutIds.layout_erl_vip_btn_small else LayoutIds.layout_erl_vip_btn, null)
        val btn = v.findViewById<TextView>(ViewIds.btn)
        btn.text = context.resources.getString(StringRes2.vip_open)
        btn.setTextColor(context.resources.getColor(Color2.color_000000))
        btn.setBackgroundResource(Drawable2.bg_vip_btn_selected)
        btn.onSingleClick { vipCallback?.vipJump(null, btn) }
        // The background is chosen by isPlaying; this path ignores bgUrl and bgDisabled.
        if (vipCallback?.isPlaying == true) {
            binding.llContainer.background = null
            binding.ivBg.setImageResource(Drawable2.bg_erlang_live_vip_fullscreen)
        } else {
            binding.llContainer.background = null
            binding.ivBg.setImageResource(Drawable2.bg_erlang_live_vip_portrait)
        }
        addLayout(v)
    }

    @RunCatching
    private fun startBubbleAnimation(bubble: TextView) {
        // Only visible bubbles are animated, so bubbles hidden for an empty superscript stay
        // still.
        if (VISIBLE == bubble.visibility) {
            val startAnimation = AnimationUtils.loadAnimation(context, AnimIds.anim_vod_vip_button_bubble)
            bubble.startAnimation(startAnimation)
        }
    }

    /**
     * *********************************** ******************************
     * *********************************** ************  外部调用 **********************
     * *********************************** ****************************************
     */
    @RunCatching
    fun disableClick() {
        // Turns off clicks on the root and sets both the root background and the image to
        // transparent; child views keep their own click handlers.
        binding.rootVipLayout.isClickable = false
        binding.rootVipLayout.setBackgroundResource(Color2.transparent)
        binding.ivBg.setImageResource(Color2.transparent)
    }

    /**
     * Call this before showVipView, since payInfo, isPlaying and the click handlers are all read
     * through this callback.
     */
    fun setVipCallback(vipCallback: ErlangLivePlayControl) {
        this.vipCallback = vipCallback
    }

    @RunCatching
    fun showVipView(showVip: Boolean, isFullScreen: Boolean, showCamera: Boolean, bgDisabled: Boolean, cameraName: String?, bgUrl: String?) {
        // Fields are stored and the container is cleared before either branch, so each call
        // replaces the previous rows completely. showVip false leaves isSmall at its previous
        // value.
        previewInfo = payInfo?.preview_end
        this.bgUrl = bgUrl
        this.bgDisabled = bgDisabled
        binding.llContainer.removeAllViews()
        if (showVip) {
            isSmall = !showCamera && isFullScreen
            binding.cameraName.visibility = if (TextUtils.isEmpty(cameraName)) View.GONE else View.VISIBLE
            binding.cameraName.text = cameraName
            // 根据窗口大小变化
            changeNameSize(showCamera, isFullScreen)
            changeMargin(showCamera, isFullScreen)
            // Preview components take priority; the default title and button appear only when
            // showPreviewInfoView reports nothing to show.
            if (showPreviewInfoView()) {
                return
            } else {
                showVipDefaultView()
            }
        } else {
            // The non-VIP branch hides the camera name, shows the camera notice and applies the
            // background rules of setVipBg.
            binding.cameraName.visibility = View.GONE
            showCameraView()
            setVipBg()
        }
    }

    /**
     * Read from the callback on every access; null while no callback is set.
     */
    @get:RunCatching
    val payInfo: ErlangLiveSourceEntity.AuthInfo.PayInfo?
        get() = vipCallback?.getPayInfo()
}
