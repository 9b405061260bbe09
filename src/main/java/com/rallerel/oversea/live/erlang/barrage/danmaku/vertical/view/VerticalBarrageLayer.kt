/*
 * Manages a danmaku overlay inside a container supplied by a LayerProvider. attach wires up the
 * view, controller, view model and a state collector, and it must run before any other call
 * because context, provider and lifecycleScope are lateinit. Chat entries, tab changes and
 * messages become intents on the view model's channel. The states it emits come back through
 * handleStateEvent, which feeds the controller or changes the enabled flag. The view joins the
 * container on the first barrage after enabling and leaves it on dismiss, and listeners hear of
 * each start and dismissal.
 */
package com.rallerel.oversea.live.erlang.barrage.danmaku.vertical.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.LifecycleCoroutineScope
import extensions.dpToPxFloatValue
import app.extensions.runSafely
import app.live.intent.BarrageIntent
import app.live.intent.BarrageLayer
import app.live.intent.LayerProvider
import app.live.intent.LiveIntent
import app.util7.PrefsKeys
import app.util7.ScreenUtil
import app.util7.DensityUtils
import com.rallerel.oversea.live.erlang.barrage.ErlangBarrageDisableKey
import com.rallerel.oversea.live.erlang.barrage.ErlangDanmakuConfig
import com.rallerel.oversea.live.erlang.barrage.danmaku.vertical.vm.VerticalBarrageVM
import com.rallerel.oversea.live.erlang.bean.LiveRoomState
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveChatDataEntity
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangCyveRaConfigBean
import com.cyvenor.danmaku.render.engine.DanmakuView
import com.cyvenor.danmaku.render.engine.control.DanmakuController
import com.cyvenor.erlang.widget.orientation.ScreenState
import kotlinx.coroutines.launch

/**
 * 垂直弹幕层
 */
class VerticalBarrageLayer : BarrageLayer {
    /**
     * Created on first use; attach binds it to the context and scope before any intent is sent to
     * it.
     */
    private val viewModel by lazy { createViewModel() }
    /**
     * Created on first access using the lateinit context, so nothing may read it before attach has
     * assigned context.
     */
    private val danmakuView by lazy { createDanmakuView() }
    private lateinit var context: Context

    companion object {
        const val TAG = "VerticalBarrageLayer"
        const val DEFAULT_LINE_HEIGHT = 36f // 默认行高
        const val MAX_ROWS = 10 // 最大弹幕行数
        const val DURATION_MS = 8 * 1000L // 展示时长
        const val MODE_HOT = 0 //热聊
        const val MODE_OTHER = 1 //其他
    }

    private lateinit var provider: LayerProvider
    private var screenState: ScreenState? = null
    private var controller: DanmakuController? = null
    private var started = false // 是否开播
    /**
     * Holds the last isOpen value from an UpdateSwitch state; refreshSwitch resends it together
     * with position.
     */
    private var paused = false // 是否开启TB
    private var position = 0 // 显示位置
    /**
     * Gates addBarrage. Only an UpdateSwitch state that passes every display check sets it true,
     * and dismiss clears it.
     */
    private var enabled = false
    /**
     * True while danmakuView sits in the container; while it is false, the next barrage attaches
     * the view first.
     */
    private var shown = false// 是否展示中
    /**
     * MODE_HOT anchors the container to the parent's bottom, and MODE_OTHER anchors it to the
     * provider's anchor view.
     */
    private var mode = MODE_HOT
    private var startTimeMs = 0L

    // 线程调度器
    private lateinit var lifecycleScope: LifecycleCoroutineScope
    private var disableKey: ErlangBarrageDisableKey? = null

    // 弹幕速度系数
    private var speedScale = 1f
    /**
     * Fixed multiplier: the recycle time is DURATION_MS divided by baseSpeed times speedScale.
     */
    private var baseSpeed = 1f
    private var alpha = 0f

    /**
     * Order matters here: context is set before danmakuView is first read through controller, and
     * applyConfig runs only once the controller exists. A null provider screen state falls back to
     * HALF_STATE, which gives no side offset and a 10dp margin.
     */
    override fun attach(scope: LifecycleCoroutineScope, provider: LayerProvider) {
        runSafely {
            this.provider = provider
            context = provider.container.context
            screenState = provider.screenState ?: ScreenState.HALF_STATE
            this.controller = danmakuView.controller
            lifecycleScope = scope
            this.disableKey = provider.disableKey
            viewModel.bind(context, scope)
            applyConfig()
            registerObservable()
        }
    }

