/*
 * Closure that runs DownloaderManager.updateBody with the manager, an int and the join point from
 * its stored args, then returns null since the body is void.
 */
package com.rallerel.oversea.offline.downloader;

import org.aspectj.lang.JoinPoint;

import runtime.ArgConverter;
import runtime.JoinPointInvoker;

public class ManagerVoidInvokerH extends JoinPointInvoker {
  public ManagerVoidInvokerH(Object[] args) {
    super(args);
  }

  @Override
  public Object invoke(Object[] args) {
    Object[] args2 = this.args;
    DownloaderManager.updateBody((DownloaderManager) args2[0], ArgConverter.toInt(args2[1]), (JoinPoint) args2[2]);
    return null;
  }
}
