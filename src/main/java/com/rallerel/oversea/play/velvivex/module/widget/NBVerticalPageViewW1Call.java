/*
 * Runs toggleHeaderViews on the page view with a boolean flag and the join point, both taken from
 * the inherited args.
 */
package com.rallerel.oversea.play.velvivex.module.widget;

import aop.JoinPointInvoker;

// Around-advice closure that runs the woven body of NBVerticalPageView.toggleHeaderViews.
public class NBVerticalPageViewW1Call extends JoinPointInvoker {
  public NBVerticalPageViewW1Call(Object[] args){super(args);}
  /**
   * Slot 1 is a boxed boolean converted back by ArgConverter.unboxBoolean. The method is void, so
   * invoke returns null.
   */
  @Override
  public Object invoke(Object[] params) {Object[] boundArgs = this.args;com.rallerel.oversea.play.velvivex.module.widget.NBVerticalPageView.toggleHeaderViews((com.rallerel.oversea.play.velvivex.module.widget.NBVerticalPageView) boundArgs[0], aop.ArgConverter.unboxBoolean(boundArgs[1]), (org.aspectj.lang.JoinPoint) boundArgs[2]); return null; }
}
