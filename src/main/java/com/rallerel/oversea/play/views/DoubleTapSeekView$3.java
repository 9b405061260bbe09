/*
 * Listens to each frame of the arrow flash animator. It refreshes the ripples, then turns the
 * animated value into alphas so that one lit spot moves from arrow1 to arrow3.
 */
package com.rallerel.oversea.play.views;

import android.animation.ValueAnimator;
import android.view.View;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class DoubleTapSeekView$3 implements ValueAnimator.AnimatorUpdateListener {
   public final DoubleTapSeekView view;
   public final View arrow1;
   public final View arrow2;
   public final View arrow3;

   public DoubleTapSeekView$3(DoubleTapSeekView view, View arrow1, View arrow2, View arrow3) {
      this.view = view;
      this.arrow1 = arrow1;
      this.arrow2 = arrow2;
      this.arrow3 = arrow3;
   }

   @Override
   @WithTryCatchRuntime
   public void onAnimationUpdate(ValueAnimator valueAnimator) {
      // Ripple redraws are driven by this animator, so they stop when the animator is cancelled.
      if (DoubleTapSeekView.getRippleView(view) != null) {
         DoubleTapSeekView.getRippleView(view).updateRipples();
      }
      // Each unit of the falling 3-to-0 value crosses between two arrows. At 2.5, arrow1 and
      // arrow2 are each 0.5 and arrow3 is 0; at 1.5, arrow2 and arrow3 are each 0.5.
      float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
      if (floatValue > 2.0f) {
         arrow1.setAlpha(floatValue - 2.0f);
         arrow2.setAlpha(1.0f - (floatValue - 2.0f));
         arrow3.setAlpha(0.0f);
      } else if (floatValue > 1.0f) {
         arrow1.setAlpha(0.0f);
         arrow2.setAlpha(floatValue - 1.0f);
         arrow3.setAlpha(1.0f - (floatValue - 1.0f));
      } else {
         arrow1.setAlpha(0.0f);
         arrow2.setAlpha(0.0f);
         arrow3.setAlpha(floatValue);
      }
   }
}
