/*
 * Closure that calls DownloaderManager.measureBody with the manager and join point from its stored
 * args; the result is boxed with ArgConverter.boxValue because invoke returns Object.
 */
package com.rallerel.oversea.offline.downloader;

import org.aspectj.lang.JoinPoint;

import runtime.ArgConverter;
import runtime.JoinPointInvoker;

public class ManagerReturnInvokerE extends JoinPointInvoker {
  public ManagerReturnInvokerE(Object[] args) {
    super(args);
  }

  @Override
  public Object invoke(Object[] args) {
    Object[] args2 = this.args;
    return ArgConverter.boxValue(DownloaderManager.measureBody((DownloaderManager) args2[0], (JoinPoint) args2[1]));
  }
}
