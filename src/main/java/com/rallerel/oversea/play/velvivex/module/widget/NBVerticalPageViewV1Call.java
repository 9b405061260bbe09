/*
 * Forwards a MotionEvent to the static handleTouchPaging and returns its boolean outcome boxed as
 * an object.
 */
package com.rallerel.oversea.play.velvivex.module.widget;

import aop.JoinPointInvoker;

// Around-advice closure that runs the woven body of NBVerticalPageView.handleTouchPaging.
public class NBVerticalPageViewV1Call extends JoinPointInvoker {
  public NBVerticalPageViewV1Call(Object[] args){super(args);}
  /**
   * Reads the view, event and join point from slots 0, 1 and 2. params is not used, and a slot of
   * the wrong type throws ClassCastException.
   */
  @Override
  public Object invoke(Object[] params) {Object[] boundArgs = this.args;return aop.ArgConverter.boxBoolean(com.rallerel.oversea.play.velvivex.module.widget.NBVerticalPageView.handleTouchPaging((com.rallerel.oversea.play.velvivex.module.widget.NBVerticalPageView) boundArgs[0], (android.view.MotionEvent) boundArgs[1], (org.aspectj.lang.JoinPoint) boundArgs[2])); }
}
