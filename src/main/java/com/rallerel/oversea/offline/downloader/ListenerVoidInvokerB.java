/*
 * Closure that replays InnerDownloaderMessageListener.onTextPairBody from a stored argument array,
 * so advice can run the listener body.
 */
package com.rallerel.oversea.offline.downloader;

import org.aspectj.lang.JoinPoint;

import runtime.ArgConverter;
import runtime.JoinPointInvoker;
import task.DownloadTask;

public class ListenerVoidInvokerB extends JoinPointInvoker {
  public ListenerVoidInvokerB(Object[] args) {
    super(args);
  }

  @Override
  public Object invoke(Object[] args) throws Throwable {
    Object[] args2 = this.args;
    // Slots must stay in the order listener, int, task, string, string, join point; the invoke
    // parameter is ignored.
    DownloaderManager.InnerDownloaderMessageListener.onTextPairBody((DownloaderManager.InnerDownloaderMessageListener) args2[0],
        ArgConverter.toInt(args2[1]), (DownloadTask) args2[2], (String) args2[3],
        (String) args2[4], (JoinPoint) args2[5]);
    return null;
  }
}
