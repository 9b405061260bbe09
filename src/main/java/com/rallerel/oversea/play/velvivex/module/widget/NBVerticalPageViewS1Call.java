/*
 * Replays advanceScroll for the page view and join point captured in the inherited args array.
 */
package com.rallerel.oversea.play.velvivex.module.widget;

import aop.JoinPointInvoker;

// Around-advice closure that runs the woven body of NBVerticalPageView.advanceScroll.
public class NBVerticalPageViewS1Call extends JoinPointInvoker {
  public NBVerticalPageViewS1Call(Object[] args){super(args);}
  /**
   * params is ignored, so the outcome depends only on the two bound slots. Null is returned for
   * the void call.
   */
  @Override
  public Object invoke(Object[] params) {Object[] boundArgs = this.args;com.rallerel.oversea.play.velvivex.module.widget.NBVerticalPageView.advanceScroll((com.rallerel.oversea.play.velvivex.module.widget.NBVerticalPageView) boundArgs[0], (org.aspectj.lang.JoinPoint) boundArgs[1]); return null; }
}
