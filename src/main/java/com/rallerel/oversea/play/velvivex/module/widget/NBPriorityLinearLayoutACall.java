/*
 * Calls the static clearHiddenViews for the layout held in slot 0 of the inherited args, with the
 * join point from slot 1.
 */
package com.rallerel.oversea.play.velvivex.module.widget;

import aop.JoinPointInvoker;

// Around-advice closure that runs the woven body of NBPriorityLinearLayout.clearHiddenViews.
public class NBPriorityLinearLayoutACall extends JoinPointInvoker {
  public NBPriorityLinearLayoutACall(Object[] args){super(args);}
  /**
   * params goes unused, and since clearHiddenViews is void, invoke always yields null.
   */
  @Override
  public Object invoke(Object[] params) {Object[] boundArgs = this.args;com.rallerel.oversea.play.velvivex.module.widget.NBPriorityLinearLayout.clearHiddenViews((com.rallerel.oversea.play.velvivex.module.widget.NBPriorityLinearLayout) boundArgs[0], (org.aspectj.lang.JoinPoint) boundArgs[1]); return null; }
}
