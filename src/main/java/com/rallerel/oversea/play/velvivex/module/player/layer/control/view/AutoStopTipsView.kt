/*
 * Inflates a tip bar with a text and a cancel button, and forwards button taps to the optional
 * callback. It also centers the bar horizontally at a top offset derived from the screen size.
 * Callers fill in the remaining minutes through setTipsRemainTime.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.extensions.runSafely
import app.util7.ScreenUtil
import com.rallerel.oversea.play.R
import com.rallerel.oversea.lansaza.widget.MgFrameLayout

class AutoStopTipsView (
	val mContext: Context,
	val mIsFullScreen: Boolean,
	val mOnAutoTipClick: (() -> Unit)?
) : MgFrameLayout(mContext) {

	private val tag = "AutoStopNotifyView"

	var mLlAutoStop: LinearLayout? = null

	var mTvCancelTips: TextView? = null

	var mTvCancelBtn: TextView? = null

	init {
		initViews()

		// Runs after initViews, because updateTopMargin reads mLlAutoStop, which is only bound
		// there.
		postUpdateTopMargin()
	}

	private fun initViews() {
		LayoutInflater.from(mContext)
			.inflate(R.layout.layout_player_auto_stop, this, true)
		mLlAutoStop = findViewById(R.id.ll_auto_stop)
		mTvCancelTips = findViewById(R.id.tvCancelTips)
		mTvCancelBtn = findViewById<TextView?>(R.id.tvCancelBtn)?.apply {
			setOnClickListener {
				mOnAutoTipClick ?.invoke()
			}
		}
	}

	fun postUpdateTopMargin() {
		// adapt to full screen and small window
		runSafely {
			updateTopMargin()
		}

	}

	/**
	 * Uses the shorter screen side: half of it in full screen, 9/32 of it otherwise, minus 45.
	 * With a shorter side of 1080, full screen gives 540 - 45 = 495, and the small window gives
	 * 9720 / 32 = 303 (integer division), then 303 - 45 = 258.
	 */
	private fun updateTopMargin() {
		val ll = mLlAutoStop!!
		val lp = ll.layoutParams as RelativeLayout.LayoutParams
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL)
		val screenWidth = ScreenUtil.getScreenWidth(mContext)
		val screenHeight = ScreenUtil.getScreenHeight(mContext)
		val h = if (mIsFullScreen) {
			screenWidth.coerceAtMost(screenHeight) / 2
		} else {
			screenWidth.coerceAtMost(screenHeight) * 9 / 32
		}
		lp.topMargin = h - 45
	}

	fun setTipsRemainTime(remainTimeMin: Long) {
		if (mTvCancelTips == null) {
			return
		}
		// Joins the parts with no separators, so 5 yields the first string, then "5", then the
		// second string.
		val tips = mContext.getString(R.string.layout_player_cancel_dialog_will) +
				remainTimeMin +
				mContext.getString(R.string.layout_player_cancel_dialog_pause_player)
		mTvCancelTips?.text = tips
	}

}
