/*
 * Around-closure that unpacks list, level string and join point from its state array, in that
 * order, and passes them to IndexPopLockList.removeLevel, returning null.
 */
package com.rallerel.oversea.ralnotix.credit.bubble;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// 执行 removeLevel 织入后的方法体
public class RemoveLevelTask extends AroundClosure {
  public RemoveLevelTask(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args) throws Throwable {
    Object[] closureState = this.state;
    IndexPopLockList.removeLevel((IndexPopLockList)closureState[0], (String)closureState[1], (JoinPoint)closureState[2]);
    return null;
  }
}
