/*
 * Replays layoutPages with seven bound slots: the view, one boolean, four ints and the join point.
 */
package com.rallerel.oversea.play.velvivex.module.widget;

import aop.JoinPointInvoker;

// Around-advice closure that runs the woven body of NBVerticalPageView.layoutPages.
public class NBVerticalPageViewU1Call extends JoinPointInvoker {
  public NBVerticalPageViewU1Call(Object[] args){super(args);}
  /**
   * Slot 1 goes through unboxBoolean and slots 2 to 5 through unboxInt in order, so the four int
   * values must stay in the order they were stored. The void call returns null.
   */
  @Override
  public Object invoke(Object[] params) {Object[] boundArgs = this.args;com.rallerel.oversea.play.velvivex.module.widget.NBVerticalPageView.layoutPages((com.rallerel.oversea.play.velvivex.module.widget.NBVerticalPageView) boundArgs[0], aop.ArgConverter.unboxBoolean(boundArgs[1]), aop.ArgConverter.unboxInt(boundArgs[2]), aop.ArgConverter.unboxInt(boundArgs[3]), aop.ArgConverter.unboxInt(boundArgs[4]), aop.ArgConverter.unboxInt(boundArgs[5]), (org.aspectj.lang.JoinPoint) boundArgs[6]); return null; }
}
