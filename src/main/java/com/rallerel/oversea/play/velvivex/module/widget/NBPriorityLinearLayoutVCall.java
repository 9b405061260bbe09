/*
 * Runs applyVisiblePriority for the layout and join point stored in the inherited args array.
 */
package com.rallerel.oversea.play.velvivex.module.widget;

import aop.JoinPointInvoker;

// Around-advice closure that runs the woven body of NBPriorityLinearLayout.applyVisiblePriority.
public class NBPriorityLinearLayoutVCall extends JoinPointInvoker {
  public NBPriorityLinearLayoutVCall(Object[] args){super(args);}
  /**
   * The throws Throwable clause lets any failure inside applyVisiblePriority escape unwrapped to
   * whatever proceeds. The return value is always null.
   */
  @Override
  public Object invoke(Object[] params) throws Throwable { Object[] boundArgs = this.args;com.rallerel.oversea.play.velvivex.module.widget.NBPriorityLinearLayout.applyVisiblePriority((com.rallerel.oversea.play.velvivex.module.widget.NBPriorityLinearLayout) boundArgs[0], (org.aspectj.lang.JoinPoint) boundArgs[1]); return null; }
}
