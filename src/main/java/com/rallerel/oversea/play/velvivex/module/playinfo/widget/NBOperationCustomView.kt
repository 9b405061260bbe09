/*
 * Builds and runs a bottom operation bar of icons for praise (tab type "1"), collect ("2"),
 * download ("3") and share ("4"), plus a discussion row shown only when a type "5" tab exists.
 * bindData is the main entry: it stores the theme, picks the first tab of each type into the item
 * fields, then rebuilds the icon row. Rebuilding is followed by two 50 ms posts, one to space the
 * icons and one to align the count text and animation overlays against the laid-out praise and
 * collect containers. Clicks change the bound Tab objects in place, refresh icons and counts, and
 * report through the beacon. Each public method wraps its private worker in runSafely.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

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
import com.rallerel.oversea.play.velvivex.module.widget.setRoundedBackground
import com.rallerel.oversea.play.velvivex.module.widget.setRoundedBackgroundAsync
import com.rallerel.oversea.session.global.SessionManager
import com.cyvenor.aop.RunCatching
import com.cyvenor.mgfp.beacon.BeaconBuilder
import com.cyvenor.mgfp.beacon.BeaconSender
import com.rallerel.imgo.widget.AnimationEndListener2 as AnimationEndAdapter
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages
import app.core.AppContext
import app.extensions.runSafely
import app.extensions.ViewClickUtils.setDebounceClick as setOnClickListenerDelayed
import res.R
import app.util7.NetworkUtils
import app.util7.ScreenUtil
import app.util7.ToastUtils
import app.util7.ColorUtils2

class NBOperationCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkinnableFrameLayout(context, attrs, defStyleAttr) {
    //点赞
    private var praiseIcon: ImageView? = null
    //收藏
    private var collectIcon: ImageView? = null
    //下载
    private var downloadIcon: ImageView? = null

    /**
     * Holds the count text and the two animation overlays added at runtime; they are placed by
     * margins computed from the praise and collect containers.
     */
    private lateinit var mOperationContainer: RelativeLayout

    /**
     * Row that holds one inflated child per supported tab, spaced evenly by spaceIcons.
     */
    private lateinit var mIconContainer: LinearLayout

    private lateinit var mDiscussRl: RelativeLayout
    private lateinit var mDiscussText: TextView

    //点赞的容器
    private var praiseContainer: View? = null

    //收藏的容器
    private var collectContainer: View? = null

    //点赞数量
    private var countText: TextView? = null

    //点赞动效
    private var praiseAnimView: ImageView? = null

    //收藏动效
    private var collectAnimView: ImageView? = null

    //点赞
    private var praiseItem: PlayInfoData.Template.Module.ToolInfo.Tab? = null

    //收藏
    private var collectItem: PlayInfoData.Template.Module.ToolInfo.Tab? = null

    //下载
    private var downloadItem: PlayInfoData.Template.Module.ToolInfo.Tab? = null

    /**
     * Every click report goes through this sender; while it is null, share and comment clicks do
     * nothing and download falls back to a toast.
     */
    private var beacon: BeaconSender<PlayerMessages>? = null
    /**
     * Theme whose hlFontColor tints icons, labels and the count, and whose defFontColor styles the
     * discussion row; read while views are built, so it must be set before addIconViews runs.
     */
    private var template: PlayInfoData.Template.Theme? = null

    private var viewModel: NBInfoShareViewModel? = null

    /**
     * Runs during construction, so the lateinit fields are assigned before any public method can
     * be called.
     */
    init {
        initView()
    }

    private fun initView() {
        // Inflating with this as the root attaches the layout to this frame, so v is this view and
        // the lookups search its new children.
        val v = LayoutInflater.from(context).inflate(R.layout.custom_bottom_view_layout, this)
        mOperationContainer = v.findViewById(R.id.operation_rl)
        mIconContainer = v.findViewById(R.id.operation_ll)
        mDiscussRl = v.findViewById(R.id.discuss_rl)
        mDiscussText = v.findViewById(R.id.tip)
        setOnClickListenerDelayed(mDiscussRl) {
            commentClick()
        }
    }

    /**
     * 添加对应的操作节点
     * 点赞 收藏 下载 分享
     *
     * @param list 工具条
     */
    fun addChild(list: List<PlayInfoData.Template.Module.ToolInfo.Tab>?) {
        // Passes the list through to addIconViews inside runSafely.
        runSafely { addIconViews(list) }
    }

    /**
     * 添加对应的操作节点
     * 点赞 收藏 下载 分享
     *
     * @param list 工具条
     */
    private fun addIconViews(list: List<PlayInfoData.Template.Module.ToolInfo.Tab>?) {
        // Clears the previous icons and overlays first, so binding again replaces the bar instead
        // of adding a second copy.
        removeView()
        list?.forEach { child ->
            var resView: View? = null
            // Types "1" to "4" map to praise, collect, download and share; other types add nothing
            // to the row.
            when (child.type) {
                "1" -> {
                    // Inflated with a null parent, so the row's addView gives it LinearLayout
                    // params, which are MarginLayoutParams as spaceIcons expects.
                    val view = LayoutInflater.from(context).inflate(R.layout.nb_bottom_praise_layout, null)
                    resView = view
                    praiseContainer = view
                    praiseIcon = view.findViewById(R.id.praise_icon)
                    val customTextView = view.findViewById<TextView>(R.id.praise_name)
                    // setTextColor returns Unit, so the elvis branch runs only when hlFontColor is
                    // null or not a color string; a valid string that fails to parse gives color
                    // 0.
                    template?.hlFontColor?.takeIf { ColorUtils2.isColorString(it) }?.run {
                        customTextView.setTextColor(ColorUtils2.parseColorOrDefault(this, 0))
                    } ?: customTextView.setTextColor(
                        ContextCompat.getColor(
                            AppContext.context,
                            R.color.mgtv_theme_color_000000_60
                        )
                    )
                    // Reads praiseItem, not child, so praiseItem must already be bound;
                    // bindTemplateState assigns it before calling addChild.
                    refreshPraiseIcon()

                    addPraiseAnimView()
                    // Adds the count label and the animation overlay to mOperationContainer;
                    // removeView takes them off again on the next rebuild.
                    addCountText(praiseItem?.count)
                    // Praise and collect pass 500L to the click helper, while download, share and
                    // the discussion row use its default.
                    setOnClickListenerDelayed(view, 500L) {
                        onPraiseClick()
                    }
                }
                "2" -> {
                    //收藏
                    val view =
                        LayoutInflater.from(context).inflate(R.layout.nb_bottom_collect_layout, null)
                    resView = view
                    collectContainer = view
                    collectIcon = view.findViewById(R.id.collect_icon)
                    val customTextView = view.findViewById<TextView>(R.id.collect_name)
                    template?.hlFontColor?.takeIf { ColorUtils2.isColorString(it) }?.run {
                        customTextView.setTextColor(ColorUtils2.parseColorOrDefault(this, 0))
                    } ?: customTextView.setTextColor(
                        ContextCompat.getColor(
                            AppContext.context,
                            R.color.mgtv_theme_color_000000_60
                        )
                    )
                    // Uses collectItem, which bindTemplateState or updateCollect must set
                    // beforehand.
                    refreshCollectIcon()
                    addCollectAnimView()
                    setOnClickListenerDelayed(view, 500L) {
                        onCollectClick()
                    }
                }
                "3" -> {
                    //下载
                    val view = LayoutInflater.from(context).inflate(R.layout.nb_bottom_download_layout, null)
                    resView = view
                    downloadIcon = view.findViewById(R.id.download_icon)
                    val customTextView = view.findViewById<TextView>(R.id.download_name)
                    template?.hlFontColor?.takeIf { ColorUtils2.isColorString(it) }?.run {
                        customTextView.setTextColor(ColorUtils2.parseColorOrDefault(this, 0))
                    } ?: customTextView.setTextColor(
                        ContextCompat.getColor(
                            AppContext.context,
                            R.color.mgtv_theme_color_000000_60
                        )
                    )
                    // The label dims to 0.3 when this tab's status is -1; updateDownloadAlpha sets
                    // the icon alpha separately from downloadItem.
                    if (!child.status.equals(-1)) customTextView.alpha = 1f else customTextView.alpha = 0.3f
                    val tintedDrawable =
                        template?.hlFontColor?.takeIf { ColorUtils2.isColorString(it) }?.run {
                            // Tints the icon with hlFontColor; if that tint returns null, or the
                            // color is missing or invalid, the fallback color resource is used.
                            getTintedDrawableByColorString(this, R.drawable.nb_download_icon)
                                ?: getTintedDrawable(
                                    R.color.mgtv_theme_color_000000_60,
                                    R.drawable.nb_download_icon
                                )
                        } ?: getTintedDrawable(
                            R.color.mgtv_theme_color_000000_60,
                            R.drawable.nb_download_icon
                        )
                    downloadIcon?.setImageDrawable(tintedDrawable)
                    // Dims the icon to 0.3 or leaves it at 0.8 from downloadItem's status, which
                    // was bound to the first type "3" tab.
                    updateDownloadAlpha()
                    setOnClickListenerDelayed(view) {
                        onDownloadClick()
                    }
                }
                "4" -> {
                    //分享
                    val view = LayoutInflater.from(context).inflate(R.layout.nb_bottom_share_layout, null)
                    resView = view
                    val imageView = view.findViewById<ImageView>(R.id.share_icon)
                    val customTextView = view.findViewById<TextView>(R.id.share_name)
                    template?.hlFontColor?.takeIf { ColorUtils2.isColorString(it) }?.run {
                        customTextView.setTextColor(ColorUtils2.parseColorOrDefault(this, 0))
                    } ?: customTextView.setTextColor(
                        ContextCompat.getColor(
                            AppContext.context,
                            R.color.mgtv_theme_color_000000_60
                        )
                    )
                    val tintedDrawable =
                        template?.hlFontColor?.takeIf { ColorUtils2.isColorString(it) }?.run {
                            getTintedDrawableByColorString(this, R.drawable.nb_share_icon)
                                ?: getTintedDrawable(
                                    R.color.mgtv_theme_color_000000_60,
                                    R.drawable.nb_share_icon
                                )
                        } ?: getTintedDrawable(
                            R.color.mgtv_theme_color_000000_60,
                            R.drawable.nb_share_icon
                        )
                    imageView.setImageDrawable(tintedDrawable)
                    setOnClickListenerDelayed(view) {
                        onShareClick()
                    }
                }
                else -> {
                }
            }
            // Null for unknown types, so only recognised tabs reach the row.
            resView?.let {
                mIconContainer.addView(it)
            }
        }
        // Spacing and overlay alignment need measured views, so they are deferred through posts
        // rather than run here.
        scheduleLayout()
    }

    /**
     * 添加数量文案
     *
     * @param count 点赞数量
     */
    fun addCountText(count: String?) {
        runSafely {
            createCountText(count)
        }
    }

    /**
     * Builds the count label for the praise icon and keeps it in countText so later updates and
     * alignment can find it.
     */
    private fun createCountText(count: String?) {
        val view = SkinnableTextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
        }
        // With a valid hlFontColor the count uses that color at 0.48 alpha; getColorWithAlpha
        // receives the resource color as its fallback.
        template?.hlFontColor?.takeIf { ColorUtils2.isColorString(it) }?.run {
            view.setTextColor(
                getColorWithAlpha(
                    this,
                    0.48F,
                    ContextCompat.getColor(AppContext.context, R.color.mgtv_theme_color_000000_50)
                )
            )
        } ?: view.setTextColor(ContextCompat.getColor(AppContext.context, R.color.mgtv_theme_color_000000_50))
        // A null, empty or "0" count shows as blank, so a zero count is never displayed.
        if (!TextUtils.isEmpty(count) && !TextUtils.equals(count, "0")) {
            view.text = count
        } else {
            view.text = ""
        }
        // Added with no params, so it gets the container's default RelativeLayout params, which
        // alignCountText later casts to MarginLayoutParams.
        mOperationContainer.addView(view)
        countText = view
    }

    /**
     * 添加点赞动画
     *
     * @param view view
     */
    private fun startPraiseAnim(view: ImageView) {
        // create and its listener show the overlay while the frame animation runs and hide it
        // (INVISIBLE) when it stops.
        val animationDrawable =
            create(
                view.context,
                R.drawable.nb_praise_anim_drawable,
                object : AnimationCallbackDrawable.AnimationListener {
                    override fun onStart() {
                        view.visibility = View.VISIBLE
                    }
                    override fun onStop() {
                        view.visibility = View.INVISIBLE
                    }
                })
        view.setImageDrawable(animationDrawable)
        animationDrawable.start()
    }

    /**
     * 添加点赞动画
     *
     * @param view view
     */
    fun playPraiseAnim(view: ImageView) {
        runSafely { startPraiseAnim(view) }
    }

    /**
     * 点赞缩放
     */
    fun playPraiseScaleAnim() {
        runSafely { playPraiseScale() }
    }

    /**
     * 点赞缩放
     */
    private fun playPraiseScale() {
        // Grows the icon to 1.2 times around its center for 200 ms; with no fill-after, it returns
        // to normal size when the animation ends.
        val animation = ScaleAnimation(1f, 1.2f, 1f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        animation.duration = 200L
        animation.setAnimationListener(object : AnimationEndAdapter() {
            override fun onAnimationEnd(animation: Animation?) {
                // The selected praise drawable is only swapped in here, so on praise the icon
                // changes after the pulse, not at the click.
                refreshPraiseIcon()
            }
        })
        praiseIcon?.startAnimation(animation)
    }

    /**
     * 更新点赞数量
     *
     * @param isPraise 是否已点赞
     */
    fun updatePraiseCount(isPraise: Boolean) {
        runSafely {
            updatePraiseState(isPraise)
        }
    }

    /**
     * Adjusts the stored count by one and writes it back into praiseItem. Example: "" with
     * isPraise gives "1"; "12" gives "13" on praise; "1" on unpraise gives 0, shown blank. Counts
     * that are not plain integers, or an empty count on unpraise, parse to -1 and leave everything
     * unchanged.
     */
    private fun updatePraiseState(isPraise: Boolean) {
        val count = praiseItem?.count ?: ""
        if (TextUtils.isEmpty(count) && isPraise) {
            praiseItem?.count = "1"
            countText?.text = praiseItem?.count
            return
        }
        var countInt = parseCount(count)
        // parseCount returns -1 for empty or non-integer text, so such counts are never changed.
        if (countInt == -1) return
        countInt += if (isPraise) {
            1
        } else {
            -1
        }
        praiseItem?.count = countInt.toString()
        if (countInt == 0) {
            countText?.text = ""
        } else {
            countText?.text = praiseItem?.count
        }
    }

    /**
     * 更新下载alpha
     */
     fun updateDownloadAlpha() {
        // Dims to 0.3 when the bound download tab's status is -1, otherwise 0.8; it does nothing
        // before the download icon exists.
        downloadIcon?.let {
            it.alpha = if (downloadItem?.status?.equals(-1) == true) 0.3f else 0.8f
        }
    }

    /**
     * 更新收藏
     *
     * @param module 新数据
     */
    @JvmName("updateCollect")
    fun updateCollect(module: PlayInfoData.Template.Module) {
        runSafely {
            updateCollectState(module)
        }
    }

    /**
     * Replaces collectItem with the first type "2" tab from the new module; when there is none,
     * collectItem becomes null and the current icon is left as it is.
     */
    private fun updateCollectState(data: PlayInfoData.Template.Module) {
        collectItem = data.toolInfo?.tabs?.firstOrNull { it.type == "2" }
        collectItem?.let {
            refreshCollectIcon()
        }
    }

    fun refreshCollectIcon() {
        runSafely {
            refreshCollectIconState()
        }
    }

    /**
     * Status 1 shows the selected drawable untinted; any other status shows the unselected
     * drawable tinted by hlFontColor or by the fallback resource.
     */
    private fun refreshCollectIconState() {
        collectItem?.let {
            val status = it.status
            // Returns only from the let block when the collect icon has not been inflated yet, so
            // nothing is drawn.
            val collectIcon = collectIcon ?: return@let
            val drawable = if (status == 1) {
                ContextCompat.getDrawable(AppContext.context, R.drawable.nb_collect_selected_icon)
            } else {
                template?.hlFontColor?.takeIf { element -> ColorUtils2.isColorString(element) }?.run {
                    getTintedDrawableByColorString(this, R.drawable.nb_collect_unselected_icon)
                        ?: getTintedDrawable(
                            R.color.mgtv_theme_color_000000_60,
                            R.drawable.nb_collect_unselected_icon
                        )
                }
                    ?: getTintedDrawable(R.color.mgtv_theme_color_000000_60, R.drawable.nb_collect_unselected_icon)
            }
            collectIcon.setImageDrawable(drawable)
        }
    }

    /**
     * 更新评论区域
     *
     * @param list 工具条
     */
    fun refreshDiscuss(list: List<PlayInfoData.Template.Module.ToolInfo.Tab>?) {
        runSafely {
            refreshDiscussView(list)
        }
    }

    /**
     * The row shows only when the tabs contain a type "5" entry, otherwise it is GONE. A valid
     * defFontColor gives a background at 0.08 alpha and text at 0.4 alpha with an 18 dp corner
     * radius; otherwise fixed color resources are applied through the async background helper.
     */
    private fun refreshDiscussView(list: List<PlayInfoData.Template.Module.ToolInfo.Tab>?) {
        if (hasDiscussItem(list)) {
            mDiscussRl.visibility = View.VISIBLE
            val defFontColor = template?.defFontColor?.takeIf { ColorUtils2.isColorString(it) }
            if (defFontColor != null) {
                val backgroundColor = getColorWithAlpha(
                    defFontColor,
                    0.08f,
                    ContextCompat.getColor(AppContext.context, R.color.nb_theme_color_000000_3)
                )
                mDiscussRl.setRoundedBackground(backgroundColor, ScreenUtil.toPixelsFromDp(AppContext.context, 18f))
                val textColor = getColorWithAlpha(
                    defFontColor,
                    0.4f,
                    ContextCompat.getColor(AppContext.context, R.color.mgtv_theme_color_000000_40)
                )
                mDiscussText.setTextColor(textColor)
            } else {
                val backgroundColor = ContextCompat.getColor(AppContext.context, R.color.nb_theme_color_000000_3)
                mDiscussRl.setRoundedBackgroundAsync(backgroundColor, ScreenUtil.toPixelsFromDp(AppContext.context, 18f).toFloat())
                val textColor = ContextCompat.getColor(AppContext.context, R.color.mgtv_theme_color_000000_40)
                mDiscussText.setTextColor(textColor)
            }
        } else {
            mDiscussRl.visibility = View.GONE
        }
    }

    /**
     * 更新点赞图片的UI
     */
     fun refreshPraiseIcon() {
        runSafely {
            refreshPraiseIconState()
        }
    }

    /**
     * 更新点赞图片的UI
     */
    private fun refreshPraiseIconState() {
        // Same choice as the collect icon: status 1 shows the selected drawable, and any other
        // status shows the tinted unselected one.
        praiseItem?.let {
            val status = it.status
            val praiseIcon = praiseIcon ?: return@let
            val drawable = if (status == 1) {
                ContextCompat.getDrawable(
                    AppContext.context,
                    R.drawable.nb_praise_selected_icon
                )
            } else {
                template?.hlFontColor?.takeIf { element -> ColorUtils2.isColorString(element) }?.run {
                    getTintedDrawableByColorString(this, R.drawable.nb_praise_unselected_icon)
                        ?: getTintedDrawable(
                            R.color.mgtv_theme_color_000000_60,
                            R.drawable.nb_praise_unselected_icon
                        )
                }
                    ?: getTintedDrawable(R.color.mgtv_theme_color_000000_60, R.drawable.nb_praise_unselected_icon)
            }
            praiseIcon.setImageDrawable(drawable)
        }
    }

    /**
     * 更新数量文案
     */
    @JvmName("refreshCountText")
    fun refreshCountText() {
        runSafely {
            refreshCountTextState()
        }
    }

    /**
     * Shows praiseItem's count with the same blank-for-empty-or-"0" rule as createCountText; a
     * null count returns from the whole function and leaves the label as it is.
     */
    private fun refreshCountTextState() {
        praiseItem?.let {
            val count = it.count ?: return
            countText?.let { customTextView ->
                if (!TextUtils.isEmpty(count) && !TextUtils.equals(count, "0")) {
                    customTextView.text = count
                } else {
                    customTextView.text = ""
                }
            }
        }
    }

    /**
     * 绑定工具栏
     *
     * @param data 工具栏
     */
    fun bindToolInfo(data: PlayInfoData.Template.Module.ToolInfo?) {
        runSafely {
            bindToolInfoState(data)
        }
    }

    /**
     * Refreshes praise and download from new tool data without rebuilding views, so a tab type
     * that was absent at bindData time gets no view here, and collect is refreshed only through
     * updateCollect.
     */
    private fun bindToolInfoState(data: PlayInfoData.Template.Module.ToolInfo?) {
        praiseItem = data?.tabs?.firstOrNull { it.type == "1" }
        if (praiseItem != null) {
            refreshPraiseIcon()
            refreshCountText()
        }
        downloadItem = data?.tabs?.firstOrNull { it.type == "3" }
        downloadItem?.let {
            updateDownloadAlpha()
        }
    }

    /**
     * 初始化点赞数量view的位置
     *
     * @param view view
     */
    @JvmName("alignCountText")
    fun alignCountText(view: TextView) {
        // Depends on praiseContainer having been laid out; before that, right is 0 and the margin
        // is negative. That is why it runs through the second post after spacing.
        val container = praiseContainer ?: return
        val right = container.right
        // The label was added to a RelativeLayout, whose params extend MarginLayoutParams, so this
        // cast holds for views created by createCountText.
        val parseParams = view.layoutParams as MarginLayoutParams
        // Places the count 2 dp left of the praise container's right edge and 3 dp from the top,
        // so it overlaps the icon's corner.
        parseParams.leftMargin = right - ScreenUtil.toPixelsFromDp(context, 2f)
        parseParams.topMargin = ScreenUtil.toPixelsFromDp(context, 3f)
        view.layoutParams = parseParams
    }

    /**
     * 初始化点赞动效view的位置
     *
     * @param view 出现动效的view
     */
    @JvmName("alignPraiseAnimView")
    fun alignPraiseAnimView(view: ImageView) {
        val container = praiseContainer ?: return
        val left = container.left
        val parseParams = view.layoutParams as MarginLayoutParams
        // Offsets the 40 dp overlay 10 dp left of the praise container and 30 dp above it, so the
        // burst sits over the icon.
        parseParams.leftMargin = left - ScreenUtil.toPixelsFromDp(context, 10f)
        parseParams.topMargin = -ScreenUtil.toPixelsFromDp(context, 30f)
        view.layoutParams = parseParams
    }

    /**
     * 初始化收藏动效view的位置
     *
     * @param view 出现动效的view
     */
    @JvmName("alignCollectAnimView")
    fun alignCollectAnimView(view: ImageView) {
        // Same placement as the praise overlay, measured from the collect container.
        val container = collectContainer ?: return
        val left = container.left
        val parseParams = view.layoutParams as MarginLayoutParams
        parseParams.leftMargin = left - ScreenUtil.toPixelsFromDp(context, 10f)
        parseParams.topMargin = -ScreenUtil.toPixelsFromDp(context, 30f)
        view.layoutParams = parseParams
    }

    /**
     * Without a network the click does nothing; without a session it opens the login screen.
     * Otherwise it flips praiseItem's status between 0 and 1, updates the count by one, and posts
     * MSG_PRAISE_CLICK with the new state as its int value.
     */
    private fun onPraiseClick() {
        if (!NetworkUtils.isNetworkConnected()) {
            return
        }
        if (!SessionManager.isLoggedIn()) { //未登录
            LoginEntry.showLoginDefault()
            return
        }
        if (praiseItem?.status == 1) {
            //取消点赞
            praiseItem?.status = 0
            refreshPraiseIcon()
            updatePraiseCount(false)
            // Unpraise redraws the icon at once, while praise waits for the scale animation's end
            // callback.
            beacon?.post(BeaconBuilder.create(PlayerMessages::class.java, "MSG_PRAISE_CLICK").setIntValue(0).build())
        } else {
            //点赞
            praiseItem?.status = 1
            playPraiseScaleAnim()
            updatePraiseCount(true)
            if (!NightModeConfig.getInstance().isNightMode) { //夜间模式下不显示动画
                praiseAnimView?.let {
                    playPraiseAnim(it)
                }
            }
            beacon?.post(BeaconBuilder.create(PlayerMessages::class.java, "MSG_PRAISE_CLICK").setIntValue(1).build())
        }
    }

    /**
     * Needs a network but, unlike praise, has no login check. It flips collectItem's status,
     * redraws the icon, and posts MSG_COLLECT_CLICK with int value 1 when a collect is removed and
     * 0 when one is added.
     */
    private fun onCollectClick() {
        if (!NetworkUtils.isNetworkConnected()) {
            return
        }
        if (collectItem?.status == 1) {
            collectItem?.status = 0 //取消收藏
            refreshCollectIcon()
            beacon?.post(BeaconBuilder.create(PlayerMessages::class.java, "MSG_COLLECT_CLICK").setIntValue(1).build())
        } else {
            collectItem?.status = 1 //收藏
            refreshCollectIcon()
            if (!NightModeConfig.getInstance().isNightMode) {//夜间模式下不显示动画
                collectAnimView?.let {
                    collectAnim(it)
                }
            }
            beacon?.post(BeaconBuilder.create(PlayerMessages::class.java, "MSG_COLLECT_CLICK").setIntValue(0).build())
        }
        reportCollect(collectItem?.status)
    }

    /**
     * 上报收藏
     *
     * @param state state
     */
    fun reportCollect(state: Int?) {

    }

    /**
     * 收藏动画
     */
    @RunCatching
    private fun collectAnim(view: ImageView) {
        runSafely {
            startCollectAnim(view)
        }
    }

    /**
     * Same frame-animation pattern as startPraiseAnim, using the collect animation drawable.
     */
    private fun startCollectAnim(view: ImageView) {
        val animationDrawable =
            create(view.context, R.drawable.nb_collect_anim_drawable, object : AnimationCallbackDrawable.AnimationListener {
                override fun onStart() {
                    view.visibility = View.VISIBLE
                }

                override fun onStop() {
                    view.visibility = View.INVISIBLE
                }
            })
        view.setImageDrawable(animationDrawable)
        animationDrawable.start()
    }

    /**
     * Gives equal gaps between icons, assuming each child is 22 dp wide. Example: width 1000 px, 4
     * children, 3 px per dp gives 66 px each; (1000 - 264) / 3 / 2 = 122, so adjacent icons are
     * 244 px apart. The first child has no left margin and the last no right margin. With fewer
     * than two children, margins are left unchanged.
     */
    private fun spaceIcons() {
        if (mIconContainer.getChildAt(0) == null) return
        val childCount = mIconContainer.childCount
        if (childCount < 2) return
        val iconWidth = 22
        // Reads the current width, so this is only meaningful after the row has been laid out;
        // layoutChild reaches it through a 50 ms post.
        val totalWidth = mIconContainer.width
        val margin = (totalWidth - ScreenUtil.toPixelsFromDp(mIconContainer.context, iconWidth.toFloat()) * childCount) / (childCount - 1) / 2
        for (i in 0 until childCount) {
            val view = mIconContainer.getChildAt(i)
            val params = view.layoutParams as MarginLayoutParams
            if (i == 0) {
                params.leftMargin = 0
                params.rightMargin = margin
            } else if (i == childCount - 1) {
                params.leftMargin = margin
                params.rightMargin = 0
            } else {
                params.leftMargin = margin
                params.rightMargin = margin
            }
            view.layoutParams = params
        }
    }

    /**
     * 绑定数据
     *
     * @param toolInfo 工具栏数据
     * @param template 主题
     */
    fun bindData(
        toolInfo: PlayInfoData.Template.Module.ToolInfo,
        template: PlayInfoData.Template.Theme?
    ) {
        runSafely {
            bindTemplateState(toolInfo, template)
        }
    }

    /**
     * Order matters: template and all three items are set before addChild, because building the
     * views reads them for colors, icon states and the praise count.
     */
    private fun bindTemplateState(
        data: PlayInfoData.Template.Module.ToolInfo,
        template: PlayInfoData.Template.Theme?
    ) {
        val tabs = data.tabs
        this.template = template
        // firstOrNull keeps a reference to the tab inside data, so later status and count changes
        // on clicks write into that same tab object.
        praiseItem = tabs?.firstOrNull { it.type == "1" }
        collectItem = tabs?.firstOrNull { it.type == "2" }
        downloadItem = tabs?.firstOrNull { it.type == "3" }
        refreshDiscuss(tabs)
        addChild(tabs)
    }

    /**
     * 设置埋点使用
     * @param beacon beacon
     */
    fun setBeacon(beacon: BeaconSender<PlayerMessages>) {
        this.beacon = beacon
    }

    /**
     * 下载
     */
    @RunCatching
    private fun downloadClick() {
        runSafely {
            downloadAction()
        }
    }

    /**
     * With no tips, shows the default cannot-download message. Type 1001 sends MSG_DOWNLOAD_CLICK
     * with a message (tips.font, or the default when empty) and a toast flag. Type 9000 sends it
     * bare. Any other type shows tips.font, or the default, as a toast.
     */
    private fun downloadAction() {
        val defaultMsg = context.getString(R.string.nb_video_can_not_download)
        val tips = downloadItem?.tips
        if (tips == null) {
            ToastUtils.showBottomToast(defaultMsg)
            return
        }
        //弹toast 放到beacon 回调
        when (tips.type) {
            1001 -> {
                beacon?.post(BeaconBuilder.create(PlayerMessages::class.java, "MSG_DOWNLOAD_CLICK")
                    .setMessage(
                        if (TextUtils.isEmpty(tips.font)) defaultMsg else tips.font
                    )
                    .setToast(true).build())
                    ?: ToastUtils.showBottomToast(defaultMsg)
            }
            9000 -> {
                beacon?.post(BeaconBuilder.create(PlayerMessages::class.java, "MSG_DOWNLOAD_CLICK").build())
                    ?: ToastUtils.showBottomToast(defaultMsg)
            }
            else -> ToastUtils.showBottomToast(if (TextUtils.isEmpty(tips.font)) defaultMsg else tips.font)
        }
    }

    /**
     * 下载回调
     *
     */
    private fun onDownloadClick() {
        downloadClick()
    }

    /**
     * 分享的回调
     */
    private fun onShareClick() {
        beacon?.post(BeaconBuilder.create(PlayerMessages::class.java, "MSG_SHARE_CLICK").build())
    }

    //移除所有的view
    fun removeView() {
        // Detaches the icons and the three overlays and clears their references, but keeps the
        // bound items and template, so a following addIconViews can rebuild from them.
        mIconContainer.removeAllViews()
        countText?.let {
            mOperationContainer.removeView(it)
        }
        countText = null
        praiseContainer = null
        praiseAnimView?.let {
            mOperationContainer.removeView(it)
        }
        praiseAnimView = null
        collectAnimView?.let {
            mOperationContainer.removeView(it)
        }
        collectAnimView = null
        collectContainer = null
    }

    /**
     * 添加点赞动画初始view
     */
    fun addPraiseAnimView() {
        runSafely {
            createPraiseAnimView()
        }
    }

    /**
     * Creates a 40 dp square overlay that starts GONE; it becomes visible only while the praise
     * animation plays.
     */
    private fun createPraiseAnimView() {
        val view = SkinnableImageView(context).apply {
            // The plain ViewGroup params are converted to RelativeLayout params when the view is
            // added, which the MarginLayoutParams cast in alignPraiseAnimView relies on.
            layoutParams = ViewGroup.LayoutParams(ScreenUtil.toPixelsFromDp(getContext(), 40f), ScreenUtil.toPixelsFromDp(getContext(), 40f))
            setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.nb_praise_anim_drawable))
            visibility = View.GONE
        }
        mOperationContainer.addView(view)
        praiseAnimView = view
    }

    /**
     * 添加收藏动画初始view
     */
    fun addCollectAnimView() {
        runSafely {
            createCollectAnimView()
        }
    }

    /**
     * Same as the praise overlay, using the collect animation drawable; alignCollectAnimView
     * positions it.
     */
    private fun createCollectAnimView() {
        val view = SkinnableImageView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ScreenUtil.toPixelsFromDp(getContext(), 40f), ScreenUtil.toPixelsFromDp(getContext(), 40f))
            setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.nb_collect_anim_drawable))
            visibility = View.GONE
        }
        mOperationContainer.addView(view)
        collectAnimView = view
    }

    fun scheduleAlignViews() {
        runSafely {
            alignAnimViews()
        }
    }

    /**
     * Aligns whichever of the count label and the two overlays currently exist; ones removed by
     * removeView are skipped.
     */
    private fun alignAnimViews() {
        countText?.let {
            alignCountText(it)
        }
        praiseAnimView?.let { alignPraiseAnimView(it) }
        collectAnimView?.let { alignCollectAnimView(it) }
    }

    fun scheduleLayout() {
        runSafely {
            scheduleLayoutChild()
        }
    }

    /**
     * The first 50 ms delay lets the newly added icons be measured before spaceIcons reads the row
     * width.
     */
    private fun scheduleLayoutChild() {
        postDelayed({
            layoutChildNow()
        }, 50)
    }

    private fun layoutChildNow() {
        layoutChild()
    }

    fun layoutChild() {
        //重新布局一遍
        //涉及到动态增删
        runSafely { spaceIcons() }
        // 等图标间距生效后再对齐数量和动效view
        postDelayed({
            scheduleAlignViews()
        }, 50)
    }

    fun setViewModel(viewModel: NBInfoShareViewModel) {
        this.viewModel = viewModel
    }

    /**
     * 解析点赞数量
     *
     * @param praiseCount 原始数量
     * @return 解析后的数量 -1为解析异常
     */
    fun parseCount(praiseCount: String): Int {
        // Returns the integer value, or -1 for empty or non-numeric input; "12" gives 12, "abc"
        // gives -1, and "-1" also gives -1, which callers cannot tell apart from a parse failure.
        if (TextUtils.isEmpty(praiseCount)) return -1
        var praiseCountInt = -1
        try {
            praiseCountInt = praiseCount.toInt()
        } catch (e: NumberFormatException) {

        }
        return praiseCountInt
    }

    /**
     * True as soon as any tab has type "5"; a null list gives false.
     */
    fun hasDiscussItem(tabs: List<PlayInfoData.Template.Module.ToolInfo.Tab>?): Boolean {
        tabs ?: return false
        tabs.forEach {
            if (it.type == "5") return true
        }
        return false
    }

    private fun commentClick() {
        // Posts MSG_COMMENT_CLICK with no network or login check; with no beacon set the tap does
        // nothing.
        beacon?.post(BeaconBuilder.create(PlayerMessages::class.java, "MSG_COMMENT_CLICK").build())
    }
}
