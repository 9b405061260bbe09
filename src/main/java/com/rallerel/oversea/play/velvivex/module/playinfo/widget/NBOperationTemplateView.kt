/*
 * Renders a row of tool buttons for a play-info page and keeps their selected state, counts and
 * animations in step with tab data. bindToolInfo picks the praise, collect and download tabs out
 * of the tab list by type. Once per tool-info object, it has addChild inflate one button per tab
 * into iconContainer, while the overlays (a count label and two animation images) go into
 * operationContainer. layoutChild then spreads the buttons evenly and, after a short delay, places
 * the overlays against the button edges. Clicks change the held tab objects' status and count in
 * place, redraw icons and report through the beacon; updateData and updateCollect refresh from a
 * newer module.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.core.AppContext
import app.extensions.ViewClickUtils
import app.extensions.runSafely
import app.res.ResourceIds
import app.util7.ColorUtils2
import app.util7.NetworkUtils
import app.util7.ScreenUtil
import app.util7.ToastUtils

import com.rallerel.imgo.nightmode.NightModeConfig
import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout
import com.rallerel.imgo.nightmode.view.SkinnableImageView
import com.rallerel.imgo.nightmode.view.SkinnableTextView
import com.rallerel.oversea.login.compat.LoginEntry
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel.NBInfoShareViewModel
import com.rallerel.oversea.play.velvivex.module.widget.getColorWithAlpha
import com.rallerel.oversea.play.velvivex.module.widget.getTintedDrawable
import com.rallerel.oversea.play.velvivex.module.widget.getTintedDrawableByColorString
import com.rallerel.oversea.session.global.SessionManager
import com.cyvenor.aop.RunCatching
import com.cyvenor.mgfp.beacon.BeaconBuilder
import com.cyvenor.mgfp.beacon.BeaconSender

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages

/**
 * Extends the skinnable frame so its children take part in night-mode skinning; JvmOverloads
 * generates the one-, two- and three-argument constructors that Java callers and XML inflation
 * use.
 */
class NBOperationTemplateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SkinnableFrameLayout(context, attrs, defStyleAttr) {

    /**
     * Hosts the overlay views (count label and animation images), which are placed by margins
     * taken from button bounds. It is set in initView, so every overlay method depends on
     * construction having finished.
     */
    private lateinit var operationContainer: RelativeLayout
    /**
     * Holds one inflated view per supported tab, in tab order; its child count and measured width
     * drive the spacing in layoutChild.
     */
    private lateinit var iconContainer: LinearLayout

    /**
     * Praise and collect button roots; their left and right edges anchor the overlays, and
     * removeView clears them on every rebuild.
     */
    private var praiseContainer: View? = null
    private var collectContainer: View? = null

    /**
     * Icon images whose drawables swap between a selected drawable and a tinted unselected one,
     * and which the bounce animation resizes.
     */
    private var praiseIcon: ImageView? = null
    private var collectIcon: ImageView? = null
    private var downloadIcon: ImageView? = null

    /**
     * Overlay images, 60dp square and GONE until first played, that show the frame animations;
     * countView is the label placed to the right of the praise button.
     */
    private var praiseAnimView: ImageView? = null
    private var collectAnimView: ImageView? = null
    private var countView: TextView? = null

    // 进入页面后第一次加载数据的标志位，用以避免重复安放控件
    private var firstLoad: Boolean = true

    /**
     * Receives click messages. When it is unset, praise and collect still change local state but
     * nothing is reported.
     */
    private var beacon: BeaconSender<PlayerMessages>? = null
    /**
     * Supplies hlFontColor; when that is a valid color string, it tints unselected icons and the
     * count text, otherwise a theme color resource is used.
     */
    private var template: PlayInfoData.Template.Theme? = null

    private var viewModel: NBInfoShareViewModel? = null

