/*
 * Replays onScrolledAdvice with the recycler view, two int values and the join point, all read
 * from the inherited four-slot args array.
 */
package com.rallerel.oversea.play.velvivex.module.widget;

import aop.JoinPointInvoker;

// Around-advice closure that runs the woven body of NBPlayerNestRecyclerView.onScrolledAdvice.
public class NBPlayerNestRecyclerViewKCall extends JoinPointInvoker {
  public NBPlayerNestRecyclerViewKCall(Object[] args){super(args);}
  /**
   * Slots 1 and 2 hold boxed ints that ArgConverter.unboxInt turns back into primitives before the
   * call. The void result becomes null.
   */
  @Override
  public Object invoke(Object[] params) {Object[] boundArgs = this.args;com.rallerel.oversea.play.velvivex.module.widget.NBPlayerNestRecyclerView.onScrolledAdvice((com.rallerel.oversea.play.velvivex.module.widget.NBPlayerNestRecyclerView) boundArgs[0], aop.ArgConverter.unboxInt(boundArgs[1]), aop.ArgConverter.unboxInt(boundArgs[2]), (org.aspectj.lang.JoinPoint) boundArgs[3]); return null; }
}
