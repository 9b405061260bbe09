/*
 * Closure that calls DownloaderManager.checkBody with the manager and join point from its stored
 * args; the boolean result is boxed because invoke returns Object.
 */
package com.rallerel.oversea.offline.downloader;

import org.aspectj.lang.JoinPoint;

import runtime.ArgConverter;
import runtime.JoinPointInvoker;

public class ManagerReturnInvokerI extends JoinPointInvoker {
  public ManagerReturnInvokerI(Object[] args) {
    super(args);
  }

  @Override
  public Object invoke(Object[] args) {
    Object[] args2 = this.args;
    return ArgConverter.boxBoolean(DownloaderManager.checkBody((DownloaderManager) args2[0], (JoinPoint) args2[1]));
  }
}
