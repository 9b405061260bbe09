/*
 * Closure that replays InnerDownloaderMessageListener.onTextBody from a stored argument array, so
 * advice can run the listener body.
 */
package com.rallerel.oversea.offline.downloader;

import org.aspectj.lang.JoinPoint;

import runtime.ArgConverter;
import runtime.JoinPointInvoker;
import task.DownloadTask;

public class ListenerVoidInvokerC extends JoinPointInvoker {
  public ListenerVoidInvokerC(Object[] args) {
    super(args);
  }

  @Override
  public Object invoke(Object[] args) {
    Object[] args2 = this.args;
    // Slots must stay in the order listener, int, task, string, join point; the invoke parameter
    // is ignored.
    DownloaderManager.InnerDownloaderMessageListener.onTextBody((DownloaderManager.InnerDownloaderMessageListener) args2[0],
        ArgConverter.toInt(args2[1]), (DownloadTask) args2[2], (String) args2[3],
        (JoinPoint) args2[4]);
    return null;
  }
}
