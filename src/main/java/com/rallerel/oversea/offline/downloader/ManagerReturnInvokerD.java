/*
 * Closure that calls DownloaderManager.fetchBody with the manager and join point from its stored
 * args and returns that result as the advice value.
 */
package com.rallerel.oversea.offline.downloader;

import org.aspectj.lang.JoinPoint;

import runtime.JoinPointInvoker;

public class ManagerReturnInvokerD extends JoinPointInvoker {
  public ManagerReturnInvokerD(Object[] args) {
    super(args);
  }

  @Override
  public Object invoke(Object[] args) throws Throwable {
    Object[] args2 = this.args;
    return DownloaderManager.fetchBody((DownloaderManager) args2[0], (JoinPoint) args2[1]);
  }
}
