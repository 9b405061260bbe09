/*
 * Closure that runs DownloaderManager.onCacheUpdated with the manager, a string and the join point
 * from its stored args, returning null.
 */
package com.rallerel.oversea.offline.downloader;

import org.aspectj.lang.JoinPoint;

import runtime.JoinPointInvoker;

public class ManagerVoidInvokerG extends JoinPointInvoker {
  public ManagerVoidInvokerG(Object[] args) {
    super(args);
  }

  @Override
  public Object invoke(Object[] args) {
    Object[] args2 = this.args;
    DownloaderManager.onCacheUpdated((DownloaderManager) args2[0], (String) args2[1], (JoinPoint) args2[2]);
    return null;
  }
}
