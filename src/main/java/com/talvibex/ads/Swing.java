/*
 * Runs a one-second swing: rotation steps through 0, 10, -10, 6, -6, 3, -3, 0 degrees while alpha
 * stays at 1.
 */
package com.talvibex.ads;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public class Swing extends BaseAnimatorSet {

  public Swing() {//旋转
    duration = 1000;
  }
  @Override
  public void setAnimation(View view) {
      animatorSet.a(
              ObjectAnimator.ofFloat(view, "alpha", 1, 1, 1, 1, 1, 1, 1, 1 ),
              ObjectAnimator.ofFloat(view, "rotation", 0, 10, -10, 6, -6, 3, -3, 0));
  }
}
