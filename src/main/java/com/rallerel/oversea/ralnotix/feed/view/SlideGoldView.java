/*
 * Shows a guide panel whose container slides open while its guide icon pulses. startAnim runs a
 * one-shot height animation on the container's layout params and a repeating alpha animation on
 * the icon. cancelAnim stops only the alpha animation; detaching from the window calls it, so the
 * endless pulse does not outlive the view.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.AppContext;
import app.util7.ScreenUtil;
import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.rallerel.oversea.ralnotix.R;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

public class SlideGoldView extends SkinnableFrameLayout {
  public final View container;
  public final ImageView guideIcon;
  public final TextView contentText;
  /**
   * Only the repeating alpha animator is kept; the height animator is local to startAnim, so
   * cancelAnim cannot stop it.
   */
  public ObjectAnimator alphaAnimator;

  public SlideGoldView(Context context) {
    this(context, null);
  }

  public SlideGoldView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SlideGoldView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Inflated unattached so the root can be added below with explicit params: MATCH_PARENT
    // width, WRAP_CONTENT height.
    View rootView = LayoutInflater.from(context).inflate(R.layout.view_slide_gold_view, this, false);
    container = rootView.findViewById(R.id.container);
    guideIcon = rootView.findViewById(R.id.vertical_guide_icon);
    contentText = rootView.findViewById(R.id.vertical_content);
    addView(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  public void setText(String txt) {
    if (contentText != null) {
      contentText.setText(txt);
    }
  }

  @WithTryCatchRuntime
  public void startAnim() {
    // Grow the container height from 0 to 47dp
    ValueAnimator animator = ValueAnimator.ofFloat(0.0f, ScreenUtil.toPixelsFromDp(AppContext.getContext(), 47f));
    // The slide lasts 500ms; each frame goes through onSlideUpdate.
    animator.setDuration(500);
    animator.addUpdateListener(this::onSlideUpdate);
    animator.start();

    // Cancels any earlier pulse before replacing the field, so repeated startAnim calls do not
    // leave an endless animator running with no reference to stop it.
    cancelAnim();
    // The icon's alpha goes 1 → 0.3 → 1 over 2000ms at a linear rate, and restarts forever, so
    // each cycle begins and ends fully opaque.
    alphaAnimator = ObjectAnimator.ofFloat(guideIcon, View.ALPHA, 1.0f, 0.3f, 1.0f);
    alphaAnimator.setInterpolator(new LinearInterpolator());
    alphaAnimator.setDuration(2000);
    alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
    alphaAnimator.setRepeatMode(ValueAnimator.RESTART);
    alphaAnimator.start();
  }

  private void onSlideUpdate(@NonNull ValueAnimator animation) {
    if (container != null) {
      // The container's params must be FrameLayout.LayoutParams, or this cast throws
      // ClassCastException.
      FrameLayout.LayoutParams layoutParams = (LayoutParams) container.getLayoutParams();
      // The float is truncated, so a frame value of 23.7px gives a height of 23. setLayoutParams
      // is called again so the new height is laid out.
      layoutParams.height = ((Float) animation.getAnimatedValue()).intValue();
      container.setLayoutParams(layoutParams);
    }
  }

  @WithTryCatchRuntime
  public void cancelAnim() {
    if (alphaAnimator != null) {
      alphaAnimator.cancel();
    }
  }

  /**
   * Stops the infinite pulse when the view leaves the window.
   */
  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    cancelAnim();
  }
}
