/*
 * Invoker that hands the stored Animator, the ValueAnimator from state slot 1 and the join point
 * to DoubleTapSeekView.Animator.animationUpdateImpl, ignoring run's args and returning null.
 */
package com.rallerel.oversea.play.vod.views;

import android.animation.ValueAnimator;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class DoubleTapSeekViewAnimatorAction extends JoinPointInvoker {

  public DoubleTapSeekViewAnimatorAction(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    DoubleTapSeekView.Animator.animationUpdateImpl((DoubleTapSeekView.Animator) state[0], (ValueAnimator) state[1], (JoinPoint) state[2]);
    return null;
  }
}
