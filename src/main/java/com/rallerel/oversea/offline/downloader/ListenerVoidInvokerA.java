/*
 * Closure that replays InnerDownloaderMessageListener.onCodeBody from a stored argument array, so
 * advice can run the listener body.
 */
package com.rallerel.oversea.offline.downloader;

import org.aspectj.lang.JoinPoint;

import runtime.ArgConverter;
import runtime.JoinPointInvoker;
import task.DownloadTask;

public class ListenerVoidInvokerA extends JoinPointInvoker {
  public ListenerVoidInvokerA(Object[] args) {
    super(args);
  }

  @Override
  public Object invoke(Object[] args) {
    Object[] args2 = this.args;
    // Slots must stay in the order listener, int, task, int, join point; the invoke parameter
    // itself is ignored.
    DownloaderManager.InnerDownloaderMessageListener.onCodeBody((DownloaderManager.InnerDownloaderMessageListener) args2[0],
        ArgConverter.toInt(args2[1]), (DownloadTask) args2[2], ArgConverter.toInt(args2[3]),
        (JoinPoint) args2[4]);
    return null;
  }
}
