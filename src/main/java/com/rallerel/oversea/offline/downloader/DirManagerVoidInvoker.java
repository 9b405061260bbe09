/*
 * Closure for an AspectJ around advice: invoke runs DownloadDirManager.dirBody with the manager
 * and join point unpacked from the stored args.
 */
package com.rallerel.oversea.offline.downloader;

import org.aspectj.lang.JoinPoint;

import runtime.JoinPointInvoker;

public class DirManagerVoidInvoker extends JoinPointInvoker {
  public DirManagerVoidInvoker(Object[] args) {
    super(args);
  }

  @Override
  public Object invoke(Object[] args) {
    Object[] args2 = this.args;
    DownloadDirManager.dirBody((DownloadDirManager) args2[0], (JoinPoint) args2[1]);
    return null;
  }
}
