/*
 * Asks the static shouldInterceptTouch whether the page view should intercept a MotionEvent, and
 * boxes the boolean answer for the advice chain.
 */
package com.rallerel.oversea.play.velvivex.module.widget;

import aop.JoinPointInvoker;

// Around-advice closure that runs the woven body of NBVerticalPageView.shouldInterceptTouch.
public class NBVerticalPageViewT1Call extends JoinPointInvoker {
  public NBVerticalPageViewT1Call(Object[] args){super(args);}
  /**
   * Slot 0 holds the view, slot 1 the event and slot 2 the join point. The boolean is wrapped by
   * ArgConverter.boxBoolean before it is returned.
   */
  @Override
  public Object invoke(Object[] params) {Object[] boundArgs = this.args;return aop.ArgConverter.boxBoolean(com.rallerel.oversea.play.velvivex.module.widget.NBVerticalPageView.shouldInterceptTouch((com.rallerel.oversea.play.velvivex.module.widget.NBVerticalPageView) boundArgs[0], (android.view.MotionEvent) boundArgs[1], (org.aspectj.lang.JoinPoint) boundArgs[2])); }
}
