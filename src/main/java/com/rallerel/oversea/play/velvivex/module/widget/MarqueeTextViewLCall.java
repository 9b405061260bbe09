/*
 * Forwards a proceed call to the static pauseMarquee, using the arguments stored when the closure
 * was built.
 */
package com.rallerel.oversea.play.velvivex.module.widget;

import aop.JoinPointInvoker;

// Around-advice closure that runs the woven body of MarqueeTextView.pauseMarquee.
public class MarqueeTextViewLCall extends JoinPointInvoker {
  public MarqueeTextViewLCall(Object[] args){super(args);}
  /**
   * params is ignored. Slot 0 must be the view and slot 1 the join point, and the void call
   * returns null.
   */
  @Override
  public Object invoke(Object[] params) {Object[] boundArgs = this.args;com.rallerel.oversea.play.velvivex.module.widget.MarqueeTextView.pauseMarquee((com.rallerel.oversea.play.velvivex.module.widget.MarqueeTextView) boundArgs[0], (org.aspectj.lang.JoinPoint) boundArgs[1]); return null; }
}
