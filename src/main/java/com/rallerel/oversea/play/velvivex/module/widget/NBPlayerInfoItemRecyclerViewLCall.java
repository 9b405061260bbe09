/*
 * Forwards a touch event to the static dispatchTouchAdvice and hands its boolean result back as an
 * object through ArgConverter.boxBoolean.
 */
package com.rallerel.oversea.play.velvivex.module.widget;

import aop.JoinPointInvoker;

// Around-advice closure that runs the woven body of NBPlayerInfoItemRecyclerView.dispatchTouchAdvice.
public class NBPlayerInfoItemRecyclerViewLCall extends JoinPointInvoker {
  public NBPlayerInfoItemRecyclerViewLCall(Object[] args){super(args);}
  /**
   * Expects three slots in order: the recycler view, the MotionEvent and the join point. A slot of
   * the wrong type fails at its cast with ClassCastException.
   */
  @Override
  public Object invoke(Object[] params) {Object[] boundArgs = this.args;return aop.ArgConverter.boxBoolean(com.rallerel.oversea.play.velvivex.module.widget.NBPlayerInfoItemRecyclerView.dispatchTouchAdvice((com.rallerel.oversea.play.velvivex.module.widget.NBPlayerInfoItemRecyclerView) boundArgs[0], (android.view.MotionEvent) boundArgs[1], (org.aspectj.lang.JoinPoint) boundArgs[2])); }
}
