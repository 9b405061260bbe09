/*
 * Overlay holding a progress bar and a pause button that hides itself after a while. swithCtrler
 * toggles the button; when it shows the button, it resets mCountTime and starts a one-second tick
 * through the handler. Each tick while the button stays visible increments mCountTime, and once it
 * reaches BTN_DISPLAY_TIME, swithCtrler hides the button again. InnerHanlder reaches the view
 * through BaseInnerHandler.getTarget and skips messages when that returns null.
 */
package com.cyvenor.live.tools.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.cyvenor.live.R;
import com.cyvenor.live.tools.toolkit.thread.BaseInnerHandler;

public class MaxSeekBar extends FrameLayout implements View.OnClickListener {

	private LayoutInflater mInflater;
	public ViewHolder mSeekHolder;
	private static final int MSG_TYPE_CHECK_DISPLAY = 1;
	private static final int BTN_DISPLAY_TIME_UNIT = 1000;
	/**
	 * 5 ticks of 1000 ms each, so the button hides about five seconds after it was last shown.
	 */
	private static final int BTN_DISPLAY_TIME = 5;
	private final Handler mHandler = new InnerHanlder(this);
	private static class InnerHanlder extends BaseInnerHandler<MaxSeekBar> {

		public InnerHanlder(MaxSeekBar view) {
			super(view);
		}

		@Override
		public void handleMessage(Message msg) {
			final MaxSeekBar proxy = getTarget();
			if (proxy != null) {
				proxy.handlerMsg(msg);
			}
		}

		
	};
	
	public MaxSeekBar(Context context) {
		super(context);
		mInflater = LayoutInflater.from(context);
		initView();
	}

	private void handlerMsg(Message msg){
		if (msg.what == MSG_TYPE_CHECK_DISPLAY) {
			// If the button was hidden some other way, no new tick is posted and the chain ends.
			if (mSeekHolder.mBtnPause.getVisibility() == VISIBLE) {
				mCountTime++;
				// Example: the ticks at 1 s through 4 s repost; at the fifth tick the count
				// reaches 5 and the button is hidden.
				if (mCountTime >= BTN_DISPLAY_TIME){
					swithCtrler();
				}else {
					mHandler.sendEmptyMessageDelayed(MSG_TYPE_CHECK_DISPLAY , BTN_DISPLAY_TIME_UNIT);
				}
			}
		}
	}
	
	public void swithCtrler() {
		if (mSeekHolder.mBtnPause.getVisibility() != View.VISIBLE) {
			mCountTime = 0;
			// Clearing pending ticks first keeps showing the button again from starting a second,
			// parallel countdown.
			mHandler.removeMessages(MSG_TYPE_CHECK_DISPLAY);
			mHandler.sendEmptyMessageDelayed(MSG_TYPE_CHECK_DISPLAY,
					BTN_DISPLAY_TIME_UNIT);
			mSeekHolder.mBtnPause.setVisibility(VISIBLE);
		} else {
			mSeekHolder.mBtnPause.setVisibility(GONE);
		}
	}
	
	private int mCountTime;
	private void initView(){
		// The layout is inflated without being attached, then added with explicit match-parent,
		// bottom-centred params.
		View view = mInflater.inflate(R.layout.layout_max_seek_bar,this,false);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
		addView(view,params);
		initViewHolder(view);
	}
	
	private void initViewHolder(View view){
		mSeekHolder = new ViewHolder();
		mSeekHolder.mBarParent = (FrameLayout) view.findViewById(R.id.ll_live_detail_bottom_seekbar);
		mSeekHolder.mBtnPause = (ImageButton) view.findViewById(R.id.ibtn_live_detail_bootm_pause);
		mSeekHolder.mSeekbar = (ProgressBar) view.findViewById(R.id.progressbar_star_detail_bottom);
	}
	
	public class ViewHolder {
		public FrameLayout mBarParent;
		public ImageButton mBtnPause;
		public ProgressBar mSeekbar;
	
	}
	@Override
	public void onClick(View v) {
		// The toggle runs only if the pause button was found in the layout.
		if (mSeekHolder.mBtnPause != null) {
			swithCtrler();
		}
	}
	
}