    /**
     * These are references into the module's tab list, not copies, so status and count changes
     * made by clicks show up in that list. Each is null when the list has no tab of that type.
     */
    private var praiseTool: PlayInfoData.Template.Module.ToolInfo.Tab? = null
    private var collectTool: PlayInfoData.Template.Module.ToolInfo.Tab? = null
    private var downloadTool: PlayInfoData.Template.Module.ToolInfo.Tab? = null


    /**
     * Inflates with this view as parent so the layout's children attach directly. It must run
     * before anything touches the two containers.
     */
    private fun initView() {
        val view = LayoutInflater.from(context)
            .inflate(ResourceIds.LayoutIds.nb_operation_layout, this)
        operationContainer = view.findViewById(ResourceIds.ViewIds.operation_rl)
        iconContainer = view.findViewById(ResourceIds.ViewIds.operation_ll)
    }

    fun setBeacon(beacon: BeaconSender<PlayerMessages>) {
        this.beacon = beacon
    }

    fun setViewModel(shareViewModel: NBInfoShareViewModel?) {
        this.viewModel = shareViewModel
    }

    /**
     * 设置全局的初始配置项
     */
    fun bindToolInfo(toolInfo: PlayInfoData.Template.Module.ToolInfo, template: PlayInfoData.Template.Theme?) {
        runSafely {
            // Template and the three tab references are assigned before addChild because addChild
            // reads praiseTool's count, the icon updates read template and the tabs, and
            // updateDownloadAlpha reads downloadTool.
            this.template = template

            val tabs = toolInfo.tabs
            // find returns the first tab of each type, so a later duplicate of the same type is
            // ignored.
            praiseTool = tabs?.find { it.type == "1" }
            collectTool = tabs?.find { it.type == "2" }
            downloadTool = tabs?.find { it.type == "3" }

            // The isLayout flag lives on the tool-info object, so binding the same object again
            // only refreshes references and template without rebuilding any buttons.
            if (!toolInfo.isLayout) {
                toolInfo.isLayout = true
                tabs?.let {
                    addChild(it)
                }
            }
        }
    }

    @RunCatching
    fun updateCollect(module: PlayInfoData.Template.Module) {
        // Only the collect tab is re-read. If the new module lacks it, collectTool becomes null
        // and the icon keeps its last drawable, because updateCollectIcon returns early.
        collectTool = module.toolInfo?.tabs?.find { it.type == "2" }
        collectTool?.let {
            postUpdateCollectIcon()
        }
    }

    @RunCatching
    fun updateData(module: PlayInfoData.Template.Module) {
        // The praise icon and count label are refreshed only when a praise tab exists. Download
        // alpha is always recomputed, and no download tab gives 0.8.
        praiseTool = module.toolInfo?.tabs?.find { it.type == "1" }
        praiseTool?.let {
            postUpdatePraiseIcon()
            postRefreshPraiseCount()
        }

        downloadTool = module.toolInfo?.tabs?.find { it.type == "3" }
        updateDownloadAlpha()

        // After addChild has run once, this marks the module's tool info as laid out so a later
        // bindToolInfo with it skips the rebuild; resetFirstLoad suspends this until the next
        // rebuild.
        if (!firstLoad) {
            module.toolInfo?.isLayout = true
        }
    }

    fun postLayoutChild() {
        runSafely {
            // Runs after 50ms; layoutChild reads iconContainer.width, which is 0 before
            // measurement and would then give negative margins.
            postDelayed({
                layoutChild()
            }, 50)
        }
    }

    @RunCatching
    private fun removeView() {
        // Clears everything addChild creates so a rebuild does not stack duplicate buttons or
        // overlays. The overlays live in operationContainer and must be removed from there
        // separately.
        iconContainer.removeAllViews()

        countView?.let {
            operationContainer.removeView(it)
        }
        countView = null
        praiseContainer = null
        if (praiseAnimView != null) {
            operationContainer.removeView(praiseAnimView)
        }
        praiseAnimView = null
        if (collectAnimView != null) {
            operationContainer.removeView(collectAnimView)
        }
        collectAnimView = null
        collectContainer = null
    }