    override fun addBarrage(wordNews: ErlangLiveChatDataEntity) {
        runSafely { addBarrageInternal(wordNews) }
    }

    /**
     * Dropped while disabled. Inside the coroutine the view is attached and started before the
     * entry goes to the view model, whose AddBarrage state then reaches the controller in
     * handleStateEvent.
     */
    private fun addBarrageInternal(wordNews: ErlangLiveChatDataEntity) {
        if (!enabled) return
        lifecycleScope.launch {
            if (!shown) {
                attachView()
            }
            viewModel.intentChannel().send(LiveIntent.AddBarrageIntent(wordNews))
        }
    }

    /**
     * Rebuilds the display from scratch. Clearing wipes pending items, layout is reapplied for the
     * current mode and screen state, and any old parent is detached so addView gets a parentless
     * view. The view fills the container, and listeners get onStart once the controller is
     * started.
     */
    private fun attachView() {
        runSafely {
            clearDanmaku()
            applyLayout()
            danmakuView.parent?.let {
                (it as? ViewGroup)?.removeView(danmakuView)
            }
            provider.container.addView(danmakuView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            controller?.start()
            shown = true
            for (listener in allListeners()) {
                listener.onStart()
            }
        }
    }

    fun clearDanmaku() = runSafely {
        clearDanmakuInternal()
    }

    private fun clearDanmakuInternal() {
        controller?.pause()
        controller?.clear()
        // This detaches danmakuView, which is why attachView adds it back. The container is the
        // play container the page shares, so only the danmaku view leaves it.
        provider.container.removeView(danmakuView)
    }

    /**
     * Runs whether or not the view was ever attached. Because enabled turns false, later barrages
     * are dropped until an UpdateSwitch state enables the layer again.
     */
    override fun dismiss() {
        enabled = false
        shown = false
        clearDanmaku()
        for (listener in allListeners()) {
            listener.onDismiss()
        }
    }

    /**
     * Clearing drops items laid out for the old size before the row count and constraints are
     * recomputed.
     */
    override fun onScreenStateChanged(screenState: ScreenState) {
        runSafely {
            this.screenState = screenState
            this.controller?.clear()
            applyLayout()
        }
    }

    /**
     * A repeated mode is ignored. When enabled, the view is re-attached so the new anchor applies;
     * otherwise the mode is only stored for the next attach.
     */
    fun setMode(newMode: Int) {
        val processed = mode != newMode
        if (processed) {
            this.mode = newMode
            if (enabled) {
                attachView()
            }
        }
    }

    /**
     * Screen width, less the offset on both sides and the configured margin, is divided by the
     * 35dp item height and truncated. At 3x density on a 1080px-wide half-state screen: (1080 - 0
     * - 30) / 105 = 10 rows. With a 225px offset, no margin and 2400px width: (2400 - 450) / 105 =
     * 18. The margin is read back from the config, or counts as 0 without a controller.
     */
    fun calcRowCount(i: Int): Int {
        val screenWidth = ScreenUtil.getScreenWidth(context)
        val lineHeight = getItemHeight().toInt()
        val w =
            screenWidth - i * 2 - (controller?.getConfig()?.getLayout()?.getHorizontalMargin() ?: 0f).toInt()
        val rowCount =
            w / lineHeight
        return rowCount
    }

    /**
     * Full, folded full and folded half states get a 75dp offset on each side; half state or no
     * state gets 0.
     */
    fun getScreenOffset(): Int {
        val stateVal = when (screenState) {
            ScreenState.HALF_STATE -> 1 //竖屏
            ScreenState.FULL_STATE -> 2 //横屏
            ScreenState.FULL_STATE_FOLD -> 3 //折叠屏
            ScreenState.HALF_STATE_FOLD -> 4
            else -> -1
        }
        return when (stateVal) {
            2, 3, 4 -> (dpToPxFloatValue(75f).toInt())
            else -> 0
        }
    }

    /**
     * Mirrors getScreenOffset: full and folded states get no margin, while half state or no state
     * gets 10dp.
     */
    fun getHorizontalMargin(): Float {
        val stateVal = when (screenState) {
            ScreenState.HALF_STATE -> 1 //竖屏
            ScreenState.FULL_STATE -> 2 //横屏
            ScreenState.FULL_STATE_FOLD -> 3 //折叠屏
            ScreenState.HALF_STATE_FOLD -> 4
            else -> -1
        }
        return when (stateVal) {
            2, 3, 4 -> 0f
            else -> (dpToPxFloatValue(10f))
        }
    }

    fun getLineSpacing(): Float {
        return dpToPxFloatValue(25f)
    }

    fun getItemHeight(): Float {
        return dpToPxFloatValue(35f)
    }

    /**
     * Speed is applied after the style, so its computed recycle time replaces the fixed 8 seconds
     * set there.
     */
    fun applyConfig() {
        applyTextStyle()
        refreshSpeed()
    }

    fun applyTextStyle() {
        danmakuView.isClickable = false
        controller?.getConfig()?.getText()?.run {
            //弹幕文字大小
            setSize(DensityUtils.spToPx(context, 15f).toFloat())
            setColor(Color.WHITE)
            setTypeface(Typeface.DEFAULT_BOLD)
        }

        controller?.getConfig()?.getLayout()?.run {
            setHorizontalMargin(this@VerticalBarrageLayer.getHorizontalMargin())
            // calcRowCount reads back the margin set on the line above, so these two steps must
            // keep this order.
            val rows = calcRowCount(getScreenOffset())
            setLines(rows)
            setLineHeight(getItemHeight().toInt())
            setLineGap(getLineSpacing().toInt())
            setRecycleTime(8 * 1000L) //滚动弹幕最长显示时间
            setBufferSize(30) //弹幕额外显示时间
            setEnterTime(8 * 1000L)//弹幕出现时间
        }
    }

    /**
     * Reads the stored percentage, which defaults to 100. For example, 150 gives speedScale 1.5
     * and a recycle time of 8000 / 1.5 = 5333 ms.
     */
    private fun refreshSpeed() {
        runSafely {
            speedScale = PrefsKeys.getInt("pref_live_room_barrage_speed", 100) / 100.toFloat()
            controller?.getConfig()?.getLayout()?.setRecycleTime((DURATION_MS / (baseSpeed * speedScale)).toLong())
        }
    }

    /**
     * Returns false when disableKey is null, because each safe call then yields null and null !=
     * false holds. Otherwise it returns false if any of keys 0, 1 or 2 is present.
     */
    fun isDisplayAllowed(): Boolean {
        if (disableKey?.contains(2) != false) return false
        if (disableKey?.contains(0) != false) return false
        if (disableKey?.contains(1) != false) return false
        return true
    }

    fun isHostVisible(): Boolean {
        return provider.isVisible()
    }

    /**
     * Resends the stored switch values, so the enable checks run again if the view model answers
     * with an UpdateSwitch state.
     */
    private fun refreshSwitchInternal() {
        lifecycleScope.launch {
            viewModel.intentChannel().send(LiveIntent.UpdateThemeSwitchIntent(paused, position))
        }
    }

    override fun refreshSwitch() {
        runSafely {
            refreshSwitchInternal()
        }
    }

    /**
     * Non-Int values are ignored. An Int is read as a percentage, so 60 sets the view alpha to
     * 0.6.
     */
    fun applyAlpha(o: Any?) {
        if (o is Int) {
            alpha = o / 100f
            danmakuView.alpha = alpha
        }
    }

    fun applyLayout() {
        runSafely { applyLayoutConfig() }
    }

    /**
     * Both screen-state branches set the same row count. With isForceId false, the clone skips
     * children that have no id. Either mode keeps the offset as the left and right margins; any
     * other mode value applies the cloned constraints unchanged.
     */
    private fun applyLayoutConfig() {
        val offset = getScreenOffset()
        controller?.getConfig()?.getLayout()?.run {
            setHorizontalMargin(this@VerticalBarrageLayer.getHorizontalMargin())
            when (screenState) {
                ScreenState.HALF_STATE -> {
                    setLines(calcRowCount(offset))
                }

                else -> {
                    setLines(calcRowCount(offset))
                }
            }
        }

        val set = ConstraintSet()
        set.isForceId = false
        set.clone(provider.constraintRoot)
        when (mode) {
            MODE_HOT -> {
                //底部水平居中
                set.connect(
                    provider.container.id,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM
                )
                set.connect(
                    provider.container.id,
                    ConstraintSet.LEFT,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.LEFT,
                    offset
                )
                set.connect(
                    provider.container.id,
                    ConstraintSet.RIGHT,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.RIGHT,
                    offset
                )
            }

            MODE_OTHER -> {
                set.connect(
                    provider.container.id,
                    ConstraintSet.BOTTOM,
                    provider.anchor.id,
                    ConstraintSet.BOTTOM
                )
                set.connect(
                    provider.container.id,
                    ConstraintSet.LEFT,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.LEFT,
                    offset
                )
                set.connect(
                    provider.container.id,
                    ConstraintSet.RIGHT,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.RIGHT,
                    offset
                )
            }
        }
        set.applyTo(provider.constraintRoot)
    }

    private fun allListeners(): List<BarrageLayer.Listener> {
        return mListeners
    }

    private val mListeners = mutableListOf<BarrageLayer.Listener>()

    /**
     * Duplicates are ignored, so each listener is notified once per event.
     */
    override fun addListener(listener: BarrageLayer.Listener) {
        if (!allListeners().contains(listener)) {
            mListeners.add(listener)
        }
    }

    override fun removeListener(listener: BarrageLayer.Listener) {
        if (allListeners().contains(listener)) {
            mListeners.remove(listener)
        }
    }

    override fun clearListeners() {
        mListeners.clear()
    }

    override fun onMessage(key: String, msg: Any?) {
        runSafely {
            handleMessage(key, msg)
        }
    }

    private fun handleMessage(key: String, msg: Any?) {
        when (key) {
            "MSG_CAMERA_CLICK_DATA" -> {
                // Only a zero Int resets, and reset(false) keeps the listeners.
                if (msg is Int && msg == 0) reset(false)
            }

            "MSG_BARRAGE_CHANGE_FONT_SIZE" -> {
                // Existing items are cleared before the new text size and line height apply, and
                // refresh redraws. The row count still divides by the fixed 35dp item height, not
                // by the new line height.
                controller?.clear()
                controller?.getConfig()?.getText()
                    ?.setSize(ErlangDanmakuConfig.INSTANCE.actualTextSize.toFloat())
                controller?.getConfig()?.getLayout()?.let {
                    it.setLines(calcRowCount(getScreenOffset()))
                    it.setLineHeight(ErlangDanmakuConfig.INSTANCE.avatarBackgroundSize)
                }

                controller?.refresh()
            }

            "ERLANG_IS_DLNAING" -> {
                // Only the type is checked: any Boolean, true or false, resends the stored switch
                // values.
                if (msg is Boolean) refreshSwitch()
            }

            "MSG_BARRAGE_CHANGE_SPEED" -> { // 弹幕速度切换
                if (msg is Int) {
                    setSpeed(msg)
                }
            }

            "MSG_BARRAGE_CHANGE_ALPH" -> { // 修改垂直弹幕不透明度
                runSafely { applyAlpha(msg) }
            }

            "chat" -> {
                // Resends the switch values whatever the payload is.
                refreshSwitch()
            }

            "MSG_SHUT_DANMU" -> { // 关闭总开关
                // As with the DLNA key, the Boolean's value is not used.
                if (msg is Boolean) refreshSwitch()
            }

        }
    }

    //设置速度
    private fun setSpeed(i: Int) {
        runSafely { applySpeedInternal(i) }
    }

    /**
     * An unchanged scale returns early, so the preference is written only on a change. For
     * example, 200 gives scale 2.0 and a recycle time of 8000 / 2 = 4000 ms. The raw percentage is
     * stored for refreshSpeed to read later.
     */
    private fun applySpeedInternal(i: Int) {
        val nextScale = i.toFloat() / 100
        if (speedScale == nextScale) return
        speedScale = nextScale
        controller?.getConfig()?.getLayout()?.setRecycleTime((DURATION_MS / (baseSpeed * speedScale)).toLong())
        PrefsKeys.putInt("pref_live_room_barrage_speed", i)
    }

    /**
     * Clears the stored switch state before dismissing; only fullClear also drops the listeners.
     */
    override fun reset(fullClear: Boolean) {
        started = false
        paused = false
        position = 0
        dismiss()
        if (fullClear) clearListeners()
    }

    /**
     * Any tab key other than hotchat selects MODE_OTHER.
     */
    override fun onPageChanged(tabKey: String) {
        if (tabKey == "hotchat") {
            setMode(MODE_HOT)
        } else {
            setMode(MODE_OTHER)
        }
    }

    /**
     * Copies the last theme text into the first slot, so a non-null array needs at least one
     * element. The return value tells whether the view is showing.
     */
    override fun captureText(ss: Array<String>?): Boolean {
        if (ss != null) {
            ss[0] = text
        }
        return shown
    }

    /**
     * Only an open state in direction 2 forwards the theme data; any other call sends nothing.
     */
    override fun update(isOpen: Boolean, direction: Int, tbData: ErlangCyveRaConfigBean.DataBean.ListImage?) {
        runSafely {
            if (isOpen && direction == 2) {
                lifecycleScope.launch {
                    viewModel.intentChannel().send(
                        LiveIntent.UpdateThemeIntent(
                            true,
                            direction,
                            tbData
                        )
                    )
                }
            }
        }
    }

    /**
     * Both branches send the same values, since isOpen is true in the first, so the view model
     * always receives isOpen and direction.
     */
    override fun onStateChanged(isOpen: Boolean, direction: Int) {
        runSafely {
            if (isOpen && direction == 2) {
                lifecycleScope.launch {
                    viewModel.intentChannel().send(
                        LiveIntent.UpdateThemeSwitchIntent(
                            true,
                            direction
                        )
                    )
                }
            } else {
                lifecycleScope.launch {
                    viewModel.intentChannel().send(
                        LiveIntent.UpdateThemeSwitchIntent(
                            isOpen,
                            direction
                        )
                    )
                }
            }
        }
    }

    private var text: String = ""

    /**
     * Collects for as long as lifecycleScope lives, and each state is handled in its own runSafely
     * call.
     */
    fun registerObservable() {
        lifecycleScope.launch {
            viewModel.state.collect { state ->
                runSafely {
                    handleStateEvent(state)
                }
            }
        }
    }

    private fun handleStateEvent(state: BarrageIntent) {
        when (state) {
            is BarrageIntent.AddBarrage -> {
                // Every item in the emitted batch goes to the controller before a single refresh.
                state.data.forEach { controller?.addData(it) }
                controller?.refresh()
            }

            is BarrageIntent.UpdateTheme -> {
                if (state.isOpen) {
                    val direction = state.direction
                    if (direction == 2) {
                        // Theme text is kept only while enabled; otherwise it becomes empty, and
                        // captureText then hands out an empty string.
                        text = if (enabled) {
                            state.themeUrl
                        } else ""
                    }
                }
            }

            is BarrageIntent.UpdateSwitch -> {
                // These stored values are what refreshSwitch resends later. Display needs an open
                // switch in direction 2, allowed keys, a running room and a hidden host. For
                // example, an open switch in direction 2 with a running room but a visible host
                // leaves enabled false and dismisses. Enabling only reapplies the config; the view
                // is attached on the next barrage.
                paused = state.isOpen
                position = state.direction
                if (state.isOpen && state.direction == 2) {
                    started = true
                    enabled = isDisplayAllowed() && isRoomRunning() && !isHostVisible()
                    if (enabled) {
                        applyConfig()
                    } else {
                        dismiss()
                    }
                } else {
                    dismiss()
                }
            }
            else -> {}
        }
    }

    /**
     * Reads the provider's current room state on each call, so the answer can change between
     * calls.
     */
    fun isRoomRunning(): Boolean {
        return provider.roomState == LiveRoomState.ROOM_RUNNING
    }

    private fun createDanmakuView(): DanmakuView {
        return DanmakuView(context)
    }

    private fun createViewModel(): VerticalBarrageVM {
        return VerticalBarrageVM()
    }
}
