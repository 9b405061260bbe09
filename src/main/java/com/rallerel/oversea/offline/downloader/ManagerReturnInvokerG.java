/*
 * Closure that calls DownloaderManager.testBody with the manager, an int and the join point from
 * its stored args; the boolean result is boxed because invoke returns Object.
 */
package com.rallerel.oversea.offline.downloader;

import org.aspectj.lang.JoinPoint;

import runtime.ArgConverter;
import runtime.JoinPointInvoker;

public class ManagerReturnInvokerG extends JoinPointInvoker {
  public ManagerReturnInvokerG(Object[] args) {
    super(args);
  }

  @Override
  public Object invoke(Object[] args) {
    Object[] args2 = this.args;
    return ArgConverter.boxBoolean(DownloaderManager.testBody((DownloaderManager) args2[0], ArgConverter.toInt(args2[1]), (JoinPoint) args2[2]));
  }
}
