/*
 * Forwards a proceed call to the static restartMarquee, with the view and join point taken from
 * the inherited args array.
 */
package com.rallerel.oversea.play.velvivex.module.widget;

import aop.JoinPointInvoker;

// Around-advice closure that runs the woven body of MarqueeTextView.restartMarquee.
public class MarqueeTextViewMCall extends JoinPointInvoker {
  public MarqueeTextViewMCall(Object[] args){super(args);}
  /**
   * Declares throws Throwable, so any exception from restartMarquee, checked or not, reaches the
   * caller. The result is always null.
   */
  @Override
  public Object invoke(Object[] params) throws Throwable { Object[] boundArgs = this.args;com.rallerel.oversea.play.velvivex.module.widget.MarqueeTextView.restartMarquee((com.rallerel.oversea.play.velvivex.module.widget.MarqueeTextView) boundArgs[0], (org.aspectj.lang.JoinPoint) boundArgs[1]); return null; }
}
