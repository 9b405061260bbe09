/*
 * Closure that replays InnerDownloaderMessageListener.onModelBody from a stored argument array, so
 * advice can run the listener body.
 */
package com.rallerel.oversea.offline.downloader;

import org.aspectj.lang.JoinPoint;

import runtime.ArgConverter;
import runtime.JoinPointInvoker;
import task.DownloadTask;

public class ListenerVoidInvokerH extends JoinPointInvoker {
  public ListenerVoidInvokerH(Object[] args) {
    super(args);
  }

  @Override
  public Object invoke(Object[] args) throws Throwable {
    Object[] args2 = this.args;
    // Slots must stay in the order listener, model, int, task, join point; the invoke parameter is
    // ignored.
    DownloaderManager.InnerDownloaderMessageListener.onModelBody((DownloaderManager.InnerDownloaderMessageListener) args2[0],
        (DownloadModel) args2[1], ArgConverter.toInt(args2[2]), (DownloadTask) args2[3],
        (JoinPoint) args2[4]);
    return null;
  }
}
