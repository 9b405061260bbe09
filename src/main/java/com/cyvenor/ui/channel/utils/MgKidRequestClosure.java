/*
 * Around-advice closure that calls MgKidNetHelper.requestPetInfoImpl with state indexes 0 to 4
 * read as the task, cpn, page, callback and join point, and returns null.
 */
package com.cyvenor.ui.channel.utils;

import com.rallerel.imgo.net.ImgoHttpCallBack;

public class MgKidRequestClosure extends org.aspectj.runtime.internal.AroundClosure {
  public MgKidRequestClosure(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args) {
    MgKidNetHelper.requestPetInfoImpl(
          ((com.cyvenor.task.HttpTask) state[0]),
          ((String) state[1]),
          ((String) state[2]),
          ((ImgoHttpCallBack) state[3]),
          ((org.aspectj.lang.JoinPoint) state[4]));
    return null;
  }
}
