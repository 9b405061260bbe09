/*
 * Closure that runs DownloaderManager.runBody with the manager and join point from its stored
 * args, then returns null since the body is void.
 */
package com.rallerel.oversea.offline.downloader;

import org.aspectj.lang.JoinPoint;

import runtime.JoinPointInvoker;

public class ManagerVoidInvokerA extends JoinPointInvoker {
  public ManagerVoidInvokerA(Object[] args) {
    super(args);
  }

  @Override
  public Object invoke(Object[] args) {
    Object[] args2 = this.args;
    DownloaderManager.runBody((DownloaderManager) args2[0], (JoinPoint) args2[1]);
    return null;
  }
}
