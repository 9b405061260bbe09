/*
 * Replays the static perform on PlayRecordActivity$1, passing the stored PlayRecordActivity$1
 * instance and JoinPoint; run declares Throwable and returns null.
 */
package com.rallerel.oversea.playcommonbus;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PlayRecordAnonymousPerformInvoker extends JoinPointInvoker {
  public PlayRecordAnonymousPerformInvoker(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) throws Throwable {
    Object[] values = this.state;
    PlayRecordActivity$1.perform((PlayRecordActivity$1)values[0], (JoinPoint)values[1]);
    return null;
  }
}
