/*
 * Closure that calls DownloaderManager.loadBody with the manager and join point from its stored
 * args and returns that result as the advice value.
 */
package com.rallerel.oversea.offline.downloader;

import org.aspectj.lang.JoinPoint;

import runtime.JoinPointInvoker;

public class ManagerReturnInvokerF extends JoinPointInvoker {
  public ManagerReturnInvokerF(Object[] args) {
    super(args);
  }

  @Override
  public Object invoke(Object[] args) {
    Object[] args2 = this.args;
    return DownloaderManager.loadBody((DownloaderManager) args2[0], (JoinPoint) args2[1]);
  }
}