    @RunCatching
    private fun layoutChild() {
        if (iconContainer.getChildAt(0) == null) {
            return
        }
        // 设置和调整控件样式
        val width = iconContainer.width
        val singleSize = ScreenUtil.toPixelsFromDp(iconContainer.context, 22F)
        val childCount = iconContainer.childCount
        // With one button the divisor childCount - 1 would be zero, so spacing is skipped together
        // with overlay placement.
        if (childCount < 2) {
            return
        }
        // Gives half of each gap between neighbours, in whole pixels. Example: width 300,
        // singleSize 66 (22dp at density 3), 4 buttons: (300 - 264) / 3 / 2 = 6, so neighbours end
        // up 12px apart and the outer buttons sit flush with the container edges.
        val margin = (width - singleSize * childCount) / (childCount - 1) / 2
        for (index in 0 until childCount) {
            val child = iconContainer.getChildAt(index)
            val params = child.layoutParams as ViewGroup.MarginLayoutParams
            if (index == 0) {
                params.leftMargin = 0
                params.rightMargin = margin
            } else if (index == childCount - 1) {
                params.leftMargin = margin
                params.rightMargin = 0
            } else {
                params.leftMargin = margin
                params.rightMargin = margin
            }
            child.layoutParams = params
        }

        // Overlays are placed 50ms later, once the new margins have been applied, because their
        // positions are read from the praise and collect buttons' left and right edges.
        postDelayed({
            countView?.let {
                positionCount(it)
            }

            praiseAnimView?.let {
                positionPraiseAnim(it)
            }

            collectAnimView?.let {
                positionCollectAnim(it)
            }
        }, 50)
    }

    @RunCatching
    private fun addChild(datas: List<PlayInfoData.Template.Module.ToolInfo.Tab>) {
        // Rebuilds from scratch: buttons are added in the order of datas, and a tab with an
        // unknown type gets no button.
        removeView()

        for (data in datas) {
            val child = when (data.type) {
                "1" -> {
                    // 点赞
                    val view =
                        LayoutInflater.from(context).inflate(ResourceIds.LayoutIds.nb_operation_praise_layout, null)
                    this.praiseContainer = view
                    this.praiseIcon = view.findViewById(ResourceIds.ViewIds.praise_icon)

                    // The praise icon, animation overlay and count label are created immediately,
                    // since these post helpers only wrap their work in runSafely. The label text
                    // comes from praiseTool, which bindToolInfo has set before this call.
                    postUpdatePraiseIcon()
                    postAddPraiseAnimView()
                    postAddCountView(praiseTool?.count)

                    ViewClickUtils.setDebounceClick(view, 500L) { onPraiseClick(it) }

                    view
                }
                "2" -> {
                    // 收藏
                    val view =
                        LayoutInflater.from(context).inflate(ResourceIds.LayoutIds.nb_operation_collect_layout, null)
                    this.collectContainer = view
                    this.collectIcon = view.findViewById(ResourceIds.ViewIds.collect_icon)

                    postUpdateCollectIcon()

                    postCreateCollectView()

                    ViewClickUtils.setDebounceClick(view, 500L) { onCollectClick(it) }

                    view
                }
                "3" -> {
                    // 下载
                    val view =
                        LayoutInflater.from(context).inflate(ResourceIds.LayoutIds.nb_operation_download_layout, null)

                    this.downloadIcon = view.findViewById(ResourceIds.ViewIds.download_icon)

                    // Uses the same tint rule as every icon: a valid hlFontColor string is used,
                    // and otherwise the theme color resource is.
                    val hlColor = template?.hlFontColor?.takeIf { ColorUtils2.isColorString(it) }

                    val color = hlColor?.let { getTintedDrawableByColorString(it, ResourceIds.DrawableIds.nb_download_icon) }
                            ?: getTintedDrawable(ResourceIds.ColorIds.mgtv_theme_color_000000_60, ResourceIds.DrawableIds.nb_download_icon)

                    downloadIcon?.setImageDrawable(color)

                    // Dims the icon at once if the download tab's status is -1.
                    updateDownloadAlpha()

                    ViewClickUtils.setDebounceClick(view) { onDownloadClick(it) }

                    view
                }
                "4" -> {
                    // 分享
                    val view =
                        LayoutInflater.from(context).inflate(ResourceIds.LayoutIds.nb_operation_share_layout, null)
                    val icon = view.findViewById<ImageView>(ResourceIds.ViewIds.share_icon)

                    val hlColor = template?.hlFontColor?.takeIf { ColorUtils2.isColorString(it) }

                    val color = hlColor?.let { getTintedDrawableByColorString(it, ResourceIds.DrawableIds.nb_share_icon) }
                            ?: getTintedDrawable(ResourceIds.ColorIds.mgtv_theme_color_000000_60, ResourceIds.DrawableIds.nb_share_icon)

                    icon.setImageDrawable(color)

                    ViewClickUtils.setDebounceClick(view) { onShareClick(it) }

                    view
                }
                "5" -> {
                    // 评论
                    val view = LayoutInflater.from(context)
                        .inflate(ResourceIds.LayoutIds.nb_operation_discuss_layout, null)
                    val icon = view.findViewById<ImageView>(ResourceIds.ViewIds.discuss_icon)

                    val hlColor = template?.hlFontColor?.takeIf { ColorUtils2.isColorString(it) }

                    val color = hlColor?.let { getTintedDrawableByColorString(it, ResourceIds.DrawableIds.nb_discuss_icon) }
                            ?: getTintedDrawable(ResourceIds.ColorIds.mgtv_theme_color_000000_60, ResourceIds.DrawableIds.nb_discuss_icon)

                    icon.setImageDrawable(color)

                    ViewClickUtils.setDebounceClick(view) { onCommentClick(it) }

                    view
                }
                else -> {
                    null
                }
            }
            child?.let {
                iconContainer.addView(it)
            }
        }
        // Spacing is computed only after all buttons are added; firstLoad turns false so later
        // updateData calls mark tool infos as laid out.
        postLayoutChild()
        firstLoad = false
    }

