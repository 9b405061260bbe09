/*
 * Forwards to restoreHiddenViews with the layout from slot 0 and the join point from slot 1 of the
 * inherited args.
 */
package com.rallerel.oversea.play.velvivex.module.widget;

import aop.JoinPointInvoker;

// Around-advice closure that runs the woven body of NBPriorityLinearLayout.restoreHiddenViews.
public class NBPriorityLinearLayoutZCall extends JoinPointInvoker {
  public NBPriorityLinearLayoutZCall(Object[] args){super(args);}
  /**
   * No checked exception is declared here. params is not consulted, and the void call is reported
   * as null.
   */
  @Override
  public Object invoke(Object[] params) {Object[] boundArgs = this.args;com.rallerel.oversea.play.velvivex.module.widget.NBPriorityLinearLayout.restoreHiddenViews((com.rallerel.oversea.play.velvivex.module.widget.NBPriorityLinearLayout) boundArgs[0], (org.aspectj.lang.JoinPoint) boundArgs[1]); return null; }
}
