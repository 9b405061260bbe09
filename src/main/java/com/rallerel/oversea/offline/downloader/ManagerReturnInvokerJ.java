/*
 * Closure that calls DownloaderManager.countBody with the manager and join point from its stored
 * args; the int result is boxed because invoke returns Object.
 */
package com.rallerel.oversea.offline.downloader;

import org.aspectj.lang.JoinPoint;

import runtime.ArgConverter;
import runtime.JoinPointInvoker;

public class ManagerReturnInvokerJ extends JoinPointInvoker {
  public ManagerReturnInvokerJ(Object[] args) {
    super(args);
  }

  @Override
  public Object invoke(Object[] args) {
    Object[] args2 = this.args;
    return ArgConverter.boxInt(DownloaderManager.countBody((DownloaderManager) args2[0], (JoinPoint) args2[1]));
  }
}