    /**
     * 收藏 点赞 区域的点击事件处理
     */
    private fun onPraiseClick(view: View) {
        // Offline taps are dropped without feedback. Logged-out users are sent to login, and the
        // praise state stays unchanged.
        if (!NetworkUtils.isNetworkConnected()) {
            return
        }
        if (!SessionManager.isLoggedIn()) {
            LoginEntry.showLoginDefault()
        } else {
            // Status 1 means praised. Undoing it redraws the icon at once and lowers the count.
            // Praising instead redraws the icon when the bounce starts and raises the count. The
            // beacon status always equals the new status.
            if (praiseTool?.status == 1) {
                praiseTool?.status = 0
                postUpdatePraiseIcon()
                postUpdatePraiseCount(false)
                beacon?.post(
                    BeaconBuilder.create(PlayerMessages::class.java, "MSG_PRAISE_CLICK")
                        .withStatus(0)
                        .build()
                )
            } else {
                praiseTool?.status = 1
                bouncePraiseIcon()
                postUpdatePraiseCount(true)
                // The burst animation plays only outside night mode.
                if (!NightModeConfig.getInstance().isNightMode) {
                    praiseAnimView?.let {
                        playPraiseAnim(it)
                    }
                }
                beacon?.post(
                    BeaconBuilder.create(PlayerMessages::class.java, "MSG_PRAISE_CLICK")
                        .withStatus(1)
                        .build()
                )
            }
        }
    }

