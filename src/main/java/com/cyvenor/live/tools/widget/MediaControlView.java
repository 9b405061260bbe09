/*
 * Media control overlay that switches between a minimal progress strip and a full control bar with
 * a play button, seek bar, time labels and a fullscreen toggle. A click on the main frame flips
 * the mode. showNormalControl hides the strip at once and slides the bar's bottom section up.
 * showMinControl slides it down, and onAnimationEnd then hides the full bar and shows the strip.
 * mIsMinal records the mode most recently requested. The fullscreen state lives in the selected
 * flag of the fullscreen frame. Each switch is reported through OnMedialControlSwitchStatus when a
 * listener is set.
 */
package com.cyvenor.live.tools.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyvenor.live.R;

public class MediaControlView extends FrameLayout implements View.OnClickListener,Animation.AnimationListener {

	private LayoutInflater mInflater;
	private MinBarViewHolder mMinSeekHolder;
	private NormalBarViewHolder mNorSeekHolder;
	private FrameLayout mMainFramelayout;
	private TranslateAnimation mAnimationDownToUp;
	private TranslateAnimation mAnimationUpToDown;
	/**
	 * May be null; every callback site checks it first.
	 */
	private OnMedialControlSwitchStatus mOnSwtichStatus = null;
	/**
	 * Starts true and is set at the start of each switch, before any animation finishes, so rapid
	 * clicks alternate correctly.
	 */
	private boolean mIsMinal = true;
	
	public interface OnMedialControlSwitchStatus {
		void onSwitchToMinalControl();
		
		void onSwtichToFullScreen();
		void onSwitchToMiniScreen();
		void onSwithToNormalControl();
	}
	
	public MinBarViewHolder getMinSeekHolder() {
		return mMinSeekHolder;
	}
	
	public NormalBarViewHolder getNorSeekHolder() {
		return mNorSeekHolder;
	}

	public MediaControlView(Context context) {
		super(context);
		mInflater = LayoutInflater.from(context);
		initView();
	}
	
	private void initView(){
		View view = mInflater.inflate(R.layout.layout_media_control_view,this,false);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
		addView(view,params);
		initViewHolder(view);
		initAnim();
	}
	
	public void setOnSwtichStatus(OnMedialControlSwitchStatus onSwtichStatus) {
		mOnSwtichStatus = onSwtichStatus;
	}

	/**
	 * Calls on the normal holder assume initViewHolder found every view in the layout.
	 */
	public void showMinControl() {
		mIsMinal = true;
		// Cancels any slide still running so a new slide starts from a clean state.
		mNorSeekHolder.mBarBottom.clearAnimation();
		// Only a visible full bar is animated away; otherwise the strip is shown at once and no
		// animation end follows.
		if (mNorSeekHolder.mBarParent.getVisibility() == View.VISIBLE) {
			mNorSeekHolder.mBarBottom.startAnimation(mAnimationUpToDown);
		} else {
			if (mMinSeekHolder.mBarParent.getVisibility() != View.VISIBLE) {
				mMinSeekHolder.mBarParent.setVisibility(VISIBLE);
			}
		}
		if (mOnSwtichStatus != null) {
			// Fires right away, before the collapse animation has finished.
			mOnSwtichStatus.onSwitchToMinalControl();
		}
	}

	public void showNormalControl() {
		mIsMinal = false;
		mNorSeekHolder.mBarBottom.clearAnimation();
		if (mMinSeekHolder.mBarParent.getVisibility() == View.VISIBLE) {
			// INVISIBLE keeps the strip's layout space, unlike GONE.
			mMinSeekHolder.mBarParent.setVisibility(View.INVISIBLE);
		}
		if (mNorSeekHolder.mBarParent.getVisibility() != View.VISIBLE) {
			mNorSeekHolder.mBarParent.setVisibility(VISIBLE);
		}
		// Slides from one full own height below its place up to its resting position.
		mNorSeekHolder.mBarBottom.startAnimation(mAnimationDownToUp);
		if (mOnSwtichStatus != null) {
			mOnSwtichStatus.onSwithToNormalControl();
		}
	}
	
