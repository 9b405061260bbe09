/*
 * Closure that runs DownloaderManager.performBody with the manager and join point from its stored
 * args, then returns null since the body is void.
 */
package com.rallerel.oversea.offline.downloader;

import org.aspectj.lang.JoinPoint;

import runtime.JoinPointInvoker;

public class ManagerVoidInvokerE extends JoinPointInvoker {
  public ManagerVoidInvokerE(Object[] args) {
    super(args);
  }

  @Override
  public Object invoke(Object[] args) throws Throwable {
    Object[] args2 = this.args;
    DownloaderManager.performBody((DownloaderManager) args2[0], (JoinPoint) args2[1]);
    return null;
  }
}