    private fun onCollectClick(view: View) {
        if (!(NetworkUtils.isNetworkConnected())) {
            return
        }

        // Collect toggles without a login check. The beacon status posted here is 1 when a
        // collected item is un-collected and 0 when collecting.
        if (collectTool?.status == 1) {
            collectTool?.status = 0

            postUpdateCollectIcon()

            beacon?.post(
                BeaconBuilder.create(PlayerMessages::class.java, "MSG_COLLECT_CLICK")
                    .withStatus(1)
                    .build()
            )
        } else {
            collectTool?.status = 1

            bounceCollectIcon()

            if (!NightModeConfig.getInstance().isNightMode) {
                collectAnimView?.let {
                    collectAnim(it)
                }
            }

            beacon?.post(
                BeaconBuilder.create(PlayerMessages::class.java, "MSG_COLLECT_CLICK")
                    .withStatus(0)
                    .build()
            )
        }

        reportCollect(collectTool?.status)
    }

    @RunCatching
    private fun reportCollect(status: Int?) {

    }

    /**
     * Makes updateData stop marking tool infos as laid out until addChild runs again.
     */
    fun resetFirstLoad() {
        firstLoad = true
    }

    /**
     * 下载
     */
    private fun onDownloadClick(view: View) {
        downloadClick()
    }

    private fun onShareClick(view: View) {
        // Share and comment only post a beacon message; with no beacon set, a tap changes nothing.
        beacon?.post(
            BeaconBuilder.create(PlayerMessages::class.java, "MSG_SHARE_CLICK")
                .build()
        )
    }

    private fun onCommentClick(view: View) {
        beacon?.post(
            BeaconBuilder.create(PlayerMessages::class.java, "MSG_COMMENT_CLICK")
                .build()
        )
    }

    // ====================================================    分割线  一些辅助方法
    private fun postUpdateCollectIcon() {
        runSafely {
            updateCollectIcon()
        }
    }

    private fun updateCollectIcon() {
        // The selected state uses a fixed drawable loaded from the app context. The unselected
        // state uses the tinted outline, with the same color fallback as the other icons.
        if (collectTool == null) {
            return
        }
        collectIcon?.let {
            val drawable = if (collectTool?.status == 1) {
                ContextCompat.getDrawable(AppContext.getContext(), ResourceIds.DrawableIds.nb_collect_selected_icon)
            } else {
                val hlColor = template?.hlFontColor?.takeIf { color -> ColorUtils2.isColorString(color) }
                hlColor?.let { color -> getTintedDrawableByColorString(color, ResourceIds.DrawableIds.nb_collect_unselected_icon) }
                        ?: getTintedDrawable(ResourceIds.ColorIds.mgtv_theme_color_000000_60, ResourceIds.DrawableIds.nb_collect_unselected_icon)
            }

            it.setImageDrawable(drawable)
        }
    }

