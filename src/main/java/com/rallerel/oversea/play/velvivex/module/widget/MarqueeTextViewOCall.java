/*
 * Replays stopMarquee on the view stored in slot 0 of the inherited args, passing the join point
 * from slot 1.
 */
package com.rallerel.oversea.play.velvivex.module.widget;

import aop.JoinPointInvoker;

// Around-advice closure that runs the woven body of MarqueeTextView.stopMarquee.
public class MarqueeTextViewOCall extends JoinPointInvoker {
  public MarqueeTextViewOCall(Object[] args){super(args);}
  /**
   * The params argument is never read, so only the bound array decides the call. Null is returned
   * because the target is void.
   */
  @Override
  public Object invoke(Object[] params) {Object[] boundArgs = this.args;com.rallerel.oversea.play.velvivex.module.widget.MarqueeTextView.stopMarquee((com.rallerel.oversea.play.velvivex.module.widget.MarqueeTextView) boundArgs[0], (org.aspectj.lang.JoinPoint) boundArgs[1]); return null; }
}
