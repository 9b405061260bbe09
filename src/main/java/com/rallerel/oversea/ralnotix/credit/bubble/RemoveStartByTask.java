/*
 * Around-closure that unpacks a four-slot state array (list, lock, level string, join point) and
 * passes them in that order to IndexPopLockList.removeLevelStartBy, returning null.
 */
package com.rallerel.oversea.ralnotix.credit.bubble;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// 执行 removeLevelStartBy 织入后的方法体
public class RemoveStartByTask extends AroundClosure {
  public RemoveStartByTask(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args) throws Throwable {
    Object[] closureState = this.state;
    IndexPopLockList.removeLevelStartBy((IndexPopLockList)closureState[0], (IndexPopLock)closureState[1], (String)closureState[2], (JoinPoint)closureState[3]);
    return null;
  }
}