    private fun addCollectAnimView() {
        // A new overlay is created on every rebuild and stays GONE until collectAnim first plays
        // it.
        val collectAnim = SkinnableImageView(context)
        collectAnim.layoutParams =
            ViewGroup.LayoutParams(
                ScreenUtil.toPixelsFromDp(context, 60F),
                ScreenUtil.toPixelsFromDp(context, 60F)
            )
        collectAnim.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                ResourceIds.DrawableIds.nb_collect_anim_drawable
            )
        )
        collectAnim.visibility = View.GONE
        operationContainer.addView(collectAnim)
        collectAnimView = collectAnim
    }

    private fun positionCollectAnim(imageView: ImageView) {
        runSafely {
            val container = collectContainer
            if (container != null) {
                val childLeft = container.left
                val layoutParams = imageView.layoutParams as MarginLayoutParams
                // Aligns the overlay to the collect button's left edge minus 19dp and lifts it
                // 30dp above the container top. Example at density 3: a left edge of 200 gives
                // leftMargin 143 and topMargin -90.
                layoutParams.leftMargin = childLeft - ScreenUtil.toPixelsFromDp(context, 19F)
                layoutParams.topMargin = -ScreenUtil.toPixelsFromDp(context, 30F)
                imageView.layoutParams = layoutParams
            }
        }
    }

    private fun postCreateCollectView() {
        runSafely {
            addCollectAnimView()
        }
    }

    private fun postRefreshPraiseCount() {
        runSafely {
            praiseTool?.let {
                // A null count leaves the label untouched. Empty or "0" blanks the label, and any
                // other text is shown as is. Nothing happens if the label has not been created
                // yet.
                val countStatus = it.count
                countStatus?.let { count ->
                    countView?.also {
                        if (!TextUtils.isEmpty(count) && !TextUtils.equals(count, "0")) {
                            it.text = count
                        } else {
                            it.text = ""
                        }
                    }
                }
            }
        }
    }

    private fun updateDownloadAlpha() {
        downloadIcon?.let {
            // Status -1 dims the icon to 0.3; any other status, or a missing download tab, gives
            // 0.8.
            it.alpha = if (downloadTool?.status == -1) {
                0.3F
            } else {
                0.8F
            }
        }
    }

    private fun postUpdatePraiseIcon() {
        runSafely {
            updatePraiseIcon()
        }
    }

    private fun updatePraiseIcon() {
        if (praiseTool == null) {
            return
        }

        praiseIcon?.let {
            // Mirrors updateCollectIcon: a fixed selected drawable, or a tinted unselected
            // outline.
            val selectedDrawable = if (praiseTool?.status == 1) {
                ContextCompat.getDrawable(AppContext.getContext(), ResourceIds.DrawableIds.nb_praise_selected_icon)
            } else {
                val hlColor = template?.hlFontColor?.takeIf { color -> ColorUtils2.isColorString(color) }
                hlColor?.let { color -> getTintedDrawableByColorString(color, ResourceIds.DrawableIds.nb_praise_unselected_icon) }
                        ?: getTintedDrawable(ResourceIds.ColorIds.mgtv_theme_color_000000_60, ResourceIds.DrawableIds.nb_praise_unselected_icon)
            }

            it.setImageDrawable(selectedDrawable)
        }
    }

    private fun addPraiseAnimView() {
        val praiseAnim = SkinnableImageView(context)
        praiseAnim.layoutParams =
            ViewGroup.LayoutParams(
                ScreenUtil.toPixelsFromDp(context, 60F),
                ScreenUtil.toPixelsFromDp(context, 60F)
            )
        praiseAnim.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                ResourceIds.DrawableIds.nb_praise_anim_drawable
            )
        )
        praiseAnim.visibility = View.GONE
        operationContainer.addView(praiseAnim)
        praiseAnimView = praiseAnim
    }

    private fun positionPraiseAnim(imageView: ImageView) {
        runSafely {
            val container = praiseContainer
            if (container != null) {
                // Uses the same offsets as the collect overlay, anchored to the praise button.
                val childLeft = container.left
                val layoutParams = imageView.layoutParams as MarginLayoutParams
                layoutParams.leftMargin = childLeft - ScreenUtil.toPixelsFromDp(context, 19F)
                layoutParams.topMargin = -ScreenUtil.toPixelsFromDp(context, 30F)
                imageView.layoutParams = layoutParams
            }
        }
    }

    private fun postAddPraiseAnimView() {
        runSafely {
            addPraiseAnimView()
        }
    }

    /**
     * Builds the 10dp count label. With a valid hlFontColor, the text takes that color at 0.48
     * alpha via getColorWithAlpha, with the theme color passed as fallback; otherwise the theme
     * color is used directly.
     */
    private fun addCountView(praiseContainer: String?) {
        val textView = SkinnableTextView(context)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10F)

        val hlColor = template?.hlFontColor

        if (hlColor != null && ColorUtils2.isColorString(hlColor)) {
            val color = getColorWithAlpha(hlColor, 0.48F, ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.mgtv_theme_color_000000_50))

            textView.setTextColor(color)
        } else {
            textView.setTextColor(ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.mgtv_theme_color_000000_50))
        }

        // An empty or "0" count shows blank, matching postRefreshPraiseCount and
        // updatePraiseCount.
        if (TextUtils.isEmpty(praiseContainer) || TextUtils.equals(praiseContainer, "0")) {
            textView.text = ""
        } else {
            textView.text = praiseContainer
        }
        operationContainer.addView(textView)
        countView = textView
    }

    private fun postAddCountView(textView: String?) {
        runSafely {
            addCountView(textView)
        }
    }

    private fun positionCount(textView: TextView?) {
        runSafely {
            // Puts the label 2dp left of the praise button's right edge and 10dp down. For
            // example, a right edge of 266 at density 3 gives leftMargin 260 and topMargin 30.
            // Without a praise button, the label keeps its current position.
            val container = textView ?: return@runSafely
            val container2 = praiseContainer
            if (container2 != null) {
                val childRight = container2.right
                val layoutParams =
                    container.layoutParams as MarginLayoutParams
                layoutParams.leftMargin = childRight - ScreenUtil.toPixelsFromDp(context, 2F)
                layoutParams.topMargin = ScreenUtil.toPixelsFromDp(context, 10F)
                container.layoutParams = layoutParams
            }
        }
    }

    private fun playPraiseAnim(imageView: ImageView) {
        runSafely {
            // Each play installs a fresh animation drawable. The listener shows the overlay on
            // start and sets it INVISIBLE, not GONE, on stop.
            val animationDrawable = create(imageView.context, ResourceIds.DrawableIds.nb_praise_anim_drawable, object : AnimationCallbackDrawable.AnimationListener {
                override fun onStart() {
                    imageView.visibility = View.VISIBLE
                }

                override fun onStop() {
                    imageView.visibility = View.INVISIBLE
                }
            })
            imageView.setImageDrawable(animationDrawable)
            animationDrawable.start()
        }
    }

    /**
     * Returns -1 for empty or non-integer text such as "12a"; a stored "-1" therefore cannot be
     * told apart from a parse failure.
     */
    private fun parseCount(countTxt: String?): Int {
        if (TextUtils.isEmpty(countTxt)) {
            return -1
        }
        var count = 0
        try {
            count = Integer.parseInt(countTxt)
        } catch (e: NumberFormatException) {
            count = -1
        }
        return count
    }

    private fun bouncePraiseIcon() {
        runSafely {
            doBouncePraiseIcon()
        }
    }

    private fun doBouncePraiseIcon() {
        // Animates width and height from 22dp to 23dp and back over 200ms, shrinking the right
        // margin by the same growth so icon plus margin keeps its width and the neighbouring
        // buttons stay put. Example at density 3: at 69px a margin of 6 becomes 3.
        val singleSize = ScreenUtil.toPixelsFromDp(context, 22F)
        val floatSequence =
            intArrayOf(singleSize, ScreenUtil.toPixelsFromDp(context, 23F), singleSize)
        val animator = ValueAnimator.ofInt(
            *floatSequence
        )
        val layoutParams = praiseIcon?.layoutParams as MarginLayoutParams
        val originMargin = layoutParams.rightMargin
        animator.duration = 200
        animator.addUpdateListener {
            layoutParams.width = it.animatedValue as Int
            layoutParams.height = it.animatedValue as Int
            layoutParams.rightMargin = originMargin - (it.animatedValue as Int - singleSize)
            praiseIcon?.layoutParams = layoutParams
        }

        animator.addListener(object : AnimatorListenerAdapter() {

            // The drawable matching the new status, already set by the click handler, is applied
            // as the bounce begins.
            override fun onAnimationStart(animation: Animator) {
                postUpdatePraiseIcon()
            }
        })
        animator.start()
    }

    private fun postUpdatePraiseCount(increasing: Boolean) {
        runSafely {
            updatePraiseCount(increasing)
        }
    }

    /**
     * Works on the count string. An empty count with an increase becomes "1". Otherwise the parsed
     * value moves by one: "12" becomes "13", and "1" becomes "0", which shows as blank. An empty
     * or unparsable count on a decrease leaves both count and label unchanged.
     */
    private fun updatePraiseCount(increasing: Boolean) {
        val countStatus = praiseTool?.count
        val countInt: Int
        if (TextUtils.isEmpty(countStatus) && increasing) {
            praiseTool?.count = "1"

            countView?.text = praiseTool?.count

            return
        }

        countInt = parseCount(countStatus)

        if (countInt == -1) {
            return
        }

        val nextCount = if (increasing) {
            countInt + 1
        } else {
            countInt - 1
        }

        // The new count is written back into the shared tab, so later refreshes and clicks start
        // from it.
        praiseTool?.count = nextCount.toString()

        if (nextCount == 0) {
            countView?.text = ""
        } else {
            countView?.text = praiseTool?.count
        }
    }


    /**
     * Plays the collect overlay's animation in the same way playPraiseAnim does: visible on start,
     * INVISIBLE on stop.
     */
    fun collectAnim(animImageView: ImageView) {
        runSafely {
            val animationDrawable = create(animImageView.context, ResourceIds.DrawableIds.nb_collect_anim_drawable, object : AnimationCallbackDrawable.AnimationListener {
                override fun onStart() {
                    animImageView.visibility = View.VISIBLE
                }

                override fun onStop() {
                    animImageView.visibility = View.INVISIBLE
                }
            })
            animImageView.setImageDrawable(animationDrawable)
            animationDrawable.start()
        }
    }

    /**
     * Applies the praise bounce to the collect icon; its start refreshes the collect drawable.
     */
    fun bounceCollectIcon() {
        runSafely {
            doBounceCollectIcon()
        }
    }

    private fun doBounceCollectIcon() {
        val singleSize = ScreenUtil.toPixelsFromDp(context, 22F)
        val floatSequence =
            intArrayOf(singleSize, ScreenUtil.toPixelsFromDp(context, 23F), singleSize)
        val animator = ValueAnimator.ofInt(
            *floatSequence
        )
        val layoutParams = collectIcon?.layoutParams as MarginLayoutParams
        val originMargin = layoutParams.rightMargin
        animator.duration = 200
        animator.addUpdateListener {
            layoutParams.width = it.animatedValue as Int
            layoutParams.height = it.animatedValue as Int
            layoutParams.rightMargin = originMargin - (it.animatedValue as Int - singleSize)
            collectIcon?.layoutParams = layoutParams
        }

        animator.addListener(object : AnimatorListenerAdapter() {

            override fun onAnimationStart(animation: Animator) {
                postUpdateCollectIcon()
            }
        })
        animator.start()
    }

    fun downloadClick() {
        runSafely {
            handleDownload()
        }
    }

    private fun handleDownload() {
        // Chooses the response from the download tab's tips. A missing tab or missing tips shows
        // the default string. Type 9000 posts a plain download message. Type 1001 posts tips.font,
        // or the default when it is empty, with the flag set. Any other type toasts tips.font or
        // the default.
        val defaultText = context.getString(ResourceIds.StringIds.nb_video_can_not_download)
        val downloadTool = downloadTool
        if (downloadTool == null) {
            ToastUtils.showBottomToast(defaultText)
            return
        }
        val tips = downloadTool.tips
        if (tips == null) {
            ToastUtils.showBottomToast(defaultText)
            return
        }
        // Without a beacon the default hint is shown instead
        if (tips.type == 9000) {
            beacon?.post(
                BeaconBuilder.create(PlayerMessages::class.java, "MSG_DOWNLOAD_CLICK")
                    .build()
            ) ?: ToastUtils.showBottomToast(defaultText)
        } else if (tips.type == 1001) {
            beacon?.post(
                BeaconBuilder.create(PlayerMessages::class.java, "MSG_DOWNLOAD_CLICK")
                    .withText(if (TextUtils.isEmpty(tips.font)) defaultText else tips.font)
                    .withFlag(true)
                    .build()
            ) ?: ToastUtils.showBottomToast(defaultText)
        } else {
            ToastUtils.showBottomToast(if (TextUtils.isEmpty(tips.font)) defaultText else tips.font)
        }
    }

    init {
        // Runs after the property initializers above, so both lateinit containers are assigned by
        // the time construction returns.
        initView()
    }
}
