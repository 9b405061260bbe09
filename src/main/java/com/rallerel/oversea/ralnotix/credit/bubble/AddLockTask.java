/*
 * Around-closure that unpacks list, lock and join point from its state array, in that order, and
 * passes them to IndexPopLockList.addLock, returning null.
 */
package com.rallerel.oversea.ralnotix.credit.bubble;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// 执行 addLock 织入后的方法体
public class AddLockTask extends AroundClosure {
  public AddLockTask(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args) throws Throwable {
    Object[] closureState = this.state;
    IndexPopLockList.addLock((IndexPopLockList)closureState[0], (IndexPopLock)closureState[1], (JoinPoint)closureState[2]);
    return null;
  }
}
