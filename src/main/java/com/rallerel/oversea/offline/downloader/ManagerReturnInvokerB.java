/*
 * Closure that calls DownloaderManager.lookupBody with the manager, an int and the join point from
 * its stored args and returns that result as the advice value.
 */
package com.rallerel.oversea.offline.downloader;

import org.aspectj.lang.JoinPoint;

import runtime.ArgConverter;
import runtime.JoinPointInvoker;

public class ManagerReturnInvokerB extends JoinPointInvoker {
  public ManagerReturnInvokerB(Object[] args) {
    super(args);
  }

  @Override
  public Object invoke(Object[] args) throws Throwable {
    Object[] args2 = this.args;
    return DownloaderManager.lookupBody((DownloaderManager) args2[0], ArgConverter.toInt(args2[1]), (JoinPoint) args2[2]);
  }
}