	private void initViewHolder(View view){
		mMainFramelayout =(FrameLayout) view.findViewById(R.id.fl_media_control_main);
		mMinSeekHolder = new MinBarViewHolder();
		mMinSeekHolder.mBarParent = (FrameLayout) view.findViewById(R.id.fl_media_control_min);
		mMinSeekHolder.mProgressBar = (ProgressBar) view.findViewById(R.id.pb_media_control_min_progress);
		
		mNorSeekHolder = new NormalBarViewHolder();
		mNorSeekHolder.mBarParent = (FrameLayout) view.findViewById(R.id.fl_media_control_normal);
		mNorSeekHolder.mPlayButton = (ImageButton) view.findViewById(R.id.iv_media_control_normal_play);
		mNorSeekHolder.mBarBottom = (LinearLayout) view.findViewById(R.id.ll_medial_control_normal_bottom);
		mNorSeekHolder.mSeekBar = (SeekBar) view.findViewById(R.id.seekbar_media_control_normal_seek);
		mNorSeekHolder.mTvCurrTime = (TextView) view.findViewById(R.id.tv_media_control_normal_pos);
		mNorSeekHolder.mTvEndTime = (TextView) view.findViewById(R.id.tv_media_control_normal_end);
		mNorSeekHolder.mFullScreen = (FrameLayout) view.findViewById(R.id.fl_media_control_normal_fullscreen);
		// Only the main frame and the fullscreen frame use this listener; callers wire the play
		// button and seek bar through getNorSeekHolder.
		mMainFramelayout.setOnClickListener(this);
		mNorSeekHolder.mFullScreen.setOnClickListener(this);
	}
	
	private void initAnim() {
		// RELATIVE_TO_SELF with 1.0 means an offset equal to the view's own height, so the bar
		// enters from fully below its position.
		mAnimationDownToUp = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
		// Both slides last 300 ms.
		mAnimationDownToUp.setDuration(300);
		mAnimationDownToUp.setAnimationListener(this);
		
		mAnimationUpToDown  = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
		mAnimationUpToDown.setDuration(300);
		mAnimationUpToDown.setAnimationListener(this);
	}
	
	@SuppressWarnings("unused")
	private ViewGroup getRootViewGroup() {
		return mMainFramelayout;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// 收起动画结束后隐藏完整控制栏，显示迷你进度条
		if (mAnimationUpToDown == animation) {
			// Only the collapse animation swaps the views; an expand has already set visibility
			// before it starts.
			if (mNorSeekHolder.mBarParent.getVisibility() != View.INVISIBLE) {
				mNorSeekHolder.mBarParent.setVisibility(View.INVISIBLE);
			}
			if (mMinSeekHolder.mBarParent.getVisibility() != View.VISIBLE) {
				mMinSeekHolder.mBarParent.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}


	/**
	 * Public fields let callers update the controls directly through getNorSeekHolder.
	 */
	public class NormalBarViewHolder {
		public FrameLayout mBarParent;
		public ImageButton mPlayButton;
		public LinearLayout mBarBottom;
		public SeekBar mSeekBar;
		public TextView mTvCurrTime;
		public TextView mTvEndTime;
		public FrameLayout mFullScreen;
	}

	public class MinBarViewHolder {
		public FrameLayout mBarParent;
		public ProgressBar mProgressBar;
	}

	public void setFullScreen(boolean isFullScreen){
		// Guards against calls before the holder or its fullscreen view exists.
		if (mNorSeekHolder != null && mNorSeekHolder.mFullScreen != null) {
			mNorSeekHolder.mFullScreen.setSelected(isFullScreen);
		}
	}
	
	@Override
	public void onClick(View v) {
		if (v == mMainFramelayout) {
			if (mIsMinal) {
				showNormalControl();
			} else {
				showMinControl();
			}
		} else if (v == mNorSeekHolder.mFullScreen) {
			// The flag is read before it is flipped; for example, unselected becomes selected and
			// onSwtichToFullScreen fires, while selected becomes unselected and
			// onSwitchToMiniScreen fires.
			boolean isFullScreen = mNorSeekHolder.mFullScreen.isSelected();
			mNorSeekHolder.mFullScreen.setSelected(!isFullScreen);

			if (isFullScreen) {
				if (mOnSwtichStatus != null) {
					mOnSwtichStatus.onSwitchToMiniScreen();
				}
			} else {
				if (mOnSwtichStatus != null) {
					mOnSwtichStatus.onSwtichToFullScreen();
				}
			}
		}
	}	
}
