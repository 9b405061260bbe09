/*
 * A skinnable layout holding a switch image and an input hint label, driven by one on/off flag,
 * barrageOn. setSwitchOn stores the flag and re-renders the selection, hint visibility and hint
 * text. toggleSwitch flips the flag, updates the selection and hint visibility, then posts a
 * zero-delay message to SwitchHandler. The handler holds the view weakly and, on each message,
 * cancels firstTimer or secondTimer if that timer is non-null and showing. hide posts both
 * messages without touching the flag or the hint.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.widget

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.model2.CommonResource
import com.rallerel.imgo.nightmode.view.SkinnableRelativeLayout
import com.rallerel.oversea.play.databinding.BarrageWidgetLayoutBinding
import com.rallerel.oversea.play.vod.views.ViewWrapper
import com.rallerel.oversea.lansaza.barrage.manager.ConfigManager
import com.cyvenor.aop.RunCatching
import popup.DelayedTask
import java.lang.ref.WeakReference

class NBBarrageSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkinnableRelativeLayout(context, attrs, defStyleAttr) {
    /** Posts delayed messages that dismiss the first or second timer of the held switch. */
    internal class SwitchHandler(view: NBBarrageSwitch) : Handler() {
        private val mFirstMsg: Int = 1
        private val mSecondMsg: Int = 2
        /**
         * A weak reference keeps pending messages from holding the view alive; once the view is
         * collected, handleMessage does nothing.
         */
        private val barrage_switch: WeakReference<NBBarrageSwitch>

        fun postFirstDelayed(delay: Long) {
            // Removing before sending leaves at most one pending message of each kind, so repeated
            // calls reschedule rather than queue duplicates.
            removeMessages(mFirstMsg)
            sendEmptyMessageDelayed(mFirstMsg, delay)
        }

        fun postSecondDelayed(delay: Long) {
            removeMessages(mSecondMsg)
            sendEmptyMessageDelayed(mSecondMsg, delay)
        }

        /**
         * Message 1 dismisses the first timer and message 2 the second; any other what value is
         * ignored.
         */
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == mFirstMsg) {
                val barrageSwitch = barrage_switch.get()
                barrageSwitch?.dismissFirstTimer()
            } else if (msg.what == mSecondMsg) {
                val barrageSwitch = barrage_switch.get()
                barrageSwitch?.dismissSecondTimer()
            }
        }

        init {
            barrage_switch = WeakReference(view)
        }
    }

    /**
     * Inflating with attachToParent true makes the layout's views children of this view. The
     * binding must be declared before inputHintWrapper, which reads binding.inputHint eagerly when
     * the property initializers run in order.
     */
    val binding = BarrageWidgetLayoutBinding.inflate(LayoutInflater.from(context),this,true)

    private val mSwitch: ImageView by lazy { binding.barrageSwitch }

    private val mInputHint: TextView by lazy { binding.inputHint }

    private var inputHintWrapper: ViewWrapper? = ViewWrapper(binding.inputHint)
    /**
     * Starts off and is the only source for the switch selection and hint visibility.
     */
    private var barrageOn = false
    private var firstTimer: DelayedTask? = null
    private var secondTimer: DelayedTask? = null
    private var switchHandler: SwitchHandler? = null

    private var gleeEntry: CommonResource? = null
    private var gleeEntryActive: Boolean = false


    /**
     * Runs after the property initializers above, so binding already exists here; the
     * argument-less Handler() binds to the looper of the thread that builds the view.
     */
    init {
        switchHandler = SwitchHandler(this)
        initView()
    }

    fun initView() {

    }

    /**
     * Unlike toggleSwitch, this also reloads the hint text and posts no handler message.
     */
    fun setSwitchOn(isOn: Boolean) {
        barrageOn = isOn
        renderUI()
    }

    fun isSwitchOn(): Boolean = barrageOn

    /**
     * Returns the new state: false becomes true, shows the hint and posts message 1; true becomes
     * false, hides the hint and posts message 2.
     */
    fun toggleSwitch(): Boolean {
        barrageOn = !barrageOn
        updateSwitchUI()
        return barrageOn
    }

    fun refreshSwitchState() {
    }

    fun showInputHint() {
        binding.inputHint.visibility = View.VISIBLE
    }

    fun hideInputHint() {
        binding.inputHint.visibility = View.GONE
    }

    fun onShowBarrage() {
    }

    fun onHideBarrage() {
    }

    fun isInputHintVisible(): Boolean {
        return binding.inputHint.visibility == View.VISIBLE
    }

    @RunCatching
    private fun renderUI() {
        mSwitch.isSelected = barrageOn
        binding.inputHint.visibility = if (barrageOn) View.VISIBLE else View.GONE
        updateGleeEntryIcon()
        refreshSwitchState()
        updateBarrageInputHint()
    }

    /**
     * Measuring UNSPECIFIED on both axes yields the view's desired width unconstrained by any
     * parent, and overwrites its measured size until the next layout pass.
     */
    fun measureViewWidth(view: View): Int {
        view.measure(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        return view.measuredWidth
    }

    @RunCatching
    private fun updateSwitchUI() {
        if (barrageOn) {
            mSwitch.isSelected = true
            updateGleeEntryIcon()
            onShowBarrage()
            showInputHint()
            refreshSwitchState()
            // Even with zero delay the message goes through the queue, so the dismissal runs after
            // this method returns.
            switchHandler?.postFirstDelayed(0)
        } else {
            mSwitch.isSelected = false
            updateGleeEntryIcon()
            onHideBarrage()
            hideInputHint()
            refreshSwitchState()
            switchHandler?.postSecondDelayed(0)
        }
    }

    @RunCatching
    private fun updateGleeEntryIcon() {
    }

    @RunCatching
    private fun updateBarrageInputHint() {
        // A null or empty configured hint falls back to the string resource.
        val hint = ConfigManager.getInstance().hint
        if (TextUtils.isEmpty(hint)) {
            mInputHint.setText(app.res.R.string.text_player_barrage_input_hint)
        } else {
            mInputHint.text = hint
        }
    }

    @RunCatching
    private fun reportGleeEntryClick() {
        gleeEntry?.lob
    }

    @RunCatching
    fun updateGleeEntryState(t: CommonResource? = null) {
        gleeEntry = t
        // Calling with no argument clears the entry and sets the active flag to false.
        gleeEntryActive = t != null
    }

    fun hide() {
        switchHandler?.postFirstDelayed(0)
        switchHandler?.postSecondDelayed(0)
    }

    fun fetchGleeEntryData() {
        gleeEntry?.apply {
            if (lob?.isJsonObject() == true) {

            }
        }
    }

    fun dismissFirstTimer() {
        // Only a timer that exists and reports itself showing is cancelled, so repeated dismiss
        // messages are harmless.
        if (firstTimer != null && firstTimer!!.isShowing()) {
            firstTimer!!.cancel()
        }
    }

    fun dismissSecondTimer() {
        if (secondTimer != null && secondTimer!!.isShowing()) {
            secondTimer!!.cancel()
        }
    }

    fun onActivityAttached(activity: Activity?) {
    }
}
