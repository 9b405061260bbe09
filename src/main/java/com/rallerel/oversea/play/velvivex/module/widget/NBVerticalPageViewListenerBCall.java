/*
 * Forwards to scrollToTop on the NBVerticalPageView$1 instance kept in slot 0, with the join point
 * in slot 1.
 */
package com.rallerel.oversea.play.velvivex.module.widget;

import aop.JoinPointInvoker;

// Around-advice closure that runs the woven body of NBVerticalPageView$1.scrollToTop.
public class NBVerticalPageViewListenerBCall extends JoinPointInvoker {
  public NBVerticalPageViewListenerBCall(Object[] args){super(args);}
  /**
   * The receiver is cast to the inner type NBVerticalPageView$1, not to the outer view. Null
   * follows the void call.
   */
  @Override
  public Object invoke(Object[] params) {Object[] boundArgs = this.args;com.rallerel.oversea.play.velvivex.module.widget.NBVerticalPageView$1.scrollToTop((com.rallerel.oversea.play.velvivex.module.widget.NBVerticalPageView$1) boundArgs[0], (org.aspectj.lang.JoinPoint) boundArgs[1]); return null; }
}
