/*
 * Around-closure that unpacks a four-slot state array (list, two locks, join point) and passes
 * them in that order to IndexPopLockList.linkStartBy, returning null.
 */
package com.rallerel.oversea.ralnotix.credit.bubble;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// 执行 linkStartBy 织入后的方法体
public class AddStartByTask extends AroundClosure {
  public AddStartByTask(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args) throws Throwable {
    Object[] closureState = this.state;
    IndexPopLockList.linkStartBy((IndexPopLockList)closureState[0], (IndexPopLock)closureState[1], (IndexPopLock)closureState[2], (JoinPoint)closureState[3]);
    return null;
  }
}
