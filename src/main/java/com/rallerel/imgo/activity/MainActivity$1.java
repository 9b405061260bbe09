/*
 * Animation update listener that shrinks or grows a container by setting its height to each
 * animated value. While the top ad exists, it also sets the container's top margin from the ad's
 * max height. When the value reaches endHeight, it hides the container, hides the top ad and
 * starts the activity's dialog checks. It reads the activity's mainFragment on every frame, so a
 * fragment or ad that goes away mid-animation just skips those steps.
 */
package com.rallerel.imgo.activity;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

class MainActivity$1 implements ValueAnimator.AnimatorUpdateListener {
  final MainActivity activity;

  final ViewGroup group;

  final int endHeight;

  MainActivity$1(MainActivity activity, ViewGroup group, int endHeight) {
    this.activity = activity;

    this.group = group;

    this.endHeight = endHeight;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator valueAnimator) {
  // The cast unboxes the value, so the animator must produce Integer values or a
  // ClassCastException is thrown.
  int currentHeightValue = (int) valueAnimator.getAnimatedValue();
  // Only FrameLayout params are handled; with any other params nothing changes, and the
  // end-of-animation steps never run.
  if(group.getLayoutParams() instanceof FrameLayout.LayoutParams) {
    group.getLayoutParams().height = (int)valueAnimator.getAnimatedValue();
    // The margin scales as hugMaxHeight * endHeight / current, e.g. 200 * 50 / 100 = 100, and
    // equals hugMaxHeight on the final frame.
    if(activity.mainFragment != null && activity.mainFragment.getTopAd() != null) {
      ((FrameLayout.LayoutParams)group.getLayoutParams()).topMargin = (int)(activity.mainFragment.getTopAd().getHugMaxHeight() * endHeight * 1.0F / currentHeightValue);
    }
    // Setting the same params object again makes the view request a layout; mutating the fields
    // alone does not.
    group.setLayoutParams(group.getLayoutParams());
    // Needs exact equality, so the finish steps run only if the last animated value lands on
    // endHeight.
    if(currentHeightValue == endHeight) {
      group.setVisibility(View.GONE);
      if(activity.mainFragment != null && activity.mainFragment.getTopAd() != null) {
        activity.mainFragment.getTopAd().huguHideTopAd();
      }
      activity.initDialogCheck();
    }
  }
  }
}
