/*
 * Closure that runs DownloaderManager.countdownBody with the manager, a CountdownListener and the
 * join point from its stored args, returning null.
 */
package com.rallerel.oversea.offline.downloader;

import org.aspectj.lang.JoinPoint;

import runtime.JoinPointInvoker;

public class ManagerVoidInvokerC extends JoinPointInvoker {
  public ManagerVoidInvokerC(Object[] args) {
    super(args);
  }

  @Override
  public Object invoke(Object[] args) {
    Object[] args2 = this.args;
    DownloaderManager.countdownBody((DownloaderManager) args2[0], (CountdownListener) args2[1], (JoinPoint) args2[2]);
    return null;
  }
}
